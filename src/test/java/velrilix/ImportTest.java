/*
 * Tests importing into the program: patients from a CSV file through the import form, reading CSV
 * sources with separators, headlines and filters, copying cost-bearer reference rows with each
 * replace strategy, and importing an old program version. Before any test runs, the old version's
 * table structures are rewritten with "alt_" table names, created in the test database through a
 * SQL table pool, and connected as administrator. The old-version connection settings are pointed
 * at these tables. The tests share cost-bearer keys 7000–7999 and admission numbers in the 7000s;
 * each test clears its own rows first. After all tests, those rows and every alt_ table are
 * removed.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.ListModel;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.database.CSVFilePool;
import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.RecordSourceFactory;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.ConcreteFilter;
import velrilix.database.importer.Importer;
import velrilix.factory.FilterFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.gui.MComboBox;
import velrilix.gui.MSelectFile;
import velrilix.gui.MSelectSeparator;
import velrilix.gui.SelectDatabase;
import velrilix.message.MessageOutputList;
import velrilix.view.flexibletree.FlexibleTreeNode;

/**
 * Patients from CSV, reference data, old version. The old version's database is made in
 * the tests' database from the shipped old structures, its tables renamed to alt_*.
 */
class ImportTest {
    /**
     * Folder for the rewritten structure files that the old-version connection is pointed at.
     */
    private static final String OLD_STRUCTURE = "data/connect/structure/alt7/";
    /**
     * The database built from the alt_ tables; it acts as the source or the target in the importer
     * tests and is dropped after all tests.
     */
    private static Database oldDb;

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
        new File(OLD_STRUCTURE).mkdirs();
        StringBuilder tables = new StringBuilder();
        // listFiles returns null when the folder is missing, which would fail here with a
        // NullPointerException.
        for (File f : new File("data/connect/structure/importOldVersion").listFiles()) {
            Properties table = new Properties();
            try (FileInputStream in = new FileInputStream(f)) {
                table.load(in);
            }
            table.setProperty("name", "alt_" + table.getProperty("name"));
            // Every name is added with a leading comma; substring(1) below removes the first one,
            // for example ",alt_a,alt_b" becomes "alt_a,alt_b".
            tables.append(',').append(table.getProperty("name"));
            // under its own name for the import, under the table's name for creating it
            for (String file : new String[] {f.getName(), "alt_" + f.getName()}) {
                try (FileOutputStream out = new FileOutputStream(OLD_STRUCTURE + file)) {
                    table.store(out, null);
                }
            }
        }
        // The connection settings are passed as defaults, so the properties set below change only
        // this copy and not the shared connection.
        Properties create = new Properties(oldVersion(ConnectionPool.getConnection("importOldVersion")));
        // Asks the pool to check the tables against the structure files.
        create.setProperty("check_structure", "yes");
        create.setProperty("sources", tables.substring(1));
        oldDb = ConnectionPool.createSQLTablePool(create);
        // Presets the login answer that connect() asks for.
        TestProgram.answerLogin(TestProgram.ADMIN, TestProgram.ADMIN_PIN, "Administrator");
        oldDb.connect();
    }

    @AfterAll
    static void dropOldTables() throws Exception {
        TestProgram.update("DELETE FROM kostentraeger_stamm WHERE kostentraeger_schl BETWEEN 7000 AND 7999");
        // Backticks are needed because table names such as alt_übersicht_dokumentationsbögen hold
        // non-ASCII letters.
        for (int i = 0; i < oldDb.getTableNames().getNameNumber(); i++) {
            TestProgram.update("DROP TABLE `" + oldDb.getTableNames().getName(i) + "`");
        }
    }

    /** Points an old-version connection at the tables made above. */
    private static Properties oldVersion(Properties connection) {
        // Changes the given object and returns it. When it is handed the pooled connection, every
        // later use of that connection reads the test tables.
        connection.setProperty("source", TestProgram.SOURCE);
        connection.setProperty("structure_path", OLD_STRUCTURE);
        return connection;
    }

    private static Container view(String name) throws Exception {
        // A one-element array holds the result, because the lambda run on the event thread cannot
        // assign a local variable.
        Container[] view = new Container[1];
        TestProgram.onEdt(() -> view[0] = PluginViewFactory.getPluginView(name).getComponent());
        return view[0];
    }

    private static String kostentraeger(String table) throws Exception {
        // Gives the cost-bearer rows with keys from 7000 to 7999 as "institute:text" pairs ordered
        // by key, for example "1234:Bisher,1234:Neu B".
        return TestProgram.query("SELECT GROUP_CONCAT(CONCAT(instituts_nr,':',kostentraeger_text) ORDER BY kostentraeger_schl)"
            + " FROM " + table + " WHERE kostentraeger_schl BETWEEN 7000 AND 7999");
    }

    @Test
    void patientsFromTheChosenCsvFileArriveInTableAndTree() throws Exception {
        File csv = new File("import7/neu.txt");
        csv.getParentFile().mkdirs();
        // The second row has no first name and no problem areas; the bytes are written as
        // ISO-8859-1.
        Files.write(csv.toPath(), ("aufn_nr,nachname,vorname,geb_datum,aufn_datum,problembereiche\n"
            + "7001,Kranz,Olga,1950-02-03,2024-05-06,D\n7002,Ufer,,1961-07-08,2024-05-07,\n").getBytes(StandardCharsets.ISO_8859_1));
        Container form = view("importPatientsOnly");
        TestProgram.onEdt(() -> {
            // Fills in the form as a user would: file path, comma separator, first checkbox
            // ticked, then Importieren.
            TestProgram.all(TestProgram.all(form, MSelectFile.class, f -> true).get(0), JTextField.class, f -> true).get(0)
                .setText(csv.getAbsolutePath());
            TestProgram.all(form, MSelectSeparator.class, s -> true).get(0).setSeparator(",");
            TestProgram.all(form, JCheckBox.class, b -> true).get(0).setSelected(true);
            TestProgram.button(form, "Importieren").doClick();
        });
        // Both rows get institute 1234. Problem area B is added to D, and to the empty field, and
        // ad1 gets 256003 for Kranz and 0 for Ufer.
        assertEquals("1234 Kranz BD 256003,1234 Ufer B 0", TestProgram.query("SELECT GROUP_CONCAT(CONCAT_WS(' ',instituts_nr,nachname,"
            + "problembereiche,ad1) ORDER BY aufn_nr) FROM patienten WHERE aufn_nr IN (7001,7002)"));
        JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        TreeModel model = tree.getModel();
        // The patients sit under the root's last child.
        Object patients = model.getChild(model.getRoot(), model.getChildCount(model.getRoot()) - 1);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < model.getChildCount(patients); i++) {
            names.add(((FlexibleTreeNode) model.getChild(patients, i)).getText());
        }
        assertTrue(names.contains("Kranz, Olga (7001)"), names.toString());
    }

    @Test
    void userWithoutAdminRightsGetsTheFormOfTheChosenTab() throws Exception {
        JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        // Selects the root first, so the tab opened below starts from a known tree state.
        TestProgram.onEdt(() -> tree.setSelectionRow(0));
        // the table import ahead of it is for administrators only and has no tab
        Configuration.setAdmin(false);
        try {
            // Only the form that PatientTest.open returns for the chosen tab is checked.
            Container shown = PatientTest.open("Import / Export", "Patienten (Import)");
            TestProgram.onEdt(() -> { });
            // only the chosen tab's form is shown, not the one of the tab before it
            assertTrue(shown == view("importPatientsOnly") && shown.isVisible() && !view("exportDomains").isVisible());
        } finally {
            // Restores admin rights and the root selection for the tests that follow.
            Configuration.setAdmin(true);
            TestProgram.onEdt(() -> tree.setSelectionRow(0));
        }
    }

    @Test
    void csvSeparatorHeadlineEmptyFieldsAndOnlyEnabledFilterEntries() throws Exception {
        File csv = new File("import7/teil.csv");
        csv.getParentFile().mkdirs();
        // Pipe-separated with a headline; the first row has an empty last name and no first-name
        // column.
        Files.write(csv.toPath(), "nachname|aufn_nr|aufn_datum\n|7031|2024-05-06\nOst|7032|2023-01-02\n".getBytes(StandardCharsets.ISO_8859_1));
        // Defaults come from the patients-only import connection; only the source and the
        // separator are overridden, in this copy.
        Properties connection = new Properties(ConnectionPool.getConnection("importPatientsOnly"));
        connection.setProperty("source", csv.getPath());
        connection.setProperty("field_separator", "|");
        CSVFilePool pool = ConnectionPool.createCSVFilePool(connection);
        Properties entries = new Properties();
        // A disabled date filter whose last two values are the millisecond times of 2024-01-01 and
        // 2024-12-31.
        entries.setProperty("filter_aufn_datum", "Date:Aufnahme:no:no:3:0:0:0:0:0:"
            + Configuration.FORMAT_DATE_DATABASE.parse("2024-01-01").getTime() + ":" + Configuration.FORMAT_DATE_DATABASE.parse("2024-12-31").getTime());
        ComposedFilter filter = FilterFactory.createFilter(pool.getRecordSource("patienten").getFields(), entries);
        Vector records = pool.getRecordSource("patienten").getRecords(filter);
        // With the filter off, both rows arrive; the empty field is read as "" and the missing
        // column as null.
        assertEquals("[7031,,null, 7032,Ost,null]", String.valueOf(summary(records)));
        ((ConcreteFilter) filter.getFilters().get(0)).setEnabled(true);
        // With the filter on, 7032 (admitted in 2023) is rejected. The test expects a vector of
        // two, with null in the place of the rejected row.
        records = pool.getRecordSource("patienten").getRecords(filter);
        assertEquals(2, records.size());
        assertNull(records.get(1));
        assertEquals("7031", ((ValueSet) records.get(0)).getValue("aufn_nr"));

        // The pool is expected to use the changed separator and headline setting on its next read.
        Files.write(csv.toPath(), "7033;Nord;Nils\n".getBytes(StandardCharsets.ISO_8859_1));
        connection.setProperty("field_separator", ";");
        connection.setProperty("field_headline", "no");
        // With no headline, the columns map in order to aufn_nr, nachname and vorname.
        assertEquals("[7033,Nord,Nils]", String.valueOf(summary(pool.getRecordSource("patienten").getRecords())));
    }

    private static List<String> summary(Vector records) {
        // Turns each record into "aufn_nr,nachname,vorname", where a missing value prints as null.
        List<String> result = new ArrayList<>();
        for (Object r : records) {
            ValueSet v = (ValueSet) r;
            result.add(v.getValue("aufn_nr") + "," + v.getValue("nachname") + "," + v.getValue("vorname"));
        }
        return result;
    }

    @Test
    void referenceRowsOfAnSqlSourceReplaceTheTargetsAndReachTheViews() throws Exception {
        // The old row belongs to institute 4321, and the target already has key 7011 as "Kasse
        // Bisher" for 1234.
        TestProgram.update("DELETE FROM alt_kostentraeger_stamm", "INSERT INTO alt_kostentraeger_stamm VALUES (4321,7011,'Kasse Alt',1,3)",
            "DELETE FROM kostentraeger_stamm WHERE kostentraeger_schl BETWEEN 7000 AND 7999",
            "INSERT INTO kostentraeger_stamm VALUES (1234,7011,'Kasse Bisher',1,1)");
        Container form = view("importCopy");
        // Presets the login that the chosen source asks for on connect.
        TestProgram.answerLogin(TestProgram.ADMIN, TestProgram.ADMIN_PIN, "Administrator");
        TestProgram.onEdt(() -> {
            // Takes the combo of the first enabled database chooser. The "Alte Version" entry is
            // pointed at the test tables before it is selected.
            JComboBox sources = TestProgram.all(TestProgram.all(form, SelectDatabase.class, SelectDatabase::isEnabled).get(0),
                JComboBox.class, c -> true).get(0);
            for (int i = 0; i < sources.getItemCount(); i++) {
                if ("Alte Version".equals(((Properties) sources.getItemAt(i)).getProperty("name"))) {
                    sources.setSelectedItem(oldVersion((Properties) sources.getItemAt(i)));
                }
            }
            TestProgram.all(form, MComboBox.class, c -> true).get(0).setSelectedItem("kostentraeger_stamm");
            // Chooses to replace every duplicate without a question, so the existing 7011 row is
            // overwritten.
            TestProgram.button(form, "Alle doppelten Datensätze automatisch ersetzen (ohne zu fragen!)").doClick();
            TestProgram.button(form, "Importieren").doClick();
        });
        // The copied row takes institute 1234 and replaces the old text.
        assertEquals("1234:Kasse Alt", kostentraeger("kostentraeger_stamm"));
        // The new text must also be offered in the program's views.
        assertTrue(TestProgram.offered("Kasse Alt"));
    }

    private static String runImporter(Database target, RecordSourceFactory source, String table, int strategy) throws Exception {
        // Copies kostentraeger_stamm from source to target with the given strategy.
        Importer importer = new Importer(target);
        importer.setImportSource(source);
        importer.setSourceName("kostentraeger_stamm");
        importer.setTargetName("kostentraeger_stamm");
        importer.setReplaceStrategy(strategy);
        // Clears the old messages, so a later takeMessages() call returns only this run's output.
        TestProgram.takeMessages();
        TestProgram.onEdt(importer::run);
        // Reads the result from the named table, which may be the target or, in the reverse run,
        // the alt_ table.
        return kostentraeger(table);
    }

    @Test
    void replaceStrategiesDecideWhatArrives() throws Exception {
        // Old rows 7001 and 7002 exist; the target already holds 7001 as "Bisher".
        TestProgram.update("DELETE FROM alt_kostentraeger_stamm", "INSERT INTO alt_kostentraeger_stamm VALUES (4321,7001,'Neu A',1,3),(4321,7002,'Neu B',1,3)",
            "DELETE FROM kostentraeger_stamm WHERE kostentraeger_schl BETWEEN 7000 AND 7999",
            "INSERT INTO kostentraeger_stamm VALUES (1234,7001,'Bisher',1,1)");
        Database target = TestProgram.programDatabase();
        TestProgram.answerLogin(TestProgram.ADMIN, TestProgram.ADMIN_PIN, "Administrator");
        target.connect();
        // REPLACE_NEVER keeps "Bisher" and adds only the new key 7002.
        assertEquals("1234:Bisher,1234:Neu B", runImporter(target, oldDb, "kostentraeger_stamm", Importer.REPLACE_NEVER));
        try {
            TestProgram.dialogAnswer = "Nein";
            // REPLACE_ASK answered "Nein" also keeps the existing row.
            assertEquals("1234:Bisher,1234:Neu B", runImporter(target, oldDb, "kostentraeger_stamm", Importer.REPLACE_ASK));
            TestProgram.dialogAnswer = "Ja für alle";
            // "Ja für alle" replaces 7001 as well.
            assertEquals("1234:Neu A,1234:Neu B", runImporter(target, oldDb, "kostentraeger_stamm", Importer.REPLACE_ASK));
            // split with limit -1 counts every match; exactly one question is expected for the one
            // duplicate.
            assertEquals(1, TestProgram.takeMessages().split("überschreiben\\?", -1).length - 1);
        } finally {
            TestProgram.dialogAnswer = null;
        }
        // Puts the old text back, so the next run has a duplicate that differs again.
        TestProgram.update("UPDATE kostentraeger_stamm SET kostentraeger_text='Bisher' WHERE kostentraeger_schl=7001");
        assertEquals("1234:Neu A,1234:Neu B", runImporter(target, oldDb, "kostentraeger_stamm", Importer.REPLACE_ALWAYS));
        // REPLACE_ALWAYS replaces without a question.
        assertFalse(TestProgram.takeMessages().contains("überschreiben"));
        // Runs the other way, into the alt_ table, with REPLACE_ALL.
        assertEquals("1234:Neu A,1234:Neu B", runImporter(oldDb, target, "alt_kostentraeger_stamm", Importer.REPLACE_ALL));
    }

    private static List<String> runOldVersionImport(Container form) throws Exception {
        TestProgram.answerLogin(TestProgram.ADMIN, TestProgram.ADMIN_PIN, "Administrator");
        // Points the shared old-version connection, which the form uses, at the test tables.
        oldVersion(ConnectionPool.getConnection("importOldVersion"));
        TestProgram.takeMessages();
        TestProgram.onEdt(() -> TestProgram.button(form, "Importieren").doClick());
        // Reads the form's message list as plain label texts.
        ListModel list = TestProgram.all(form, MessageOutputList.class, l -> true).get(0).getModel();
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < list.getSize(); i++) {
            lines.add(((JLabel) list.getElementAt(i)).getText());
        }
        return lines;
    }

    @Test
    void oldVersionBringsInstituteCopiedTablesAndPatientsWithAreaStates() throws Exception {
        // Sets up an old institute, one cost bearer, two patients and status rows. One status row,
        // for 7199, has no matching patient.
        TestProgram.update("DELETE FROM alt_institut", "INSERT INTO alt_institut (instituts_nr,institut_name1,institut_ort) VALUES (1234,'Reha-Klinik am See','Altstadt')",
            "DELETE FROM alt_kostentraeger_stamm", "INSERT INTO alt_kostentraeger_stamm VALUES (1234,7021,'Kasse V1',1,1)",
            "DELETE FROM kostentraeger_stamm WHERE kostentraeger_schl BETWEEN 7000 AND 7999",
            "DELETE FROM alt_patienten", "INSERT INTO alt_patienten (instituts_nr,aufn_nr,nachname,vorname) VALUES (1234,7101,'Alt','Anna'),(1234,7102,'Alt','Bert')",
            "DELETE FROM patienten WHERE aufn_nr IN (7101,7102)",
            "DELETE FROM alt_übersicht_dokumentationsbögen",
            "INSERT INTO alt_übersicht_dokumentationsbögen (instituts_nr,aufn_nr,ad1_E,pa1_R) VALUES (1234,7101,1,0),(1234,7102,0,1),(1234,7199,1,0)");
        List<String> lines = runOldVersionImport(view("importOldVersion"));
        assertEquals("Altstadt", TestProgram.query("SELECT institut_ort FROM institut WHERE instituts_nr=1234"));
        assertEquals("1234:Kasse V1", kostentraeger("kostentraeger_stamm"));
        // The old status columns become problem areas and area states; the expected values are
        // given as they are.
        assertEquals("7101 D 0 9 1 1,7102 A 256003 0 0 0", TestProgram.query("SELECT GROUP_CONCAT(CONCAT_WS(' ',aufn_nr,problembereiche,pa1,ad1,pd1,ad2)"
            + " ORDER BY aufn_nr) FROM patienten WHERE instituts_nr=1234 AND aufn_nr IN (7101,7102)"));
        // The surplus status row is reported by admission number.
        assertTrue(lines.contains("Überzähliger Status für Patient[7199]"), lines.toString());
        // The old-version import asks no overwrite question.
        assertFalse(TestProgram.takeMessages().contains("überschreiben"));
    }

    @Test
    void oldVersionOfAnotherInstituteIsRefusedAndEachRunShowsOnlyItsMessages() throws Exception {
        // The old institute has number 4321, while the program uses 1234.
        TestProgram.update("DELETE FROM alt_institut", "INSERT INTO alt_institut (instituts_nr,institut_name1,institut_ort) VALUES (4321,'Fremd','Anderswo')");
        Container form = view("importOldVersion");
        List<String> first = runOldVersionImport(form);
        // A second run must show the same lines, so the messages of the first run are not kept.
        assertEquals(first, runOldVersionImport(form));
        assertEquals("Unterschiedliche Institutsnummern (1234 und 4321)", first.get(first.size() - 1));
        // The refused import must not overwrite the program's institute row.
        assertFalse("Anderswo".equals(TestProgram.query("SELECT institut_ort FROM institut WHERE instituts_nr=1234")));
    }
}
