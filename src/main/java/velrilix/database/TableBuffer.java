/*
 * Caches the rows a RecordSource returns under a Filter, and re-reads them whenever the source
 * reports a change or the filter changes. It then passes the notification on to its own listeners.
 * The buffer registers itself as listener on the current source and filter, and moves that
 * registration when either is replaced.
 */
package velrilix.database;

import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.Filter;
import velrilix.database.filter.event.FilterListener;

public class TableBuffer extends ConcreteRecordChangeSubject implements RecordChangeListener, FilterListener {
    private Filter myFilter = null;
    private Vector myRecords = null;
    private RecordSource mySource = null;

    public TableBuffer() {

    }

    public TableBuffer(RecordSource source, Filter filter) {
        setSource(source, filter);
    }

    /**
     * Reloads, then fires a new event with this buffer as its source; the incoming event is not
     * passed on.
     */
    public void allRecordsChanged(RecordChangeEvent e) {
        reload();
        fireRecordChange(new RecordChangeEvent(this, null));       //TODO: propagate cause
    }

    public void filterChanged(Filter cause) {
        reload();
        fireAllRecordsChanged();
    }

    public Filter getFilter() {
        return myFilter;
    }

    /**
     * Returns the vector from the last reload without running a query.
     */
    public Vector getRecords() {
        return myRecords;
    }

    public RecordSource getSource() {
        return mySource;
    }

    public void recordChanged(RecordChangeEvent e) {
        reload();
        fireRecordChange(e);
    }

    /**
     * Needs a source to be set; the filter may be null and is passed on as it is.
     */
    private void reload() {
        myRecords = mySource.getRecords(myFilter);
    }

    /**
     * The old filter is deregistered first, so it can no longer trigger reloads once it has been
     * replaced.
     */
    private void setInternalFilter(Filter f) {
        if(myFilter != null) myFilter.removeFilterListener(this);
        myFilter = f;
        if(myFilter != null) myFilter.addFilterListener(this);
    }

    private void setInternalSource(RecordSource source) {
        if(mySource != null) mySource.removeRecordChangeListener(this);
        mySource = source;
        if(mySource != null) mySource.addRecordChangeListener(this);
    }

    // implies reload -> so be aware of the big overhead
    // when doing comfort setters (otherwise you would
    // cause two reloads)
    public void setSource(RecordSource source, Filter filter) {
        setInternalFilter(filter);
        setInternalSource(source);
        // The filter is attached before the source, so this single reload uses both; listeners
        // then receive a null event.
        recordChanged(null);
    }
}
