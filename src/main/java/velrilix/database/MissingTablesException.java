/*
 * Gathers missing table names into one exception whose message lists each name on its own line
 * after a fixed header, and keeps a count alongside.
 */
package velrilix.database;

public final class MissingTablesException
    extends Exception {
    private String myMessage;
    private int myMissing;

    public MissingTablesException() {
        myMessage = "There are missing tables:";
        myMissing = 0;
    }

    public MissingTablesException(String tableName) {
        myMessage = "There are missing tables:\n" + tableName;
        myMissing = 1;
    }

    /**
     * Appends one more name on a new line and raises the count, so one instance can collect all
     * missing tables before it is thrown.
     */
    public void addMissing(String tableName) {
        myMessage = myMessage + "\n" + tableName;
        myMissing++;
    }

    public String getMessage() {
        return myMessage;
    }
}
