/*
 * Exercises the export forms end to end against a test database. @BeforeAll starts the program
 * once and inserts admissions of institute 1234: 8001 for the module export, 8101 to 8103 for the
 * diabetes export and 8201 to 8203 for the ADDK and Diabetes-Check exports. Each test fills an
 * export form through its Swing components with an admission range that picks out its own
 * patients, presses Exportieren and parses the file written into the temporary folder. The last
 * test calls CSVFile directly.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.time.Year;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import velrilix.database.CSVFile;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.filter.IntegerFilter;
import velrilix.factory.PluginViewFactory;
import velrilix.form.PluginForm;
import velrilix.gui.MSelectFolder;
import velrilix.gui.MSelectSeparator;
import velrilix.message.MessageDialog;
import velrilix.view.filter.IntegerFilterView;

/** Module export, diabetes export, ADDK and Diabetes-Check export files. */
class ExportTest {

    /**
     * JUnit injects a new temporary folder into this instance field for each test method, so the
     * count of 22 files in the module test sees only that test's output.
     */
    @TempDir
    Path dir;

    /**
     * Table prefixes for rows; a prefix with nothing after the colon inserts a record that holds
     * only the two keys, as for 8103's siblings 8202 and 8203.
     */
    private static final String AD = "diabetes_arzt_aufnahme:", AE = "diabetes_arzt_entlassung:", PD = "diabetes_patient_aufnahme:",
        AB = "basisblatt_arzt_aufnahme:", PB = "basisblatt_patient_aufnahme:", PA = "arbeitsplatz_patient_aufnahme:",
        AB2 = "basisblatt_arzt_entlassung:ab2eg=90";

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
        // Admission numbers are grouped per test so the between filter in export selects only the
        // intended patients.
        write(8001, "nachname=Abel,aufn_datum=2010-03-01", AB + "ab1al=50,ab1ge=1");
        write(8101, "nachname=Abel,aufn_datum=2010-03-01",
            AD + "ad1dt=3,ad1ja=1995,ad1ido=40,ad1ian=9,ad1int=99,ad1oad=9", AB + "ab1ge=1,ab1mig=9,ab1al=50,ab1ag=80,ab1gr=999",
            AE + "ad2hba=7.5,ad2ras=999,ad2rad=80,ad2alb=2,ad2kre=1.5",
            PD + "pd1rs1=120,pd1rs2=130,pd1rs3=140,pd1rd1=80,pd1rd2=90,pd1rd3=100,pd1uzz=99,pd1koz=3,pd1dfz=9");
        write(8102, "nachname=Berg,aufn_datum=2011-05-02",
            AD + "ad1dt=9,ad1ja=9999,ad1ido=40,ad1ian=1", AB + "ab1ge=0,ab1ag=999", AE + "ad2alb=1,ad2kre=1.0");
        // 8103 has a patient row only; the diabetes test checks that such a patient still gets a
        // line with just the means 999.
        write(8103, "nachname=Cramer,aufn_datum=2012-01-01");
        String sums = "pb1a1=3,pb1su=1,pb1sa=1,pb1sd=1";
        write(8201, "nachname=Abel,vorname=Anna,geb_datum=1960-05-04,geschlecht=W,aufn_datum=2010-03-01,entl_datum=2010-03-22",
            AD + "ad1ja=1990,ad1dt=1,ad1fht=Y,ad1fne=N", AE + "ad2kre=1.5,ad2hba=7.5,ad2bgh=1",
            PD + "pd1uzz=3,pd1bz1=100,pd1bz2=110,pd1bz3=120,pd1rs1=120,pd1rs2=130,pd1rs3=140", AB + "ab1ag=95,ab1gr=170",
            PB + sums, PA + "pa1ps=1", AB2);
        write(8202, "nachname=Berg,geb_datum=1970-01-01",
            AD + "ad1fht=N", AE, PD + "pd1bz1=100,pd1bz2=999", AB + "ab1ag=999,ab1gr=170", PB + sums, PA, AB2);
        // 8203 has no birth date, which both translations in the last export test rely on to leave
        // it out.
        write(8203, "nachname=Cramer", AD, AE + "ad2kre=1.0", PD, AB, PB + sums, PA, AB2);
    }

    /** Writes patient aufn of institute 1234 and one row per "table:field=value,..." of the same admission. */
    private static void write(int aufn, String patient, String... rows) throws Exception {
        // One connection is used for the patient row and all area rows of the admission, and it is
        // closed afterwards.
        try (Connection c = TestProgram.sql()) {
            insert(c, "patienten:" + patient, aufn);
            for (String row : rows) {
                insert(c, row, aufn);
            }
        }
    }

    private static void insert(Connection c, String row, int aufn) throws Exception {
        // The limit 2 splits only at the first colon, so the table name is everything before it.
        String[] tableValues = row.split(":", 2);
        // An empty field list must give zero pairs; splitting "" on commas would give one empty
        // pair and an empty column name.
        String[] pairs = tableValues[1].isEmpty() ? new String[0] : tableValues[1].split(",");
        StringBuilder names = new StringBuilder("instituts_nr,aufn_nr");
        for (String pair : pairs) {
            names.append(',').append(pair.split("=")[0]);
        }
        // Two key placeholders plus one per pair, so "ab1al=50,ab1ge=1" gives four placeholders;
        // table and column names are joined into the text, while values are bound.
        try (PreparedStatement s = c.prepareStatement("INSERT INTO " + tableValues[0] + " (" + names + ") VALUES (?,?"
            + ",?".repeat(pairs.length) + ")")) {
            s.setInt(1, TestProgram.INSTITUTE);
            s.setInt(2, aufn);
            for (int i = 0; i < pairs.length; i++) {
                // Values are bound as strings from index 3 on, after the institute and admission
                // keys.
                s.setString(i + 3, pairs[i].split("=")[1]);
            }
            s.executeUpdate();
        }
    }

    /**
     * Fills the export form as a user does (this test's folder, separator "|", headline, admission numbers
     * from..to), presses "Exportieren" and returns the file's lines.
     */
    private String[] export(String view, int from, int to, String file) throws Exception {
        // Clears earlier messages so that the "22 Dateien" check reads only this export's message.
        TestProgram.takeMessages();
        // Swing components are touched only on the event thread.
        TestProgram.onEdt(() -> {
            PluginForm form = (PluginForm) PluginViewFactory.getPluginView(view);
            TestProgram.all(form, MSelectFolder.class, f -> true).get(0).setFolder(dir.toString());
            TestProgram.all(form, MSelectSeparator.class, s -> true).get(0).setSeparator("|");
            // The first check box without text is the one that turns on the headline, so that rows
            // can map values by field name.
            TestProgram.all(form, JCheckBox.class, b -> b.getText() == null || b.getText().isEmpty()).get(0).setSelected(true);
            // The first integer filter is set to an enabled between range; the test over 8102 to
            // 8103 shows both ends are included.
            IntegerFilter filter = (IntegerFilter) TestProgram.all(form, IntegerFilterView.class, v -> true).get(0).getSingleFieldFilter();
            filter.setOption(IntegerFilter.OPTION_BETWEEN);
            filter.setBetweenFrom(from);
            filter.setBetweenTo(to);
            filter.setEnabled(true);
            TestProgram.button(form, "Exportieren").doClick();
            // Message dialogs that the export opens are disposed, so they do not stay open for
            // later tests.
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageDialog) {
                    w.dispose();
                }
            }
        });
        // CSVFile writes no newline after the last row, so splitting gives the headline plus
        // exactly one line per row.
        return Files.readString(dir.resolve(file)).split("\n");
    }

    /** The rows of an exported file as field name to value, by its headline. */
    private static Map<String, String>[] rows(String[] lines) {
        String[] names = lines[0].split("\\|");
        @SuppressWarnings("unchecked")
        Map<String, String>[] rows = new Map[lines.length - 1];
        for (int r = 1; r < lines.length; r++) {
            // The limit -1 keeps trailing empty values, so a line ending in "|" still has one
            // value per name and the length check catches shifted columns.
            String[] values = lines[r].split("\\|", -1);
            assertEquals(names.length, values.length, lines[r]);
            rows[r - 1] = new HashMap<>();
            for (int i = 0; i < names.length; i++) {
                rows[r - 1].put(names[i], values[i]);
            }
        }
        return rows;
    }

    /** The fields of an export structure file. */
    private static String props(String structure) throws Exception {
        Properties p = new Properties();
        // The structure file is read relative to the working directory, from the same
        // configuration that drives the export.
        try (FileInputStream in = new FileInputStream("data/connect/structure/" + structure + ".properties")) {
            p.load(in);
        }
        return p.getProperty("fields");
    }

    @Test
    void moduleExportWritesOneFilePerAreaWithTheFilteredPatients() throws Exception {
        String[] ab1 = export("exportDomains", 8001, 8001, "ab1.txt");
        // The module export writes one file per area, 22 in all, even for a single patient.
        assertTrue(TestProgram.takeMessages().contains("22 Dateien"));
        assertEquals(22, dir.toFile().list().length);
        assertEquals(2, ab1.length);
        assertTrue(ab1[0].startsWith("instituts_nr|aufn_nr|ab1at|ab1al|ab1ge|"), ab1[0]);
        // ab1at was never written for 8001, so its value is empty between the pipes.
        assertTrue(ab1[1].startsWith("1234|8001||50|1|"), ab1[1]);
        // 8001 has no pb1 record, so that file holds only the headline.
        assertEquals(1, Files.readString(dir.resolve("pb1.txt")).split("\n").length);
        assertTrue(Files.readString(dir.resolve("labor.txt")).startsWith("instituts_nr|nbz_mittelwert_f|"));
    }

    @Test
    void diabetesExportWritesRecodedRowOfTheFilteredPatient() throws Exception {
        String[] lines = export("exportDiabetes", 8101, 8101, "Diabetesdaten.txt");
        assertEquals("instituts_nr|aufn_nr|aufn_datum|ad1dt|ab1ge|ab1mig|ab1al|ad1ja|ab1gr|ab1ag|ad1ido|ad1an|ad1int|ad1inp|ad1oad"
            + "|ad2hba|hbaO|hbaU|ad2ras|ad2rad|pd1rs|pd1rd|ad2alb|ad2kre|pd1uzz|pd1koz|ad1fdy|pd1dfz|ad1fgr", lines[0]);
        // Worked values: ad1ja 1995 at admission 2010 gives 15, dose 40 over weight 80 gives 0.5,
        // and the systolic readings 120, 130, 140 give the mean 130.0.
        assertEquals("1234|8101|2010-03-01|1|0|0|50|15|0|80|0.5|0|0||0|7.5|||0|80|130.0|90.0|0|1|0|3||0|", lines[1]);
        assertEquals(2, lines.length);
        assertTrue(Files.exists(dir.resolve("labor.txt")));
    }

    @Test
    void diabetesRecodingsOfOtherValuesAndOfMissingRecords() throws Exception {
        String[] lines = export("exportDiabetes", 8102, 8103, "Diabetesdaten.txt");
        // ad1dt 9 is 3, ab1ge 0 is 1, unknown weight gives no dose per kilogram, an empty ad1ja (9999) gives 999,
        // no pd1 record gives the means 999; a patient without any record keeps only those means
        assertEquals("1234|8102|2011-05-02|3|1|||999||0|0|1|||||||||999|999|1|0|||||", lines[1]);
        // Only aufn_datum and the two means 999 are filled; the other 25 columns are empty.
        assertEquals("1234|8103|2012-01-01" + "|".repeat(18) + "999|999" + "|".repeat(7), lines[2]);
    }

    @Test
    void addkExportWritesTheConfiguredFieldsWithTheChosenSeparator() throws Exception {
        String[] lines = export("printAddk", 8201, 8201, "addk.csv");
        assertEquals(new NameSet(props("addkExport/addk")).getSeparatedNames("|"), lines[0]);
        Map<String, String> addk = rows(lines)[0];
        // addk_seit is the current year minus ad1ja 1990, so the expected value is computed at run
        // time.
        assertEquals("1234|8201|1960|" + (Year.now().getValue() - 1990) + "|W|2010-03-01|2010-03-22|1", String.join("|",
            addk.get("instituts_nr"), addk.get("aufn_nr"), addk.get("addk_geb"), addk.get("addk_seit"), addk.get("addk_geschlecht"),
            addk.get("addk_at"), addk.get("addk_et"), addk.get("addk_dt")));
        assertEquals("1 0 1 1 1 1 1 0", String.join(" ", addk.get("ako_bmi"), addk.get("ako_com"), addk.get("ako_rhyp"),
            addk.get("ako_bes"), addk.get("ako_kre"), addk.get("ako_bgh"), addk.get("ako_fht"), addk.get("ako_fne")));
    }

    @Test
    void diabetesCheckExportWritesTheConfiguredFieldsWithTheChosenSeparator() throws Exception {
        String[] lines = export("printDiabetesCheck", 8201, 8201, "DiabetesCheck.csv");
        assertEquals(new NameSet(props("DiabetesCheckExport/DiabetesCheck")).getSeparatedNames("|"), lines[0]);
        Map<String, String> check = rows(lines)[0];
        // dc_bz 110 is the mean of 100, 110 and 120, dc_eg 90 comes from the AB2 row, and dc_rd is
        // 999 because 8201 has no diastolic readings.
        assertEquals("1234 8201 Abel Anna 1960 1990 1 0 95 90 7.5 110 130 999", String.join(" ", check.get("instituts_nr"),
            check.get("aufn_nr"), check.get("DiabetesCheck_name"), check.get("DiabetesCheck_vorname"), check.get("DiabetesCheck_geb"),
            check.get("DiabetesCheck_seit"), check.get("dc_fht"), check.get("dc_fne"), check.get("dc_ag"), check.get("dc_eg"),
            check.get("dc_hba"), check.get("dc_bz"), check.get("dc_rs"), check.get("dc_rd")));
        assertEquals(Configuration.getInstituteName(), check.get("DiabetesCheck_institution"));
    }

    @Test
    void translationsOfUnknownValuesAndRecordsWithoutBirthDate() throws Exception {
        // 8203 has no birth date: both translations leave it out; 8202 has no creatinine value and stays, not toxic
        Map<String, String>[] addk = rows(export("printAddk", 8202, 8203, "addk.csv"));
        // The range holds two admissions, but 8203 has no birth date and is left out.
        assertEquals(1, addk.length);
        assertEquals("8202 9999 0 0 0 0", String.join(" ", addk[0].get("aufn_nr"), addk[0].get("addk_seit"), addk[0].get("ako_bmi"),
            addk[0].get("ako_rhyp"), addk[0].get("ako_kre"), addk[0].get("ako_fht")));
        Map<String, String>[] check = rows(export("printDiabetesCheck", 8202, 8203, "DiabetesCheck.csv"));
        assertEquals(1, check.length);
        // an empty (999) or missing reading is left out of the mean
        assertEquals("8202 0 100 999", String.join(" ", check[0].get("aufn_nr"), check[0].get("dc_fht"), check[0].get("dc_bz"),
            check[0].get("dc_rs")));
    }

    @Test
    void csvFileWritesSeparatorHeadlineAndEmptyValues() throws Exception {
        NameSet names = new NameSet("a,b,c");
        StringSet first = names.createStringSet();
        first.setValue("b", "x");
        StringSet second = names.createStringSet();
        second.setValue("a", "1");
        Vector<StringSet> data = new Vector<>();
        data.add(first);
        // A null entry writes no line; the expected text has just the two data rows.
        data.add(null);
        data.add(second);
        Path file = dir.resolve("t.csv");
        assertTrue(CSVFile.write(file.toString(), data, ";", names));
        assertEquals("a;b;c\n;x;\n1;;", Files.readString(file));
        // With no name set there is no headline and the field count comes from the first row.
        assertTrue(CSVFile.write(file.toString(), data, "\t", null));
        assertEquals("\tx\t\n1\t\t", Files.readString(file));
        // A file in a folder that does not exist cannot be written and gives false.
        assertFalse(CSVFile.write(dir.resolve("missing/t.csv").toString(), data, ";", names));
    }
}
