package velrilix.database;

import velrilix.database.filter.Filter;

/**
 * A source with a single main table that supports exact single-record lookups.
 */
public interface SecureRecordSource extends RecordSource {
    String getMainName();

    // executes a (guarded) SELECT * FROM [getFrom()] WHERE [filter]
    // returns values in the order defined by [getFields()]
    ValueSet getSecureRecord(Filter f)
            throws NoRecordsException, MultipleRecordsException;
}
