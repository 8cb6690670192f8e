package velrilix.database;

import java.util.Properties;

/**
 * Looks up record sources by name and exposes the configuration they come from.
 */
public interface RecordSourceFactory {
    Properties getConfiguration();
    RecordSource getRecordSource(String name);
    boolean isValid();
}
