/*
 * RecordNumberException subtype with an optional message, declared by
 * SecureRecordSource.getSecureRecord beside NoRecordsException so callers can tell the two cases
 * apart.
 */
package velrilix.database;

// Exception (plus Filterersatz) für SecureRecordSource.getSecureRecord(...)
public class MultipleRecordsException extends RecordNumberException {
    public MultipleRecordsException(String s) {
        super(s);
    }
    public MultipleRecordsException() {
        super();
    }
}
