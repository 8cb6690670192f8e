/*
 * Source of record-change events: listeners register here, and the fire methods notify them about
 * one record, an old/new pair, or all records.
 */
package velrilix.database.event;

import velrilix.database.ValueSet;

public interface RecordChangeSubject {
    public void addRecordChangeListener(RecordChangeListener l);
    
    public void fireAllRecordsChanged();
    
    public void fireRecordChanged(ValueSet oldRecord, ValueSet newRecord);
    
    public void fireRecordChanged(ValueSet newRecord);
    
    public void removeRecordChangeListener(RecordChangeListener l);
}
