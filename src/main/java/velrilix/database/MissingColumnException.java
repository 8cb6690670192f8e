/*
 * Signals a missing column; the given column name becomes the exception message.
 */
package velrilix.database;

public class MissingColumnException extends Exception {

    public MissingColumnException(String column) {
        super(column);
    }
}
