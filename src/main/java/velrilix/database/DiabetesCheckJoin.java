/*
 * Presents a fixed join of the patient table and five related tables as a record source. A static
 * initializer builds one shared NameSet, in which each entry holds the bare column name and uses
 * "table.column" as its alias. It also builds one shared ComposedFilter that ties each of the five
 * tables to patienten by instituts_nr and aufn_nr. getRecords passes that field set as both
 * selection and result names to the Database, with the link filter always applied. Instances hold
 * only the Database, so all column and join data is class-wide.
 */
package velrilix.database;

import java.util.Properties;
import java.util.Vector;

import velrilix.database.event.ConcreteRecordChangeSubject;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;

/* MAGIC:
 *
 * welche WHERE klauseln müssen dazu
 *
 * WHERE patienten.instituts_nr = diabetes.instituts_nr
 * -> SELECT .... WHERE
 */
public class DiabetesCheckJoin extends ConcreteRecordChangeSubject implements RecordSource {
    // WICHTIG: alle Felder müssen in alle Tabellen von "myFields" passen!!
    private static final String[] FIELDS_PAT = { "instituts_nr", "geschlecht", "aufn_nr", "geb_datum", "aufn_datum", "entl_datum", "vorname", "nachname" };
    /**
     * appendNames places these lists in myFields in declaration order, so a column's record
     * position is the total length of the earlier lists plus its offset; for example, ad1ja lands
     * at index 8, after the eight patienten columns.
     */
    private static final String[] FIELDS_AD1 = { "ad1ja", "ad1dt", "ad1fne", "ad1fht", "ad1fhi", "ad1fkh", "ad1fdl", "ad1fnp", "ad1fne", "ad1fav", "ad1fca",
                                                 "ad1frp", "ad1fed", "ad1fdf", "ad1fdy", "ad1fgr", "ad1fso" };
    private static final String[] FIELDS_AD2 = { "ad2hba", "ad2hbe", "ad2alb", "ad2brp", "ad2bpk", "ad2bfv", "ad2bfs", "ad2bpr", "ad2bpl", "ad2bur", "ad2bul",
                                                 "ad2adf", "ad2bbd", "ad2bap", "ad2ban", "ad2bed", "ad2bgh", "ad2bsa", "ad2se", "ad2ss", "ad2su", "ad2si",
                                                 "ad2st", "ad2sf", "ad2sd", "ad2sx", "ad2sb", "ad2sk", "ad2sw", "ad2sh", "ad2sn", "ad2eht", "ad2ehi",
                                                 "ad2ekh", "ad2edl", "ad2enp", "ad2ene", "ad2erp", "ad2enu", "ad2eso" };
    private static final String[] FIELDS_PD1 = { "pd1bzw", "pd1hzw", "pd1bz1", "pd1bz2", "pd1bz3", "pd1rs1", "pd1rd1", "pd1rs2", "pd1rd2", "pd1rs3", "pd1rd3" };
    private static final String[] FIELDS_AB1 = { "ab1ag" };
    private static final String[] FIELDS_AB2 = { "ab2eg" };
    /**
     * These six tables are the ones whose prefixed columns and join conditions the static
     * initializer builds, so the FROM list and the initializer have to name the same tables.
     */
    private static final String FROM = "patienten,diabetes_arzt_aufnahme,diabetes_arzt_entlassung," +
                                       "diabetes_patient_aufnahme,basisblatt_arzt_aufnahme,basisblatt_arzt_entlassung";

    /**
     * Built once in the static initializer and shared by every instance; getRecords(Filter) wraps
     * it in a new composite and does not add to it.
     */
    private static ComposedFilter myLinkFilter;
    private static NameSet myFields;

    private Database myDatabase;

    public DiabetesCheckJoin(Database db) {
        myDatabase = db;
    }

    /**
     * Fills consecutive slots from pos, with the bare name as name and "table.field" as alias, and
     * returns the next free slot so calls can be chained; starting at 0 with the eight patienten
     * fields, it returns 8.
     */
    private static int appendNames(NameSet names, int pos, String[] fields, String tableName) {
        for(int i = 0; i < fields.length; i++) {
            names.setName(pos, fields[i]);
            names.setAlias(pos, tableName + "." + fields[i]);
            pos++;
        }
        return pos;
    }

    public NameSet getFields() {
        return myFields;
    }

    public String getFrom() {
        return FROM;
    }

    /**
     * This join carries no configuration properties, so callers get null.
     */
    public Properties getProperties() {
        return null;
    }

    public Vector getRecords(Filter f) {
        // the link filter joins all tables on instituts_nr and aufn_nr
        ComposedFilter completeFilter = new ComposedFilter();
        // A fresh composite is built per call, so the caller's filter sits beside the join
        // conditions without ever being added to the shared myLinkFilter.
        completeFilter.addFilter(myLinkFilter);
        completeFilter.addFilter(f);
        Vector result = myDatabase.getRecords(myFields, myFields, this, completeFilter);
        // The composite exists only for this query, so it is disposed once the rows are fetched.
        completeFilter.dispose();
        return result;
    }

    public Vector getRecords() {
        // With no caller filter, the join conditions alone restrict the rows.
        return myDatabase.getRecords(myFields, myFields, this, myLinkFilter);
    }

    /**
     * Reports itself valid in every case; no table check is made.
     */
    public boolean isValid() {
        return true;
    }

    static {
        // The NameSet is sized to the sum of all lists, 8 + 17 + 40 + 11 + 1 + 1 = 78 slots;
        // setName ignores indexes past that size, so this sum and the appendNames calls must cover
        // the same lists.
        int size = FIELDS_PAT.length +
                   FIELDS_AD1.length + FIELDS_AD2.length + FIELDS_PD1.length +
                   FIELDS_AB1.length + FIELDS_AB2.length;
        myFields = new NameSet(size);
        int pos = 0;
        // Each call continues at the slot the previous call returned, so the order of these calls
        // fixes the column order of every record.
        pos = appendNames(myFields, pos, FIELDS_PAT, "patienten");
        pos = appendNames(myFields, pos, FIELDS_AD1, "diabetes_arzt_aufnahme");
        pos = appendNames(myFields, pos, FIELDS_AD2, "diabetes_arzt_entlassung");
        pos = appendNames(myFields, pos, FIELDS_PD1, "diabetes_patient_aufnahme");
        pos = appendNames(myFields, pos, FIELDS_AB1, "basisblatt_arzt_aufnahme");
        pos = appendNames(myFields, pos, FIELDS_AB2, "basisblatt_arzt_entlassung");

        myLinkFilter = new ComposedFilter();
        // Each pair of conditions links one of the five tables to patienten on both instituts_nr
        // and aufn_nr, which makes ten conditions in all.
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr", 0, "diabetes_arzt_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr", 0, "diabetes_arzt_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr", 0, "diabetes_arzt_entlassung.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr", 0, "diabetes_arzt_entlassung.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr", 0, "diabetes_patient_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr", 0, "diabetes_patient_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr", 0, "basisblatt_arzt_aufnahme.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr", 0, "basisblatt_arzt_aufnahme.aufn_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.instituts_nr", 0, "basisblatt_arzt_entlassung.instituts_nr"));
        myLinkFilter.addFilter(new FieldFilter("patienten.aufn_nr", 0, "basisblatt_arzt_entlassung.aufn_nr"));
    }

}
