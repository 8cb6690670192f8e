/*
 * Hands out Table instances by name; TABLE_PATIENTEN holds the name "patienten".
 */
package velrilix.database;

public interface TableFactory {
    String TABLE_PATIENTEN = "patienten";

    Table getTable(String name);
}
