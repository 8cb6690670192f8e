/*
 * Contract for objects that register filter listeners, notify them, and toggle event collection.
 */
package velrilix.database.filter.event;

public interface FilterSubject {
    void addFilterListener(FilterListener filterListener);

    void fireFilterChanged();

    void removeFilterListener(FilterListener filterListener);

    void setEventCollection(boolean collect);
}
