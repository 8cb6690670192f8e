package velrilix;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import velrilix.database.ConnectionPool;
import velrilix.database.Database;
import velrilix.database.LoginDialog;
import velrilix.factory.PluginViewFactory;
import velrilix.gui.dialog.MDialog;

/**
 * Runs the programs as a user does: in the working directory target/test-run (a copy of data/,
 * see pom.xml), against the tests' own database (velrilix_test, or the system property
 * velrilix.testdb). The login dialog is answered as a user answers it, and the program's other dialogs
 * are answered with "Ok" or "Ja" (or dialogAnswer), their texts kept for takeMessages().
 */
public final class TestProgram {
    /**
     * All tests of one run share this database; setup() drops every table in it.
     */
    public static final String DATABASE = System.getProperty("velrilix.testdb", "velrilix_test");
    public static final String SOURCE = "localhost:3306/" + DATABASE + "?jdbcCompliantTruncation=false&nullDatabaseMeansCurrent=true";
    public static final int INSTITUTE = 1234;
    public static final String ADMIN = "velrilixadmin";
    public static final String ADMIN_PIN = "admin";
    public static final String USER_PIN = "velrilix";

    private static boolean setupDone;
    private static boolean programStarted;
    /**
     * Written by a test thread and read and cleared by the answerer on the event thread, hence
     * volatile.
     */
    private static volatile String[] loginAnswer;
    /** The button that answers the program's dialogs; null: "Ok" or "Ja". */
    public static volatile String dialogAnswer;
    private static final List<String> confirmed = new ArrayList<>();

    static {
        // Started when the class is loaded, so dialogs are answered for every test that touches
        // this class. As a daemon it does not keep the JVM alive.
        Thread answerer = new Thread(TestProgram::answerDialogs, "dialog answerer");
        answerer.setDaemon(true);
        answerer.start();
    }

    private TestProgram() {
    }

    /** Plain JDBC to the tests' database, as administrator. */
    public static Connection sql() throws Exception {
        return DriverManager.getConnection("jdbc:mariadb://" + SOURCE, ADMIN, ADMIN_PIN);
    }

    public static String query(String select) throws Exception {
        try (Connection c = sql(); Statement s = c.createStatement(); ResultSet r = s.executeQuery(select)) {
            return r.next() ? r.getString(1) : null;
        }
    }

    /** Runs SQL statements on the tests' database, as administrator. */
    public static void update(String... statements) throws Exception {
        try (Connection c = sql(); Statement s = c.createStatement()) {
            for (String statement : statements) {
                s.executeUpdate(statement);
            }
        }
    }

    /** Waits up to a minute until the condition, read on the event thread, holds; tells whether it does. */
    public static boolean until(BooleanSupplier done) throws Exception {
        boolean[] ok = new boolean[1];
        // 600 rounds of 100 ms give about a minute. The condition reads Swing state, so it is
        // evaluated on the event thread.
        for (int i = 0; i < 600 && !ok[0]; i++) {
            onEdt(() -> ok[0] = done.getAsBoolean());
            if (!ok[0]) {
                Thread.sleep(100);
            }
        }
        return ok[0];
    }

    /** The next login dialog is answered with this name, password and user type ("Administrator", ...). */
    public static void answerLogin(String name, String pin, String type) {
        loginAnswer = new String[] {name, pin, type};
    }

    /** Runs velrilix.Setup once per test run, on an empty database and without configuration. */
    public static synchronized void setup() throws Exception {
        if (setupDone) {
            return;
        }
        // Removes the configuration so Setup runs as on a first install.
        new File("config.properties").delete();
        new File("data/connect/velrilixWork.properties").delete();
        // listFiles returns null when data/filter does not exist, so the loop needs that
        // directory.
        File[] filters = new File("data/filter").listFiles((dir, name) -> name.endsWith(".properties"));
        for (File f : filters) {
            f.delete();
        }
        try (Connection c = sql(); Statement s = c.createStatement()) {
            // All table names are read first; only then are they dropped, one by one.
            ResultSet tables = c.getMetaData().getTables(DATABASE, null, "%", null);
            List<String> names = new ArrayList<>();
            while (tables.next()) {
                names.add(tables.getString("TABLE_NAME"));
            }
            for (String name : names) {
                s.executeUpdate("DROP TABLE `" + name + "`");
            }
        }
        runSetup();
        setupDone = true;
    }

    /**
     * Fills the setup wizard as a user does (the institute number where it is still open, the
     * tests' database as source), presses Ok, logs in as administrator and waits for "Fertig".
     */
    public static void runSetup() throws Exception {
        // Makes the pool re-read the connection files, which a previous run may have written.
        ConnectionPool.reloadConnections();
        onEdt(() -> new Setup());
        JFrame frame = (JFrame) waitFor(w -> w instanceof JFrame && ((JFrame) w).getTitle().contains("Setup"));
        onEdt(() -> {
            List<JTextField> fields = all(frame, JTextField.class, f -> true);
            // The source field is the one prefilled with "localhost...". The first empty enabled
            // field takes the institute number; on a second run there may be none, hence
            // ifPresent.
            fields.stream().filter(f -> f.getText() != null && f.getText().startsWith("localhost"))
                .findFirst().get().setText(SOURCE);
            fields.stream().filter(f -> f.isEnabled() && (f.getText() == null || f.getText().isEmpty()))
                .findFirst().ifPresent(f -> f.setText(Integer.toString(INSTITUTE)));
            for (int i = 0; i < 3; i++) {
                button(frame, "Weiter").doClick();
            }
        });
        // Saving asks for a login, so the administrator answer must be ready before the click.
        answerLogin(ADMIN, ADMIN_PIN, "Administrator");
        // invokeLater leaves this thread free to poll, with its own two-minute limit, instead of
        // waiting for the click to finish.
        SwingUtilities.invokeLater(() -> button(frame, "Speichern").doClick());
        long end = System.currentTimeMillis() + 120000;
        while (all(frame, AbstractButton.class, b -> "Fertig".equals(b.getText()) && b.isEnabled()).isEmpty()) {
            if (System.currentTimeMillis() > end) {
                throw new IllegalStateException("Setup did not finish");
            }
            Thread.sleep(200);
        }
        onEdt(frame::dispose);
        Properties config = new Properties();
        try (FileInputStream in = new FileInputStream("config.properties")) {
            config.load(in);
        }
        // Setup reports failures in dialogs; their texts, collected by the answerer, go into the
        // exception.
        if (config.getProperty("connection") == null) {
            throw new IllegalStateException("Setup failed: " + takeMessages());
        }
    }

    /** Starts velrilix.Velrilix once per test run, after Setup, logged in as administrator. */
    public static synchronized void start() throws Exception {
        setup();
        if (!programStarted) {
            answerLogin(ADMIN, ADMIN_PIN, "Administrator");
            Velrilix.main(new String[0]);
            programStarted = true;
        }
    }

    /** A database object as Velrilix makes it, not yet connected. */
    public static Database programDatabase() {
        ConnectionPool.reloadConnections();
        Database db = ConnectionPool.createSQLTablePool(ConnectionPool.getConnection("velrilixWork"));
        db.setAllowAdmin(true);
        db.setAllowNewUser(true);
        db.setUseDefaultUser(true);
        db.setCheckStructure(true);
        return db;
    }

    public static void onEdt(Runnable r) throws Exception {
        // invokeAndWait throws when called from the event thread itself, so the runnable is run
        // directly there.
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeAndWait(r);
        }
    }

    public static Window waitFor(Predicate<Window> which) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && which.test(w)) {
                    return w;
                }
            }
            Thread.sleep(100);
        }
        throw new IllegalStateException("window not shown");
    }

    /**
     * Depth first, in component order; callers rely on this order when they pick results by index.
     * The root itself is never included.
     */
    public static <T extends Component> List<T> all(Container root, Class<T> type, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && which.test(type.cast(c))) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(all((Container) c, type, which));
            }
        }
        return found;
    }

    public static AbstractButton button(Container root, String text) {
        // The first match; throws when no button has this text.
        return all(root, AbstractButton.class, b -> text.equals(b.getText())).get(0);
    }

    /** Answers the login dialog with the prepared answer and confirms the program's other dialogs. */
    private static void answerDialogs() {
        // Polls every 100 ms for showing MDialogs and answers them on the event thread.
        while (true) {
            try {
                Thread.sleep(100);
                for (Window w : Window.getWindows()) {
                    if (w instanceof MDialog && w.isShowing()) {
                        SwingUtilities.invokeAndWait(() -> answer((MDialog) w));
                    }
                }
            } catch (Exception e) {
                // the dialog closed meanwhile
            }
        }
    }

    private static void answer(JDialog dialog) {
        // The dialog may have closed between the poll and this run on the event thread.
        if (!dialog.isShowing()) {
            return;
        }
        if (dialog instanceof LoginDialog) {
            String[] answer = loginAnswer;
            // A login dialog without a prepared answer is left open until one is set.
            if (answer == null) {
                return;
            }
            // Cleared so that one answer serves exactly one login dialog.
            loginAnswer = null;
            List<JTextField> fields = all(dialog, JTextField.class, f -> true);
            fields.get(0).setText(answer[0]);
            fields.get(1).setText(answer[1]);
            all(dialog, JComboBox.class, b -> true).get(0).setSelectedItem(answer[2]);
            button(dialog, "Login").doClick();
            return;
        }
        String wanted = dialogAnswer;
        List<AbstractButton> buttons = all(dialog, AbstractButton.class, b -> wanted != null
            ? wanted.equals(b.getText()) : MDialog.BUTTON_OK.equals(b.getText()) || MDialog.BUTTON_YES.equals(b.getText()));
        // A dialog without the wanted button is neither answered nor recorded.
        if (buttons.isEmpty()) {
            return;
        }
        // The title, labels and text areas are recorded before the click, because the click may
        // close the dialog.
        StringBuilder text = new StringBuilder(String.valueOf(dialog.getTitle()));
        for (JLabel l : all(dialog, JLabel.class, l -> l.getText() != null)) {
            text.append(' ').append(l.getText());
        }
        for (JTextArea a : all(dialog, JTextArea.class, a -> true)) {
            text.append(' ').append(a.getText());
        }
        synchronized (confirmed) {
            confirmed.add(text.toString());
        }
        buttons.get(0).doClick();
    }

    /** Whether the cost-bearer choice of the new-patient form offers the text. */
    public static boolean offered(String text) {
        for (JComboBox<?> box : all(PluginViewFactory.getPluginView("newPatient").getComponent(), JComboBox.class, b -> true)) {
            for (int i = 0; i < box.getItemCount(); i++) {
                // Exact match against each item of every combo box of the new-patient view.
                if (text.equals(box.getItemAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The program's messages shown in dialogs since the last call. */
    public static String takeMessages() {
        // Join and clear under the same lock as answer(), so no message is lost between the two.
        synchronized (confirmed) {
            String all = String.join("\n", confirmed);
            confirmed.clear();
            return all;
        }
    }
}
