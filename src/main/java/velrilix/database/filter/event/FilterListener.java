/*
 * Callback interface through which listeners learn that a given filter has changed.
 */
package velrilix.database.filter.event;

import velrilix.database.filter.Filter;

public interface FilterListener {
    void filterChanged(Filter filter);
}
