/*
 * Base of the filters: it holds the enabled flag and the listener list, and routes getWhere and
 * getOrder to the subclass hooks only while enabled. Change notices can be collected, so a burst
 * of changes reaches listeners as one event.
 */
package velrilix.database.filter;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.event.FilterListener;

public abstract class ConcreteFilter implements Filter {
    
    private boolean collecting;
    private int events;
    private boolean myIsEnabled;
    protected Vector myListeners;
    
    public ConcreteFilter() {
        myIsEnabled = true;
        myListeners = new Vector();
        collecting = false;
        events = 0;
    }
    
    public void addFilterListener(FilterListener l) {
        myListeners.add(l);
    }
    
    /**
     * While collecting, the notice is only counted.
     */
    public void fireFilterChanged() {
        if (!collecting) {
            Iterator i = myListeners.iterator();
            while (i.hasNext())
                ((FilterListener) i.next()).filterChanged(this);
        }
        else
            events++;
    }
    
    public final String getOrder() {
        return myIsEnabled ? produceOrder() : null;
    }
    
    public final String getWhere() {
        return myIsEnabled ? produceWhere() : null;
    }
    
    public final boolean isEnabled() {
        return myIsEnabled;
    }
    
    protected String produceOrder() {
        return null;
    }
    
    protected abstract String produceWhere();
    
    public void removeFilterListener(FilterListener l) {
        myListeners.remove(l);
    }
    
    /**
     * Listeners hear only real changes of state.
     */
    public final void setEnabled(boolean enabled) {
        if (enabled != myIsEnabled) {
            myIsEnabled = enabled;
            fireFilterChanged();
        }
    }
    
    /**
     * Ending collection fires once if anything was counted; collecting is cleared first, so that
     * fire dispatches instead of being counted again.
     */
    public void setEventCollection(boolean collect) {
        collecting = collect;
        if (!collecting && events > 0) {
            fireFilterChanged();
            events = 0;
        }
    }
}
