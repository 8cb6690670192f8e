/*
 * Carries a record change from a RecordChangeSubject: the old and new record, either of which may
 * be null, and a change type code. ConcreteRecordChangeSubject builds RECORD_CHANGED events for
 * single records and ALL_RECORDS_CHANGED events with both records null.
 */
package velrilix.database.event;

import java.util.EventObject;

import velrilix.database.ValueSet;

public class RecordChangeEvent extends EventObject {
    
    /**
     * Signals that all records may have changed.
     */
    public static int ALL_RECORDS_CHANGED = 2;
    /**
     * Signals that a record has changed.
     */
    public static int RECORD_CHANGED = 0;
    /**
     * Signals that a record has been removed.
     */
    public static int RECORD_REMOVED = 1;
    
    private int myChangeType;
    private ValueSet myNewRecord;
    private ValueSet myOldRecord;
    
    public RecordChangeEvent(RecordChangeSubject source, ValueSet oldRecord, ValueSet newRecord) {
        this(source, oldRecord, newRecord, RECORD_CHANGED);
    }

    /**
     * No old record is given, so getOldRecord returns null.
     */
    public RecordChangeEvent(RecordChangeSubject source, ValueSet newRecord) {
        this(source, null, newRecord, RECORD_CHANGED);
    }

    public RecordChangeEvent(RecordChangeSubject source, ValueSet oldRecord, ValueSet newRecord, int type) {
        // EventObject keeps the subject for getSource and throws IllegalArgumentException if it is
        // null.
        super(source);
        myNewRecord = newRecord;
        myOldRecord = oldRecord;
        myChangeType = type;
    }
    
    public int getChangeType() {
        return myChangeType;
    }
    
    public ValueSet getNewRecord() {
        return myNewRecord;
    }
    
    public ValueSet getOldRecord() {
        return myOldRecord;
    }
}
