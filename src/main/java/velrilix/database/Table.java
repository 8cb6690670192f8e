/*
 * Represents one configured database table as a secure record source. Name, description,
 * explanation and field list come from a Properties block, and reads, writes and deletes go to the
 * Database held by the superclass. Each field gets a "table.field" alias, and an extra opt_lock
 * column is appended. Successful writes and deletes notify record-change listeners. Primary-key
 * fields come from the Database, are replaced by the column list inside the last parentheses of a
 * configured create_primary_key entry, and are then cached.
 */
package velrilix.database;

import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import velrilix.Velrilix;
import velrilix.database.filter.Filter;
import velrilix.message.Message;

public class Table extends ConcreteSecureRecordSource {

    private static final String OPTION_PREFIX = "import_option_";
    private static final String IMPORT_PREFIX = "import_";
    private static final String CREATE_PREFIX = "create_";
    // optimization - only alloc once, ever...
    private static final NameSet SELECT_ALL = new NameSet("*");

    protected boolean myAllowCopy;
    protected Properties myConfig;
    protected String myDescription;
    protected String myExplanation;
    protected NameSet myFields;
    protected String myTableName;
    protected boolean myValid = true;
    protected String mySourceName;
    protected String[] myPkFields;

    public Table(Database theDatabase, Properties theConfig) {
        super(theDatabase);

        myConfig = theConfig;
        // Only "yes", in any letter case, enables copying; a missing key reads as "" and gives
        // false.
        myAllowCopy = "yes".equalsIgnoreCase(theConfig.getProperty(IMPORT_PREFIX + "allow_copy", ""));
        myTableName = myConfig.getProperty("name");
        myDescription = myConfig.getProperty("description");
        myExplanation = myConfig.getProperty("explanation");

        // every table gets an additional opt_lock field for optimistic locking
        myFields = new NameSet(myConfig.getProperty("fields") + ",opt_lock");
        // Aliases every name, opt_lock included; fields "id,name" in table "t" give "t.id",
        // "t.name" and "t.opt_lock".
        for(int i=0; i<myFields.getNameNumber(); i++)
        {
            myFields.setAlias(i, myTableName+"."+myFields.getName(i));
        }

        myPkFields = null;
    }

    public void deleteRecords(Filter f) {
        if(myValid) {
            myDatabase.deleteRecords(this, f);
            fireAllRecordsChanged();
        }
    }

    /**
     * brings all rows back
     */
    public Vector getCompleteRecords() {
        // Passes no filter, so every row of the table is returned.
        return myDatabase.getRecords(SELECT_ALL, getFields(), this, null);
    }

    // Hacks to create tables
    String getFieldCreate(String field) {
        // A field without its own create_ entry gets "Integer NotNull" as its create type.
        return myConfig.getProperty(CREATE_PREFIX + field, "Integer NotNull");
    }

    public NameSet getFields() {
        return myFields;

    }

    public String getFrom() {
        return myTableName;
    }

    public String getMainName() {
        return myTableName;
    }

    public String getName() {
        return myTableName;
    }

    /**
     * Returns null when no create_primary_key entry is configured.
     */
    String getPrimaryKey() {
        return myConfig.getProperty(CREATE_PREFIX + "primary_key");
    }

    public Properties getProperties() {
        return myConfig;
    }

    public boolean isCopyAllowed() {
        return myAllowCopy;
    }

    public boolean isValid() {
        return myValid;
    }

    public WriteError overwriteRecord(ValueSet values) {
        WriteError result = myDatabase.overwriteRecord(values, this);
        // Listeners hear only about successful writes, which WriteError type 0 marks.
        if(result.getType() == 0) fireRecordChanged(null, values);
        return result;
    }

    public WriteError setSecureRecord(ValueSet newValues) {
        // An invalid table or null values give WriteError type 6 without touching the database.
        if(!myValid || newValues == null) return new WriteError(6, getName());
        else {
            WriteError result = myDatabase.setSecureRecord(newValues, this);
            if(result.getType() == 0) fireRecordChanged(null, newValues);
            return result;
        }
    }

    void setValid(boolean valid) {
        myValid = valid;
    }

    /**
     * Primärschlüsselfelder. Diese werden nach der ersten Ermittlung gespeichert.
     */
    String[] getPrimaryKeyFields() {

        // The cache is tested for null, so if the database returns null and no entry is
        // configured, the lookup runs again on the next call.
        if (myPkFields == null) {
            myPkFields = myDatabase.getPrimaryKeys(getName());

            if (myPkFields != null && myPkFields.length != 0 && myPkFields[0] != null) {
            }

            Properties tableConfig = this.getProperties();
            // Keeps the database result if create_primary_key is not configured.
            String pkCreationStatement = tableConfig.getProperty(CREATE_PREFIX + "primary_key");
            if (pkCreationStatement == null) {
                return myPkFields;
            }
            // The value is parsed between its last "(" and the last ")" after it; "primary key
            // (inst, aufn)" gives "inst, aufn", which splits into "inst" and "aufn".
            int cutIndex = pkCreationStatement.lastIndexOf("(");
            if (cutIndex < 0) {
                return myPkFields;
            }
            String work = pkCreationStatement.substring(cutIndex + 1);
            cutIndex = work.lastIndexOf(")");
            if (cutIndex < 0) {
                // Text without a closing parenthesis keeps the database result and posts a debug
                // message.
                Velrilix.screen.debug(new Message("Fehler", "Der Eintrag [create_primary_key] der Tabelle [" + getName() + "] enthält ungültige Klammersetzung.\nDie Primärschlüssel-Felder können nicht ermittelt werden.", 2, "Table.getPrimaryKeyFields(...)"));
                return myPkFields;
            }
            work = work.substring(0, cutIndex);
            // Both comma and space act as separators, so "a , b" still gives exactly two names.
            StringTokenizer fieldCutter = new StringTokenizer(work, ", ", false);
            myPkFields = new String[fieldCutter.countTokens()];
            int i = 0;
            while (fieldCutter.hasMoreTokens()) {
                myPkFields[i] = fieldCutter.nextToken();
                i++;
            }
        }
        return myPkFields;
    }
}
