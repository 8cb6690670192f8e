/*
 * Outcome of a write: a type code from the constants below, plus an optional message and an
 * optional current record, which the shorter constructors leave null. SUCCESS is one of the codes,
 * so an instance can also report a write that worked.
 */
package velrilix.database;

public class WriteError {
    
    /**
     * Type codes returned by getType; the seven constants hold distinct values from 0 to 6.
     */
    public static final int INVALID_TABLE = 6;
    public static final int MULTIPLE_RECORDS = 2;
    public static final int NO_CONNECTION = 5;
    public static final int NO_RECORDS = 3;
    public static final int RECORD_MODIFIED = 4;
    public static final int SQL_EXCEPTION = 1;
    public static final int SUCCESS = 0;
    
    private ValueSet myCurrentRecord;
    private String myMessage;
    private int myType;
    
    public WriteError(int type) {
        this(type, null, null);
    }
    
    public WriteError(int type, String message) {
        this(type, null, message);
    }
    
    public WriteError(int type, ValueSet current) {
        this(type, current, null);
    }
    
    public WriteError(int type, ValueSet current, String message) {
        myType = type;
        myCurrentRecord = current;
        myMessage = message;
    }
    
    public ValueSet getCurrentRecord() {
        return myCurrentRecord;
    }
    
    public String getMessage() {
        return myMessage;
    }
    
    public int getType() {
        return myType;
    }
}
