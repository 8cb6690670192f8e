/*
 * Tests the problem-area forms that open from a patient's tree node. Each test writes its own
 * patient of institute 1234 directly with SQL and refreshes the tree by firing the "patients"
 * filter. It then opens an area by selecting the matching domain node and the area's tab, clicks
 * Bearbeiten, fills inputs and saves, and checks the database, the reloaded form or the
 * essential-field report. The tree and plugin viewer are looked up once and shared. Printing to
 * screen is switched on for the class, so error reports open as "Seite" windows, which the save
 * helper notes and closes; the old setting is restored at the end.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeListener;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.FilterFactory;
import velrilix.form.ProblemAreaForm;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.printer.Printer;
import velrilix.message.MessageDialog;
import velrilix.patient.Patient;
import velrilix.view.pluginview.PluginViewer;
import velrilix.view.treeview.ProblemDomainTreeNode;

/** The problem-area forms opened from a patient's tree node: save, reload, essential fields, ab1 defaults, area states. */
class ProblemAreaFormsTest {

    /**
     * The main window's patient tree, shared by all tests.
     */
    private static JTree tree;
    /**
     * The tab viewer that selects an area within the chosen domain.
     */
    private static PluginViewer viewer;
    /**
     * The printer setting in force before this class ran, put back after all tests.
     */
    private static boolean printToScreen;

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
        tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        viewer = TestProgram.all(Velrilix.screen, PluginViewer.class, v -> true).get(0);
        // "Drucken > Auf Bildschirm drucken": the error reports come up as page windows
        printToScreen = Printer.PRINT_TO_SCREEN;
        Printer.PRINT_TO_SCREEN = true;
    }

    @AfterAll
    static void end() {
        // Restores the printer setting for tests outside this class.
        Printer.PRINT_TO_SCREEN = printToScreen;
    }

    /** A patient of institute 1234 in the given domains, shown in the tree as after "Filter einstellen". */
    private static void patient(int nr, String birth, String sex, String admission, String domains) throws Exception {
        // Every patient is named "Formtest, Eva", with cost bearer 3 and discharge on 2003-07-10;
        // admission numbers differ between tests so the rows do not clash.
        try (Connection c = TestProgram.sql(); PreparedStatement s = c.prepareStatement("INSERT INTO patienten (instituts_nr,aufn_nr,"
            + "nachname,vorname,geb_datum,geschlecht,kostentraeger,aufn_datum,entl_datum,problembereiche) VALUES (1234,?,'Formtest','Eva',?,?,3,?,'2003-07-10',?)")) {
            s.setInt(1, nr);
            s.setString(2, birth);
            s.setString(3, sex);
            s.setString(4, admission);
            s.setString(5, domains);
            s.executeUpdate();
        }
        // Firing the filter change makes the tree reload so the new patient appears.
        TestProgram.onEdt(() -> FilterFactory.createFilter(null, "patients").fireFilterChanged());
    }

    /** Selects the patient's domain node in the tree and the area's tab, as a user does. */
    private static ProblemAreaForm open(int nr, String field) throws Exception {
        ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(field);
        TestProgram.onEdt(() -> {
            // Walks the whole tree depth first and selects the node of the area's domain whose
            // record has this admission number. If none matches, nothing is selected and the wait
            // below times out.
            Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                Object node = nodes.nextElement();
                if (node instanceof ProblemDomainTreeNode && ((ProblemDomainTreeNode) node).getDomain() == area.getDomain()
                    && Integer.toString(nr).equals(((ValueSet) ((ProblemDomainTreeNode) node).getUserObject()).getValue("aufn_nr"))) {
                    tree.setSelectionPath(new TreePath(((ProblemDomainTreeNode) node).getPath()));
                }
            }
            // The tab index is the area's position in its domain's list of areas.
            viewer.setSelectedIndex(area.getDomain().getProblemAreas().indexOf(area));
        });
        // The form belongs to the area; it is ready once it shows and has loaded a record.
        ProblemAreaForm form = area.getForm();
        TestProgram.until(() -> form.isShowing() && form.getRecord() != null);
        return form;
    }

    /** Leaves the patient (the institute node) and opens the area again. */
    private static ProblemAreaForm reopen(int nr, String field) throws Exception {
        // Selecting the institute row leaves the patient, so opening again loads the record fresh
        // from the database.
        TestProgram.onEdt(() -> tree.setSelectionRow(0));
        return open(nr, field);
    }

    private static void edit(ProblemAreaForm form) throws Exception {
        TestProgram.onEdt(() -> TestProgram.button(form, "Bearbeiten").doClick());
        // Lets events queued by the click run before the caller edits.
        TestProgram.onEdt(() -> { });
    }

    /** Saves; returns what the essential-field check lists, and whether its report was printed. */
    private static String save(ProblemAreaForm form) throws Exception {
        // Saving runs first; the following task then collects whatever windows it opened.
        TestProgram.onEdt(() -> TestProgram.button(form, "Speichern").doClick());
        StringBuilder listed = new StringBuilder();
        TestProgram.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                // An open message dialog holds the missing essential fields as labels in its list.
                if (w instanceof MessageDialog && w.isShowing()) {
                    JList list = TestProgram.all(w, JList.class, l -> true).get(0);
                    for (int i = 0; i < list.getModel().getSize(); i++) {
                        listed.append(((JLabel) list.getModel().getElementAt(i)).getText()).append('\n');
                    }
                }
                // Message dialogs and "Seite" print windows are both closed; a print window adds
                // "printed" to the result.
                if (w.isShowing() && (w instanceof MessageDialog || w instanceof Frame && ((Frame) w).getTitle().startsWith("Seite"))) {
                    listed.append(w instanceof MessageDialog ? "" : "printed\n");
                    w.dispose();
                }
            }
        });
        // Empty when saving opened neither a message nor a print window.
        return listed.toString();
    }

    private static InputElement input(Container form, String field) {
        // The first input bound to the field; get(0) throws when the form has no such input.
        return (InputElement) TestProgram.all(form, JComponent.class,
            c -> c instanceof InputElement && field.equals(((InputElement) c).getFieldName())).get(0);
    }

    private static void click(Container form, String field, int button) {
        // Clicks the button at that index among the input's buttons.
        TestProgram.all((Container) input(form, field), AbstractButton.class, b -> true).get(button).doClick();
    }

    /** Clicks the given button (or the last) of every radio group of the form. */
    private static void clickAll(Container form, int button) {
        for (InputMultiRadio radio : TestProgram.all(form, InputMultiRadio.class, r -> r.isEditable())) {
            java.util.List<AbstractButton> buttons = TestProgram.all(radio, AbstractButton.class, b -> true);
            // The index is capped at the last button; for example, index 1 on a one-button group
            // clicks button 0.
            buttons.get(Math.min(button, buttons.size() - 1)).doClick();
        }
    }

    /** The values the form's own inputs show, by field. */
    private static Map<String, String> values(Container form) {
        // A TreeMap keeps the fields sorted, so two snapshots compare equal whatever the order of
        // the components.
        Map<String, String> values = new TreeMap<>();
        for (JComponent c : TestProgram.all(form, JComponent.class, c -> c instanceof InputElement && ((InputElement) c).isEditable())) {
            values.put(((InputElement) c).getFieldName(), ((InputElement) c).getValue());
        }
        // The "Linie" field is left out of the comparison.
        values.remove("Linie");
        return values;
    }

    /** Fills the form, saves, reopens: the form shows the saved values again. */
    private static ProblemAreaForm fillSaveReload(int nr, String field, Consumer<ProblemAreaForm> fill) throws Exception {
        ProblemAreaForm form = open(nr, field);
        edit(form);
        Map<String, String> saved = new TreeMap<>();
        TestProgram.onEdt(() -> {
            fill.accept(form);
            // The snapshot is taken in the same task as the fill, before saving can change
            // anything.
            saved.putAll(values(form));
        });
        save(form);
        ProblemAreaForm again = reopen(nr, field);
        // Polls until the reloaded form shows the saved values, then asserts once more so a
        // mismatch names the area.
        TestProgram.until(() -> saved.equals(values(again)));
        TestProgram.onEdt(() -> assertEquals(saved, values(again), field));
        return again;
    }

    private static void type(Container form, String field, String text) {
        ((JTextField) input(form, field)).setText(text);
    }

    private static boolean shown(Container form, String field) {
        return ((JComponent) input(form, field)).isVisible();
    }

    @Test
    void doctorAdmissionSavesAndDischargeShowsItsMainAims() throws Exception {
        patient(5002, "1960-06-15", "M", "2003-06-15", "B");
        fillSaveReload(5002, "ab1", f -> {
            type(f, "ab1ag", "82");
            type(f, "ab1gr", "178");
            click(f, "ab1zvd", 2);
            click(f, "ab1zki", 1);
        });
        // ab1zbb, which was not clicked, is expected as 9 in the stored row.
        assertEquals("82 178 2 1 9", TestProgram.query("SELECT CONCAT_WS(' ',ab1ag,ab1gr,ab1zvd,ab1zki,ab1zbb) FROM basisblatt_arzt_aufnahme WHERE aufn_nr=5002"));
        ProblemAreaForm ab2 = open(5002, "ab2");
        // After this admission, the discharge form shows ab2zvd and hides ab2zki and ab2zbb.
        TestProgram.onEdt(() -> assertTrue(shown(ab2, "ab2zvd") && !shown(ab2, "ab2zki") && !shown(ab2, "ab2zbb")));
        fillSaveReload(5002, "ab2", f -> clickAll(f, 1));
    }

    @Test
    void patientAdmissionScoresComeFromTheTablesAndDischargeShowsItsMainAims() throws Exception {
        patient(5003, "1970-01-20", "W", "2003-06-15", "B");
        ProblemAreaForm pb1 = fillSaveReload(5003, "pb1", f -> {
            clickAll(f, 1);
            click(f, "pb1zvd", 2);
        });
        String ires = input(pb1, "pb1ires").getValue();
        assertEquals(Double.parseDouble(ires), Double.parseDouble(TestProgram.query("SELECT pb1ires FROM basisblatt_patient_aufnahme WHERE aufn_nr=5003")));
        // The score must have a fraction, so a whole-number rounding would fail here.
        assertTrue(Double.parseDouble(ires) % 1 != 0, ires);
        String ranks = "SELECT CONCAT_WS(' ',pb1iresp,pb1sup,pb1sap,pb1sdp) FROM basisblatt_patient_aufnahme WHERE aufn_nr=5003";
        // Each stored rank must equal the highest table rank below the stored score, and no rank
        // may be -1.
        assertEquals(TestProgram.query("SELECT CONCAT_WS(' '," + rank("mini_ires_prozentrangwerte", "diabetes", "pb1ires") + ","
            + rank("psycho_skalen", "skala_umgang", "pb1su") + "," + rank("psycho_skalen", "skala_angst", "pb1sa") + ","
            + rank("psycho_skalen", "skala_depression", "pb1sd") + ") FROM basisblatt_patient_aufnahme WHERE aufn_nr=5003"), TestProgram.query(ranks));
        assertFalse(TestProgram.query(ranks).contains("-1"), TestProgram.query(ranks));
        // a change of the conversion table shows and keeps the same rank
        JTextField rankShown = (JTextField) input(pb1, "pb1sup");
        String before = rankShown.getText() + " " + input(pb1, "pb1sup").getValue();
        // Simulates a change of the conversion table; the rank text and the value must stay the
        // same.
        TestProgram.onEdt(() -> ((RecordChangeListener) rankShown).recordChanged(null));
        assertEquals(before, rankShown.getText() + " " + input(pb1, "pb1sup").getValue());
        ProblemAreaForm pb2 = open(5003, "pb2");
        TestProgram.onEdt(() -> assertTrue(shown(pb2, "pb2zvd") && !shown(pb2, "pb2zki")));
        fillSaveReload(5003, "pb2", f -> clickAll(f, 1));
    }

    /** The highest percentile rank of the table whose threshold lies below the form's score. */
    private static String rank(String table, String column, String score) {
        // Builds a subquery giving the highest rank whose threshold is below the score, or 0 if
        // none is; for example, thresholds 10/20/30 with ranks 25/50/75 and a score of 22 give 50.
        return "(SELECT COALESCE(MAX(prozentrang),0) FROM " + table + " WHERE instituts_nr=1234 AND " + column + " < " + score + ")";
    }

    @Test
    void workplaceSavesAndReloads() throws Exception {
        patient(5004, "1960-06-15", "M", "2003-06-15", "A");
        fillSaveReload(5004, "pa1", f -> clickAll(f, 0));
    }

    @Test
    void plainAreasSaveAndReload() throws Exception {
        // The patient is in domains D, L, O, U, T and E, so each area in the loop below has a tree
        // node.
        patient(5005, "1960-06-15", "M", "2003-06-15", "DLOUTE");
        for (String field : "ad1 pd1 ad2 al1 al2 ao1 po1 ao2 au1 pu1 au2 at1 pt1 at2 pt2 pe1".split(" ")) {
            fillSaveReload(5005, field, f -> clickAll(f, 1));
        }
    }

    @Test
    void savingMarksTheAreaEnteredAndRequestsTheDischarge() throws Exception {
        patient(5006, "1960-06-15", "M", "2003-06-15", "L");
        ProblemAreaForm al1 = open(5006, "al1");
        edit(al1);
        save(al1);
        // Saving sets the al1 state to 8 (entered) and the discharge area al2 to 2 (requested),
        // the same bits the area filters test.
        assertEquals("8 2", TestProgram.query("SELECT CONCAT(al1 & 15,' ',al2 & 15) FROM patienten WHERE aufn_nr=5006"));
        assertTrue(((Patient) al1.getInitialData()).isEntered("al1"));
    }

    @Test
    void essentialFieldsListWhatIsMissingAndLetACompleteRecordPass() throws Exception {
        patient(5007, "1960-06-15", "M", "2003-06-15", "BA");
        ProblemAreaForm pb1 = open(5007, "pb1");
        edit(pb1);
        TestProgram.onEdt(() -> click(pb1, "pb1bt", 0));
        // Besides the listed fields, the pb1 report is also printed.
        assertListed(save(pb1), "Reha-Ziel", "Rentenantrag", "T\u00e4tigkeitsart", "AU-Zeiten", "printed");
        ProblemAreaForm pa1 = open(5007, "pa1");
        edit(pa1);
        assertListed(save(pa1), "Arbeitsplatzzufriedenheit", "Wiederaufnahme Arbeitsplatz");
        ProblemAreaForm ab1 = open(5007, "ab1");
        edit(ab1);
        String listed = save(ab1);
        assertListed(listed, "Aufnahmegewicht", "Gr\u00f6sse", "Reha-Ziel", "Berufsgruppenschl\u00fcssel");
        // The admission day comes from the patient, so it is never listed as missing.
        assertFalse(listed.contains("Aufnahmetag"), listed);
        ProblemAreaForm ab2 = open(5007, "ab2");
        edit(ab2);
        listed = save(ab2);
        assertListed(listed, "Entlassungsform", "Arbeitsf\u00e4higkeit", "Entlassungsgewicht", "Diagnose 1", "Aus\u00fcbung der letzten",
            "Einschr\u00e4nkungen", "Zeitlicher Umfang");
        assertFalse(listed.contains("Entlassungstag"), listed);

        ProblemAreaForm complete = open(5007, "ab1");
        edit(complete);
        TestProgram.onEdt(() -> {
            type(complete, "ab1ag", "70");
            type(complete, "ab1gr", "165");
            type(complete, "ab1be", "123");
            click(complete, "ab1zvd", 1);
        });
        // A complete record opens no message and prints nothing.
        assertEquals("", save(complete));
    }

    private static void assertListed(String listed, String... missing) {
        for (String m : missing) {
            // Each missing field must appear somewhere in the collected text; the message names
            // the one that is absent.
            assertTrue(listed.contains(m), m + " in " + listed);
        }
    }

    @Test
    void doctorAdmissionTakesDayCostBearerSexAndAgeFromThePatient() throws Exception {
        patient(5008, "1960-06-15", "W", "2003-06-15", "B");
        patient(5009, "1960-06-15", "M", "2003-06-14", "B");
        for (int nr = 5008; nr <= 5009; nr++) {
            ProblemAreaForm ab1 = open(nr, "ab1");
            edit(ab1);
            save(ab1);
        }
        String defaults = "SELECT CONCAT_WS(' ',ab1at,ab1kt,ab1ge,ab1al) FROM basisblatt_arzt_aufnahme WHERE aufn_nr=";
        // Sex W is stored as 1 and cost bearer 3 comes from the patient. Born 1960-06-15 and
        // admitted 2003-06-15, the patient is 43.
        assertEquals("2003-06-15 3 1 43", TestProgram.query(defaults + 5008));
        // Admitted a day before the 43rd birthday gives 42; sex M is stored as 0.
        assertEquals("2003-06-14 3 0 42", TestProgram.query(defaults + 5009));
    }

    @Test
    void closingAnEditedFormAsksOnce() throws Exception {
        patient(5001, "1960-06-15", "M", "2003-06-15", "D");
        edit(open(5001, "ad1"));
        TestProgram.takeMessages();
        TestProgram.dialogAnswer = "Nein";
        try {
            // Leaving the patient with the form still in edit mode asks about the unsaved form;
            // the answer "Nein" is preset.
            TestProgram.onEdt(() -> tree.setSelectionRow(0));
        } finally {
            TestProgram.dialogAnswer = null;
        }
        // The question must come exactly once, not once per listener.
        assertEquals(1, TestProgram.takeMessages().split("Ungespeichertes Formular", -1).length - 1);
    }
}
