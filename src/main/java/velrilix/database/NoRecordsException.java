package velrilix.database;

// Exception (plus Filterersatz) für SecureRecordSource.getSecureRecord(...)
public class NoRecordsException extends RecordNumberException {
    /**
     * Raised when a secure lookup matches no record.
     */
    public NoRecordsException(String s) {
        super(s);
    }
    public NoRecordsException() {
        super();
    }
}
