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
import java.util.function.BooleanSupplier;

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
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.FilterFactory;
import velrilix.form.ProblemAreaForm;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.printer.Printer;
import velrilix.message.MessageDialog;
import velrilix.view.pluginview.PluginViewer;
import velrilix.view.treeview.ProblemDomainTreeNode;

/** V7: the problem-area forms opened from a patient's tree node: save, reload, essential fields, ab1 defaults, area states. */
class ProblemAreaFormsTest {

    private static JTree tree;
    private static PluginViewer viewer;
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
        Printer.PRINT_TO_SCREEN = printToScreen;
    }

    /** A patient of institute 1234 in the given domains, shown in the tree as after "Filter einstellen". */
    private static void patient(int nr, String birth, String sex, String admission, String domains) throws Exception {
        try (Connection c = TestProgram.sql(); PreparedStatement s = c.prepareStatement("INSERT INTO patienten (instituts_nr,aufn_nr,"
            + "nachname,vorname,geb_datum,geschlecht,kostentraeger,aufn_datum,entl_datum,problembereiche) VALUES (1234,?,'Formtest','Eva',?,?,3,?,'2003-07-10',?)")) {
            s.setInt(1, nr);
            s.setString(2, birth);
            s.setString(3, sex);
            s.setString(4, admission);
            s.setString(5, domains);
            s.executeUpdate();
        }
        TestProgram.onEdt(() -> FilterFactory.createFilter(null, "patients").fireFilterChanged());
    }

    private static void until(BooleanSupplier done) throws Exception {
        boolean[] ok = new boolean[1];
        for (int i = 0; i < 200 && !ok[0]; i++) {
            Thread.sleep(50);
            TestProgram.onEdt(() -> ok[0] = done.getAsBoolean());
        }
    }

    /** Selects the patient's domain node in the tree and the area's tab, as a user does. */
    private static ProblemAreaForm open(int nr, String field) throws Exception {
        ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(field);
        TestProgram.onEdt(() -> {
            Enumeration nodes = ((DefaultMutableTreeNode) tree.getModel().getRoot()).depthFirstEnumeration();
            while (nodes.hasMoreElements()) {
                Object node = nodes.nextElement();
                if (node instanceof ProblemDomainTreeNode && ((ProblemDomainTreeNode) node).getDomain() == area.getDomain()
                    && Integer.toString(nr).equals(((ValueSet) ((ProblemDomainTreeNode) node).getUserObject()).getValue("aufn_nr"))) {
                    tree.setSelectionPath(new TreePath(((ProblemDomainTreeNode) node).getPath()));
                }
            }
            viewer.setSelectedIndex(area.getDomain().getProblemAreas().indexOf(area));
        });
        ProblemAreaForm form = area.getForm();
        until(() -> form.isShowing() && form.getRecord() != null);
        return form;
    }

    /** Leaves the patient (the institute node) and opens the area again. */
    private static ProblemAreaForm reopen(int nr, String field) throws Exception {
        TestProgram.onEdt(() -> tree.setSelectionRow(0));
        return open(nr, field);
    }

    private static void edit(ProblemAreaForm form) throws Exception {
        TestProgram.onEdt(() -> TestProgram.button(form, "Bearbeiten").doClick());
        TestProgram.onEdt(() -> { });
    }

    /** Saves; returns what the essential-field check lists, and whether its report was printed. */
    private static String save(ProblemAreaForm form) throws Exception {
        TestProgram.onEdt(() -> TestProgram.button(form, "Speichern").doClick());
        StringBuilder listed = new StringBuilder();
        TestProgram.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof MessageDialog && w.isShowing()) {
                    JList list = TestProgram.all(w, JList.class, l -> true).get(0);
                    for (int i = 0; i < list.getModel().getSize(); i++) {
                        listed.append(((JLabel) list.getModel().getElementAt(i)).getText()).append('\n');
                    }
                }
                if (w.isShowing() && (w instanceof MessageDialog || w instanceof Frame && ((Frame) w).getTitle().startsWith("Seite"))) {
                    listed.append(w instanceof MessageDialog ? "" : "printed\n");
                    w.dispose();
                }
            }
        });
        return listed.toString();
    }

    private static InputElement input(Container form, String field) {
        return (InputElement) TestProgram.all(form, JComponent.class,
            c -> c instanceof InputElement && field.equals(((InputElement) c).getFieldName())).get(0);
    }

    private static void click(Container form, String field, int button) {
        TestProgram.all((Container) input(form, field), AbstractButton.class, b -> true).get(button).doClick();
    }

    /** Clicks the given button (or the last) of every radio group of the form. */
    private static void clickAll(Container form, int button) {
        for (InputMultiRadio radio : TestProgram.all(form, InputMultiRadio.class, r -> r.isEditable())) {
            java.util.List<AbstractButton> buttons = TestProgram.all(radio, AbstractButton.class, b -> true);
            buttons.get(Math.min(button, buttons.size() - 1)).doClick();
        }
    }

    /** The values the form's own inputs show, by field. */
    private static Map<String, String> values(Container form) {
        Map<String, String> values = new TreeMap<>();
        for (JComponent c : TestProgram.all(form, JComponent.class, c -> c instanceof InputElement && ((InputElement) c).isEditable())) {
            values.put(((InputElement) c).getFieldName(), ((InputElement) c).getValue());
        }
        values.remove("Linie");
        return values;
    }

    /** Fills every radio group, saves, reopens: the form shows the saved values again. */
    private static Map<String, String> fillSaveReload(int nr, String field, int button) throws Exception {
        ProblemAreaForm form = open(nr, field);
        edit(form);
        Map<String, String> saved = new TreeMap<>();
        TestProgram.onEdt(() -> {
            clickAll(form, button);
            saved.putAll(values(form));
        });
        save(form);
        ProblemAreaForm again = reopen(nr, field);
        until(() -> saved.equals(values(again)));
        TestProgram.onEdt(() -> assertEquals(saved, values(again), field));
        return saved;
    }

    @Test
    void closingAnEditedFormAsksOnce() throws Exception {
        patient(5001, "1960-06-15", "M", "2003-06-15", "D");
        edit(open(5001, "ad1"));
        TestProgram.takeMessages();
        TestProgram.dialogAnswer = "Nein";
        try {
            TestProgram.onEdt(() -> tree.setSelectionRow(0));
            Thread.sleep(500);
        } finally {
            TestProgram.dialogAnswer = null;
        }
        assertEquals(1, TestProgram.takeMessages().split("Ungespeichertes Formular", -1).length - 1);
    }
}
