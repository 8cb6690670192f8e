package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.RecordChangeSubject;
import velrilix.database.filter.Filter;

/**
 * A queryable source of records that notifies listeners of changes; getRecords(Filter) narrows the
 * records with the caller's filter.
 */
public interface RecordSource extends RecordChangeSubject {
    NameSet getFields();
    String getFrom();
    Properties getProperties();
    Vector getRecords(Filter f);
    Vector getRecords();
    boolean isValid();
}
