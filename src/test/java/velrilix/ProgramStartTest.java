/*
 * Checks the started program's main window: the top-level tree captions, the institute form and
 * the administrator's user number. It then saves an institute name through the form and follows it
 * into the database, Configuration and the tree's root text. It also checks that the Info menu
 * item raises a dialog, that a menu bar built in debug mode ends with a "Debug" menu, and that
 * FilterFactory.saveFilters writes the patients filter file. The program is shared with the other
 * test classes through TestProgram.start.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.util.Properties;

import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.factory.FilterFactory;
import velrilix.form.input.InputText;
import velrilix.gui.MMainMenuBar;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginViewer;

/** Start, institute data, info, debug menu and filters saved on exit. */
class ProgramStartTest {

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
        // the institute's node, whose form the program shows at its start
        TestProgram.onEdt(() -> TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0).setSelectionRow(0));
    }

    /**
     * Gives the root's text and its direct children's texts, joined with '|'.
     */
    private static String treeText() {
        JTree tree = TestProgram.all(Velrilix.screen, JTree.class, t -> true).get(0);
        TreeModel model = tree.getModel();
        StringBuilder text = new StringBuilder(((FlexibleTreeNode) model.getRoot()).getText());
        for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
            text.append('|').append(((FlexibleTreeNode) model.getChild(model.getRoot(), i)).getText());
        }
        return text.toString();
    }

    @Test
    void mainWindowShowsTreeMenuAndInstituteForm() {
        assertTrue(Velrilix.screen.isShowing());
        String tree = treeText();
        assertTrue(tree.contains("Administration") && tree.contains("Import / Export") && tree.contains("Patienten"), tree);
        assertFalse(TestProgram.all(Velrilix.screen, JLabel.class, l -> "Institutsdaten bearbeiten".equals(l.getText())).isEmpty());
        // The administrator who logged in at start has user number 1000.
        assertEquals(1000, Configuration.getUserNumber());
    }

    @Test
    void savedInstituteNameReachesTreeAndConfiguration() throws Exception {
        TestProgram.onEdt(() -> {
            TestProgram.button(Velrilix.screen, "Bearbeiten").doClick();
            TestProgram.all(Velrilix.screen, InputText.class, f -> "institut_name1".equals(f.getFieldName())).get(0)
                .setText("Reha-Klinik am See");
            TestProgram.button(Velrilix.screen, "Speichern").doClick();
        });
        assertEquals("Reha-Klinik am See", TestProgram.query("SELECT institut_name1 FROM institut WHERE instituts_nr=1234"));
        assertEquals("Reha-Klinik am See", Configuration.getInstituteName());
        // The empty event-thread call waits until the events queued by saving, such as the tree's
        // update, have run before the root text is read.
        TestProgram.onEdt(() -> { });
        assertTrue(treeText().startsWith("Reha-Klinik am See"), treeText());
    }

    @Test
    void infoDialogDebugMenuAndFilterSaving() throws Exception {
        MMainMenuBar menu = (MMainMenuBar) Velrilix.screen.getJMenuBar();
        // Clears earlier messages, so a non-empty result below can only come from the Info dialog
        // that the answerer confirmed.
        TestProgram.takeMessages();
        TestProgram.onEdt(() -> TestProgram.all(menu.getMenu(0).getPopupMenu(), JMenuItem.class,
            i -> i.getText().equals("Info")).get(0).doClick());
        assertFalse(TestProgram.takeMessages().isEmpty());

        // Debug mode is switched on only while this menu bar is built and then off again, so the
        // shared configuration stays in normal mode.
        Configuration.setDebugMode(true);
        MMainMenuBar debugMenu = new MMainMenuBar(new PluginViewer());
        Configuration.setDebugMode(false);
        assertEquals("Debug", ((JMenu) debugMenu.getComponent(debugMenu.getMenuCount() - 1)).getText());
        // The program's own menu bar, built without debug mode, has 2 menus.
        assertEquals(2, menu.getMenuCount());

        FilterFactory.saveFilters();
        Properties saved = new Properties();
        // The relative path resolves against the working directory the tests run in.
        try (FileInputStream in = new FileInputStream("data/filter/patients.properties")) {
            saved.load(in);
        }
        assertEquals("Institute:Institut:yes:yes", saved.getProperty("filter_instituts_nr"));
    }
}
