/*
 * Receives single-record change events and the notice that all records may have changed.
 */
package velrilix.database.event;

import java.util.EventListener;

public interface RecordChangeListener extends EventListener {
    
    public void allRecordsChanged(RecordChangeEvent e);
    public void recordChanged(RecordChangeEvent e);
}
