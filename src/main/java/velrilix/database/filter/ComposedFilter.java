/*
 * Combines child filters into one: it applies each child to the record vector in turn and joins
 * their SQL-style conditions and orderings into single strings. It listens to every child, so a
 * child's change marks the cached strings stale and is passed on to its own listeners. It starts
 * disabled and is enabled by the first addFilter call.
 */
package velrilix.database.filter;

import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.event.FilterListener;
import velrilix.view.filter.ComposedFilterView;
import velrilix.view.filter.FilterView;

public class ComposedFilter extends ConcreteFilter implements FilterListener {
    
    private Vector myFilters;
    private String myOrder;
    private boolean myUpToDate;
    private String myWhere;
    
    public ComposedFilter() {
        myOrder = null;
        myUpToDate = false;
        myWhere = null;
        myFilters = new Vector();
        setEnabled(false);
    }
    
    public void addFilter(Filter filter) {
        // The emptiness test runs before the null test, so even adding null to an empty composite
        // enables it; removing the last filter later does not disable it.
        if (myFilters.isEmpty())
            setEnabled(true);
        if (filter != null) {
            filter.addFilterListener(this);
            myFilters.add(filter);
            myUpToDate = false;
            fireFilterChanged();
        }
    }
    
    public void apply(Vector records) {
        if (isEnabled()) {
            Iterator filters = myFilters.iterator();
            Filter f;
            while (filters.hasNext()) {
                f = (Filter) filters.next();
                // Every child works on the same vector in insertion order, so later children see
                // the vector as earlier ones left it.
                f.apply(records);
            }
        }
    }
    
    public FilterView createDefaultView() {
        return new ComposedFilterView(this);
    }
    
    /**
     * Detaches from every child and empties the list without firing a change.
     */
    public void dispose() {
        Iterator filters = myFilters.iterator();
        while (filters.hasNext())
            ((Filter) filters.next()).removeFilterListener(this);
        myFilters.removeAllElements();
    }
    
    public void filterChanged(Filter changed) {
        myUpToDate = false;
        fireFilterChanged();
    }
    
    /**
     * Returns the live list, so changes made through it skip the listener wiring and the cache
     * reset that addFilter and removeFilter perform.
     */
    public Vector getFilters() {
        return myFilters;
    }
    
    /**
     * Rebuilds the cached strings only when something has marked them stale. Children returning
     * null are skipped: wheres "a>1", null and "b<2" give "a>1 AND b<2", and if no child gives a
     * value the result is null.
     */
    private void internalUpdate() {
        if (!myUpToDate) {
            boolean whereStarted = false;
            boolean orderStarted = false;
            StringBuffer myWhereBuffer = new StringBuffer();
            StringBuffer myOrderBuffer = new StringBuffer();
            Filter f;
            String order;
            String where;
            Iterator filters = myFilters.iterator();
            while (filters.hasNext()) {
                f = (Filter) filters.next();
                where = f.getWhere();
                if (where != null) {
                    if (whereStarted)
                        myWhereBuffer.append(" AND ");
                    myWhereBuffer.append(where);
                    whereStarted = true;
                }
                order = f.getOrder();
                if (order != null) {
                    if (orderStarted)
                        myOrderBuffer.append(",");
                    myOrderBuffer.append(order);
                    orderStarted = true;
                }
            }
            myWhere = whereStarted ? myWhereBuffer.toString() : null;
            myOrder = orderStarted ? myOrderBuffer.toString() : null;
            myUpToDate = true;
        }
    }
    
    protected String produceOrder() {
        if (isEnabled()) {
            internalUpdate();
            return myOrder;
        }
        else
            return null;
    }
    
    protected String produceWhere() {
        if (isEnabled()) {
            internalUpdate();
            return myWhere;
        }
        else
            return null;
    }
    
    public void removeFilter(Filter filter) {
        if (filter != null) {
            filter.removeFilterListener(this);
            myFilters.remove(filter);
            myUpToDate = false;
            fireFilterChanged();
        }
    }
}
