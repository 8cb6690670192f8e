/*
 * Delivers record-change notices to registered listeners and can hold them back during an edit
 * session. Outside a session each fire call dispatches at once; inside one, calls only raise a
 * counter, and ending the session replaces them all with a single all-records-changed event. The
 * listener list, the counter and the session flag are shared by every fire method.
 */
package velrilix.database.event;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.ValueSet;

public class ConcreteRecordChangeSubject implements RecordChangeSubject {
    
    /**
     * Number of fire calls held back since the current session began; it is reset only when a new
     * session starts.
     */
    private int myChanges;
    private boolean myEditSession;
    private Vector myListeners;
    
    public ConcreteRecordChangeSubject() {
        myListeners = new Vector();
        myChanges = 0;
        myEditSession = false;
    }

    public void addRecordChangeListener(RecordChangeListener l) {
        myListeners.add(l);
    }
    
    public void fireAllRecordsChanged() {
        if (!myEditSession) {
            RecordChangeEvent event = new RecordChangeEvent(this, null, null, RecordChangeEvent.ALL_RECORDS_CHANGED);
            // Listeners are walked with the Vector's fail-fast iterator, so a listener must not
            // add or remove listeners from inside its callback.
            Iterator listeners = myListeners.iterator();
            while (listeners.hasNext())
                ((RecordChangeListener) listeners.next()).allRecordsChanged(event);
        }
        else
            myChanges++;
    }

    protected void fireRecordChange(RecordChangeEvent event) {
        if (!myEditSession) {
            Iterator listeners = myListeners.iterator();
            while (listeners.hasNext())
                ((RecordChangeListener) listeners.next()).recordChanged(event);
        }
        else
            myChanges++;
    }
    
    public void fireRecordChanged(ValueSet oldRecord, ValueSet newRecord) {
        fireRecordChange(new RecordChangeEvent(this, oldRecord, newRecord));
    }
    
    public void fireRecordChanged(ValueSet newRecord) {
        fireRecordChange(new RecordChangeEvent(this, newRecord));
    }

    public void removeRecordChangeListener(RecordChangeListener l) {
        myListeners.remove(l);
    }
    /**
     While a session is active (true), changes are only counted instead of
     fired. Ending the session (false) fires a single all-records-changed
     event if any change was counted.
     */
    public void setEventCollection(boolean session) {
        // The flag is cleared before the check below, so the fireAllRecordsChanged call sees the
        // session as closed and really dispatches instead of counting again.
        myEditSession = session;
        if (session)
            myChanges = 0;
        else
            if (myChanges > 0)
                fireAllRecordsChanged();
    }
}
