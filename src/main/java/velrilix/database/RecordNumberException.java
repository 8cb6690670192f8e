package velrilix.database;

// Exception (plus Filterersatz) für SecureRecordSource.getSecureRecord(...)
public class RecordNumberException extends Exception {
    /**
     * Common base so callers can catch both the none and the multiple cases of getSecureRecord.
     */
    public RecordNumberException(String s) {
        super(s);
    }
    public RecordNumberException() {
        super();
    }
}
