/*
 * Drives the running program's patient tree and forms through Swing calls on the event thread,
 * then checks what was saved. It checks the rows the program wrote into the patienten table of
 * institute 1234 and the texts the tree shows. Helpers find a tree node by its text, select a node
 * together with a viewer tab, type into InputElement fields by field name and press buttons by
 * caption. Every test shares the one program that TestProgram.start launches, so each test uses
 * its own admission numbers (4001 to 4005) and does not depend on another test's rows. Dialog
 * texts come from TestProgram's dialog answerer through takeMessages.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.JComboBox;
import javax.swing.JTree;
import javax.swing.text.JTextComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.form.DomainManagerForm;
import velrilix.form.input.AreaNode;
import velrilix.form.input.DomainNode;
import velrilix.form.input.InputElement;
import velrilix.gui.tree.MCheckBoxTreeNode;
import velrilix.gui.tree.MTree;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginViewer;

/** New patient, edit patient, domain manager, through the tree and the forms as the program builds them. */
class PatientTest {

    @BeforeAll
    static void start() throws Exception {
        // start is synchronized and guarded, so setup and program launch happen once per test run
        // and every test class gets the same running program.
        TestProgram.start();
    }

    /**
     * Returns the first node whose text matches, or null when none does; it reads Swing state, so
     * callers run it on the event thread.
     */
    static DefaultMutableTreeNode node(String text) {
        // The first JTree in the main window's component order is taken as the program's
        // navigation tree.
        JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        // depthFirstEnumeration visits children before their parent, so when two nodes share a
        // text, the deeper one is returned.
        Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            TreeNode n = nodes.nextElement();
            // Every node is cast to FlexibleTreeNode, so a node of another type in the tree would
            // throw a ClassCastException here.
            if (text.equals(((FlexibleTreeNode) n).getText())) {
                return (DefaultMutableTreeNode) n;
            }
        }
        return null;
    }

    /** The patients in the tree in their order, each with its domains: "Name, Vorname (nr)/Domain...". */
    static List<String> patients() throws Exception {
        List<String> list = new ArrayList<>();
        // For a patient with children Basisblatt and Diabetes this builds "Claus, Carl
        // (4005)/Basisblatt/Diabetes".
        TestProgram.onEdt(() -> {
            DefaultMutableTreeNode patients = node("Patienten");
            for (int i = 0; i < patients.getChildCount(); i++) {
                StringBuilder s = new StringBuilder(((FlexibleTreeNode) patients.getChildAt(i)).getText());
                for (int j = 0; j < patients.getChildAt(i).getChildCount(); j++) {
                    s.append('/').append(((FlexibleTreeNode) patients.getChildAt(i).getChildAt(j)).getText());
                }
                list.add(s.toString());
            }
        });
        return list;
    }

    /** Selects the tree node and the viewer's tab as a user clicks them; returns the tab's form. */
    static Container open(String nodeText, String tab) throws Exception {
        // The viewer is looked up once, and its selected tab is read only after invokeAndWait has
        // returned, so the selection is already in place.
        PluginViewer viewer = TestProgram.all(Velrilix.screen, PluginViewer.class, v -> true).get(0);
        TestProgram.onEdt(() -> {
            JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
            tree.setSelectionPath(new TreePath(node(nodeText).getPath()));
            // A tab title the viewer lacks gives index -1, which clears the selection, so open
            // then returns null.
            viewer.setSelectedIndex(viewer.indexOfTab(tab));
        });
        return (Container) viewer.getSelectedComponent();
    }

    /**
     * Polls every 100 ms for up to 20 seconds and evaluates the condition on the event thread; the
     * first check comes only after the first sleep.
     */
    static void until(BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        // A one-element array, because the lambda run on the event thread cannot assign a local
        // variable.
        boolean[] ok = {false};
        while (!ok[0] && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            TestProgram.onEdt(() -> ok[0] = done.getAsBoolean());
        }
        assertTrue(ok[0], "timed out");
    }

    /**
     * A missing field name fails with IndexOutOfBoundsException from get(0), and an input that is
     * not a text component fails the cast.
     */
    static JTextComponent input(Container form, String field) {
        return (JTextComponent) TestProgram.all(form, Component.class,
            c -> c instanceof InputElement && field.equals(((InputElement) c).getFieldName())).get(0);
    }

    /** Types the texts into the form's fields (field, text, field, text, ...); after "=" it picks that item in the combo boxes. */
    static void enter(Container form, Object... values) {
        // Values are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException at the
        // last key.
        for (int i = 0; i < values.length; i += 2) {
            Object value = values[i + 1];
            if (values[i].equals("=")) {
                // The item is set on every combo box of the form; a non-editable JComboBox ignores
                // an item it does not list, so only the box that offers it changes.
                TestProgram.all(form, JComboBox.class, b -> true).forEach(b -> b.setSelectedItem(value));
            } else {
                input(form, (String) values[i]).setText((String) value);
            }
        }
    }

    /**
     * Example: day(0) is today at midnight in the system zone, formatted with the program's
     * display format, as the date fields expect it.
     */
    static String day(int daysAgo) {
        return Configuration.FORMAT_DATE_DISPLAY.format(Date.from(LocalDate.now().minusDays(daysAgo)
            .atStartOfDay(ZoneId.systemDefault()).toInstant()));
    }

    /** Enters a new patient in the form "Neuer Patient" of the node "Patienten" and saves it. */
    static void newPatient(Object... values) throws Exception {
        Container form = open("Patienten", "Neuer Patient");
        TestProgram.onEdt(() -> {
            enter(form, values);
            TestProgram.button(form, "Speichern").doClick();
        });
    }

    /**
     * CONCAT_WS joins the columns with '|' and skips NULL columns; with no matching row the query
     * returns null.
     */
    static String row(String columns, int aufnNr) throws Exception {
        return TestProgram.query("SELECT CONCAT_WS('|'," + columns + ") FROM patienten WHERE instituts_nr=1234 AND aufn_nr=" + aufnNr);
    }

    @Test
    void newPatientIsSavedForTheInstituteAndAppearsInTree() throws Exception {
        newPatient("aufn_nr", "4001", "nachname", "Albrecht", "vorname", "Anna", "geb_datum", day(20000),
            "aufn_datum", day(0), "zimmer_nr", "12", "=", "W Weiblich", "=", "Private Krankenversicherung");
        // problembereiche and the ab columns are not typed into the form, so their expected values
        // are what the program fills in for a new patient.
        assertEquals("Albrecht|Anna|" + LocalDate.now().minusDays(20000) + "|W|4|12|" + LocalDate.now() + "|B|256003|1",
            row("nachname,vorname,geb_datum,geschlecht,kostentraeger,zimmer_nr,aufn_datum,problembereiche,ab1,ab2", 4001));
        assertTrue(patients().contains("Albrecht, Anna (4001)/Basisblatt"), patients().toString());
        // Reopening the form shows an empty surname, so the form has been reset after saving.
        assertEquals("", input(open("Patienten", "Neuer Patient"), "nachname").getText());
    }

    @Test
    void newPatientWithoutNameOrWithTakenNumberIsRefused() throws Exception {
        // Drains messages left by earlier tests, so the check below sees only the dialogs from
        // this test.
        TestProgram.takeMessages();
        newPatient("aufn_nr", "4003", "nachname", "");
        assertTrue(TestProgram.takeMessages().contains("Nachname fehlt"));
        // A refused save writes nothing, so no row exists for 4003.
        assertNull(row("nachname", 4003));
        newPatient("aufn_nr", "4004", "nachname", "Erster");
        // A second save with the same admission number must be refused and must leave the first
        // row's name unchanged.
        newPatient("aufn_nr", "4004", "nachname", "Zweiter");
        assertTrue(TestProgram.takeMessages().contains("Der neue Patient kann nicht gespeichert werden"));
        assertEquals("Erster", row("nachname", 4004));
    }

    @Test
    void editedPatientIsSavedAndShownAfterReload() throws Exception {
        newPatient("aufn_nr", "4002", "nachname", "Berg", "vorname", "Bernd");
        Container form = open("Berg, Bernd (4002)", "Patientendaten");
        // The form fills its fields after the selection, so the test waits for the saved first
        // name before it starts editing.
        until(() -> input(form, "vorname").getText().equals("Bernd"));
        // Events queued by the "Bearbeiten" click run before the next invokeAndWait block types
        // into the fields.
        TestProgram.onEdt(() -> TestProgram.button(form, "Bearbeiten").doClick());
        TestProgram.onEdt(() -> {
            // The apostrophe in "L'Abbaye" checks that text with a quote reaches the database
            // intact.
            enter(form, "nachname", "Bergmann", "ort", "L'Abbaye", "entl_datum", day(0), "=", "M M\u00e4nnlich",
                "=", "Gesetzliche Krankenversicherung");
            TestProgram.button(form, "Speichern").doClick();
        });
        assertEquals("Bergmann|L'Abbaye|" + LocalDate.now() + "|M|3", row("nachname,ort,entl_datum,geschlecht,kostentraeger", 4002));
        assertTrue(patients().contains("Bergmann, Bernd (4002)/Basisblatt"), patients().toString());

        // Selecting another node first means that selecting the patient again loads the form anew.
        open("Patienten", "Neuer Patient");
        Container again = open("Bergmann, Bernd (4002)", "Patientendaten");
        until(() -> input(again, "ort").getText().equals("L'Abbaye"));
        TestProgram.onEdt(() -> {
            assertEquals(day(0), input(again, "entl_datum").getText());
            assertFalse(TestProgram.all(again, JComboBox.class, b -> "M M\u00e4nnlich".equals(b.getSelectedItem())).isEmpty());
        });
    }

    /**
     * && binds tighter than ||, so each instanceof guards its own cast; a domain matches by name
     * and an area by field name, and no match returns null.
     */
    static MCheckBoxTreeNode domainNode(DomainManagerForm form, String name) {
        MTree tree = TestProgram.all(form, MTree.class, t -> true).get(0);
        Enumeration<TreeNode> nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
        while (nodes.hasMoreElements()) {
            TreeNode n = nodes.nextElement();
            if (n instanceof DomainNode && ((DomainNode) n).getDomain().getName().equals(name)
                || n instanceof AreaNode && ((AreaNode) n).getArea().getFieldName().equals(name)) {
                return (MCheckBoxTreeNode) n;
            }
        }
        return null;
    }

    /** Opens the patient's domain manager, presses "Bearbeiten", ticks the boxes as the tree passes a click and saves. */
    static void tick(String patient, String... names) throws Exception {
        DomainManagerForm form = (DomainManagerForm) open(patient, "Problembereich-Manager");
        // Pressing "Bearbeiten" waits until the form's tree is visible.
        until(() -> TestProgram.all(form, MTree.class, t -> true).get(0).isVisible());
        TestProgram.onEdt(() -> TestProgram.button(form, "Bearbeiten").doClick());
        TestProgram.onEdt(() -> {
            for (String name : names) {
                // Each press toggles the box, so ticking a name that is already ticked removes it,
                // as the second half of the test relies on.
                domainNode(form, name).mousePressed(2, 2);
            }
            TestProgram.button(form, "Speichern").doClick();
        });
    }

    @Test
    void domainManagerSavesChosenAreasAndTreeShowsThem() throws Exception {
        newPatient("aufn_nr", "4005", "nachname", "Claus", "vorname", "Carl");
        // Ticks one domain, Diabetes, and one area, ad2.
        tick("Claus, Carl (4005)", "Diabetes", "ad2");
        assertEquals("BD|256003|256003|256003|0", row("problembereiche,ad1,pd1,ad2,al1", 4005));
        assertTrue(patients().contains("Claus, Carl (4005)/Basisblatt/Diabetes"), patients().toString());
        PluginViewer viewer = TestProgram.all(Velrilix.screen, PluginViewer.class, v -> true).get(0);
        // The patient's last child is the Diabetes node, and selecting it fills the viewer with
        // that domain's tabs.
        TestProgram.onEdt(() -> TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0)
            .setSelectionPath(new TreePath(((DefaultMutableTreeNode) node("Claus, Carl (4005)").getLastChild()).getPath())));
        assertEquals("Arzt Aufnahme|Patient Aufnahme|Arzt Entlassung",
            viewer.getTitleAt(0) + "|" + viewer.getTitleAt(1) + "|" + viewer.getTitleAt(2));

        // Ticking Diabetes again unticks it, which resets ad1, pd1 and ad2 to 0 and leaves only B
        // in problembereiche.
        tick("Claus, Carl (4005)", "Diabetes");
        assertEquals("B|0|0|0", row("problembereiche,ad1,pd1,ad2", 4005));
        assertTrue(patients().contains("Claus, Carl (4005)/Basisblatt"), patients().toString());
        assertFalse(patients().toString().contains("Claus, Carl (4005)/Basisblatt/Diabetes"));
    }
}
