/*
 * Opens the views under "Administration" and changes the institute's master data through them the
 * way a user would. Each view is fetched by name from PluginViewFactory and made the viewer's
 * selected tab while the Administration node is selected. Tests then press buttons, type into
 * fields or table cells and compare the database afterwards. Tests that overwrite shipped values
 * write the old values back with TestProgram.update, so the other tests still find them. All tests
 * run against the one program that TestProgram.start launches.
 */
package velrilix.form;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.TestProgram;
import velrilix.Velrilix;
import velrilix.database.Database;
import velrilix.factory.PluginViewFactory;
import velrilix.form.input.InputFloat;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginViewer;

/** The five views under the tree node "Administration", for institute 1234. */
class AdministrationTest {

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
    }

    /** Selects the institute node's child of this caption, or the institute node itself. */
    private static void select(String caption) {
        JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
        for (int i = 0; i < node.getChildCount(); i++) {
            if (((FlexibleTreeNode) node.getChildAt(i)).getText().equals(caption)) {
                node = (DefaultMutableTreeNode) node.getChildAt(i);
                break;
            }
        }
        tree.setSelectionPath(new TreePath(node.getPath()));
    }

    /** Selects the node "Administration" and the view's tab, as a user clicks them. */
    private static PluginForm open(String name) throws Exception {
        // setSelectedComponent throws IllegalArgumentException when the view is not a tab of the
        // viewer.
        PluginForm form = (PluginForm) PluginViewFactory.getPluginView(name);
        TestProgram.onEdt(() -> {
            select("Administration");
            TestProgram.all(Velrilix.screen, PluginViewer.class, v -> true).get(0).setSelectedComponent(form);
        });
        return form;
    }

    private static void click(PluginForm form, String... buttons) throws Exception {
        // The buttons are pressed in the given order within one event-thread run.
        TestProgram.onEdt(() -> {
            for (String b : buttons) {
                TestProgram.button(form, b).doClick();
            }
        });
        // Waits until the events queued by the clicks have run.
        TestProgram.onEdt(() -> { });
    }

    private static int row(JTable table, String field, String value) {
        for (int i = 0; i < table.getRowCount(); i++) {
            // Column 0 holds the TableLine of each row, and the field is read from its data; -1
            // means no row matches.
            if (value.equals(((TableLine) table.getValueAt(i, 0)).myData.getValue(field))) {
                return i;
            }
        }
        return -1;
    }

    @Test
    void costBearerIsAddedOfferedToPatientsAndDeleted() throws Exception {
        PluginForm form = open("editKostentraeger");
        JTable table = TestProgram.all(form, JTable.class, t -> true).get(0);
        // The expected key is one above the current maximum, read before the entry is added.
        String key = TestProgram.query("SELECT MAX(kostentraeger_schl) + 1 FROM kostentraeger_stamm WHERE instituts_nr=1234");
        click(form, "Bearbeiten");
        TestProgram.onEdt(() -> TestProgram.all(form, JTextField.class, f -> true).get(0).setText("Kasse Sechs"));
        // "Hinzufügen" takes the text typed into the first text field and "Speichern" writes the
        // list.
        click(form, "Hinzufügen", "Speichern");
        assertEquals(key, TestProgram.query("SELECT kostentraeger_schl FROM kostentraeger_stamm"
            + " WHERE instituts_nr=1234 AND kostentraeger_text='Kasse Sechs' AND aenderbar=1"));
        // The new entry shows up in the new-patient form's choices without a restart.
        assertTrue(TestProgram.offered("Kasse Sechs"));

        click(form, "Bearbeiten");
        // in edit mode the list holds only the entries added here, not the shipped ones
        assertEquals(TestProgram.query("SELECT COUNT(*) FROM kostentraeger_stamm WHERE instituts_nr=1234 AND aenderbar=1"),
            Integer.toString(table.getRowCount()));
        TestProgram.onEdt(() -> {
            int own = row(table, "kostentraeger_text", "Kasse Sechs");
            // If the entry were missing, row would give -1 and the selection call would throw.
            table.setRowSelectionInterval(own, own);
        });
        click(form, "Löschen", "Speichern");
        assertEquals("0", TestProgram.query("SELECT COUNT(*) FROM kostentraeger_stamm WHERE kostentraeger_text='Kasse Sechs'"));
        // After deleting, the entry is no longer offered to new patients.
        assertFalse(TestProgram.offered("Kasse Sechs"));
    }

    @Test
    void menAndWomenLabNormValuesAreLoadedAndSaved() throws Exception {
        PluginForm form = open("editLaborwerteUmrechnung");
        click(form, "Bearbeiten");
        String[] fields = {"hbaO_mittelwert_m", "hbaO_standardabweichung_m", "hbaU_mittelwert_m", "hbaU_standardabweichung_m",
            "hbaO_mittelwert_f"};
        TestProgram.onEdt(() -> {
            for (int i = 0; i < fields.length; i++) {
                String field = fields[i];
                InputFloat input = TestProgram.all(form, InputFloat.class, f -> field.equals(f.getFieldName())).get(0);
                // Every field must already hold a loaded value before it is overwritten.
                assertFalse(input.getText().isEmpty(), field);
                // Gives 7.1 for the first field up to 11.1 for the fifth.
                input.setText(String.format("%.1f", 7.1 + i));
            }
            TestProgram.button(form, "Speichern").doClick();
        });
        assertEquals("7.1 8.1 9.1 10.1 11.1", TestProgram.query("SELECT CONCAT_WS(' ', hbaO_mittelwert_m, hbaO_standardabweichung_m,"
            + " hbaU_mittelwert_m, hbaU_standardabweichung_m, hbaO_mittelwert_f) FROM laborwerte_umrechnung WHERE instituts_nr=1234"));
        // Puts the values back, so the other tests see the same lab norms.
        TestProgram.update("UPDATE laborwerte_umrechnung SET hbaO_mittelwert_m=6, hbaO_standardabweichung_m=0.5, hbaU_mittelwert_m=4,"
            + " hbaU_standardabweichung_m=0.5, hbaO_mittelwert_f=6 WHERE instituts_nr=1234");
    }

    /** Opens the view in edit mode, types each text into its column of the first row as a user does and saves. */
    private static void typeIntoFirstRow(String view, int[] columns, String... texts) throws Exception {
        PluginForm form = open(view);
        click(form, "Bearbeiten");
        JTable table = TestProgram.all(form, JTable.class, t -> true).get(0);
        TestProgram.onEdt(() -> {
            for (int i = 0; i < columns.length; i++) {
                // editCellAt starts the cell's editor, and stopCellEditing hands the typed text to
                // the table before the next column is edited; columns and texts are paired by
                // index.
                table.editCellAt(0, columns[i]);
                ((JTextField) table.getEditorComponent()).setText(texts[i]);
                table.getCellEditor().stopCellEditing();
            }
            TestProgram.button(form, "Speichern").doClick();
        });
    }

    /** The first row of the table (lowest percentile rank) is the one the view shows first. */
    private static final String FIRST = " WHERE instituts_nr=1234 ORDER BY prozentrang LIMIT 1";

    @Test
    void psychoScaleIsSavedAndTakesWholeNumbersOnly() throws Exception {
        String select = "SELECT CONCAT_WS(' ', skala_umgang, skala_angst) FROM psycho_skalen" + FIRST;
        String[] old = TestProgram.query(select).split(" ");
        // "3.5" goes into column 1, and 17 into column 2.
        typeIntoFirstRow("editPsycho", new int[] {1, 2}, "3.5", "17");
        // The fraction is refused, so skala_umgang keeps its old value while skala_angst takes 17.
        assertEquals(old[0] + " 17", TestProgram.query(select));
        // Only skala_angst changed, so only that column is restored.
        TestProgram.update("UPDATE psycho_skalen SET skala_angst=" + old[1] + FIRST);
    }

    @Test
    void iresRankIsSaved() throws Exception {
        String old = TestProgram.query("SELECT andere FROM mini_ires_prozentrangwerte" + FIRST);
        typeIntoFirstRow("editIres", new int[] {3}, String.format("%.2f", 7.25));
        assertEquals("7.25", TestProgram.query("SELECT andere FROM mini_ires_prozentrangwerte" + FIRST));
        TestProgram.update("UPDATE mini_ires_prozentrangwerte SET andere=" + old + FIRST);
    }

    /** Adds the names in the user view in edit mode, marks the rows of the marked names and saves. */
    private static void editUsers(PluginForm form, String[] added, String... marked) throws Exception {
        JTable table = TestProgram.all(form, JTable.class, t -> true).get(0);
        click(form, "Bearbeiten");
        TestProgram.onEdt(() -> {
            // Each name is typed into the first text field and added as its own row.
            for (String name : added) {
                TestProgram.all(form, JTextField.class, f -> true).get(0).setText(name);
                TestProgram.button(form, "Hinzufügen").doClick();
            }
            // Clearing the selection first means "Löschen" removes only the marked rows, and none
            // when no name is marked.
            table.clearSelection();
            for (String name : marked) {
                int row = row(table, "benutzer_name", name);
                table.addRowSelectionInterval(row, row);
            }
            TestProgram.button(form, "Löschen").doClick();
            TestProgram.button(form, "Speichern").doClick();
        });
    }

    @Test
    void usersGetTheNextNumbersLogInAndAreDeleted() throws Exception {
        PluginForm form = open("editUser");
        String users = "SELECT GROUP_CONCAT(benutzer_nr ORDER BY benutzer_nr) FROM benutzer_nummer"
            + " WHERE instituts_nr=1234 AND benutzer_name LIKE 'Sechs%'";
        // With no users MAX is NULL, COALESCE gives 0 and GREATEST gives 1001; with a maximum of
        // 1003 the next number is 1004.
        int next = Integer.parseInt(TestProgram.query("SELECT GREATEST(1001, COALESCE(MAX(benutzer_nr) + 1, 0))"
            + " FROM benutzer_nummer WHERE instituts_nr=1234"));
        editUsers(form, new String[] {"Sechs-Eins"});
        editUsers(form, new String[] {"Sechs-Zwei", "Sechs-Drei"});
        // Numbers are consecutive across two separate saves.
        assertEquals(next + "," + (next + 1) + "," + (next + 2), TestProgram.query(users));

        Database db = TestProgram.programDatabase();
        // The answer is picked up by TestProgram's dialog answerer when the login dialog of
        // connect appears.
        TestProgram.answerLogin("Sechs-Drei", TestProgram.USER_PIN, "Normaler Benutzer");
        db.connect();
        // The new user logs in with the common user password and gets the number assigned at
        // saving.
        assertEquals(next + 2, db.getUserNumber());

        // a row added and marked before saving is not written
        editUsers(form, new String[] {"Sechs-Vier"}, "Sechs-Eins", "Sechs-Zwei", "Sechs-Drei", "Sechs-Vier");
        // With all four rows gone, GROUP_CONCAT over no rows is NULL, so the query returns null.
        assertEquals(null, TestProgram.query(users));
    }
}
