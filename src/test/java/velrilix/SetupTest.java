/*
 * Prepares the program once for the class through TestProgram.setup, then checks what it left
 * behind: two properties files, the table count of the test schema and the default rows imported
 * for institute 1234. Another test runs setup a second time and checks that edited rows are kept.
 * The login tests drive Database.connect with prepared dialog answers, read success from isValid
 * and collect error texts into a message list. All tests share one database, so users registered
 * in one test stay there for the others.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.database.Database;
import velrilix.message.Message;

/** Setup and the login paths of the main program, against the real MariaDB. */
class SetupTest {

    /**
     * Runs once before all tests of the class, so every test sees the same prepared schema and
     * files.
     */
    @BeforeAll
    static void setup() throws Exception {
        TestProgram.setup();
    }

    /**
     * Reads a properties file relative to the working directory; try-with-resources closes the
     * stream even when load fails.
     */
    private static Properties load(String file) throws Exception {
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        return p;
    }

    @Test
    void setupCreatesTablesImportsDefaultsAndWritesConfiguration() throws Exception {
        // The file is loaded anew for each assertion; both the connection name and the institute
        // number must be present in config.properties.
        assertEquals("velrilixWork", load("config.properties").getProperty("connection"));
        assertEquals("1234", load("config.properties").getProperty("institute_number"));
        // The connection file is named after the connection value checked above, so the two must
        // agree.
        assertEquals(TestProgram.SOURCE, load("data/connect/velrilixWork.properties").getProperty("source"));
        // Counts every table the test schema holds after setup, so adding or dropping a table
        // changes this expected 28.
        assertEquals("28", TestProgram.query("SELECT COUNT(*) FROM information_schema.tables WHERE table_schema='"
            + TestProgram.DATABASE + "'"));
        // Defaults are imported under the configured institute 1234, which is why each count
        // filters on it.
        assertEquals("5", TestProgram.query("SELECT COUNT(*) FROM kostentraeger_stamm WHERE instituts_nr=1234"));
        assertEquals("10", TestProgram.query("SELECT COUNT(*) FROM psycho_skalen WHERE instituts_nr=1234"));
        assertEquals("10", TestProgram.query("SELECT COUNT(*) FROM mini_ires_prozentrangwerte WHERE instituts_nr=1234"));
        assertEquals("6", TestProgram.query("SELECT hbaO_mittelwert_m FROM laborwerte_umrechnung WHERE instituts_nr=1234"));
    }

    @Test
    void secondSetupLeavesFilledTablesAlone() throws Exception {
        // Gives row 5 a text that setup would not write, so any import over the row would show up.
        TestProgram.update("UPDATE kostentraeger_stamm SET kostentraeger_text='Eigene Kasse' WHERE kostentraeger_schl=5");
        TestProgram.runSetup();
        // If setup refilled the table, the text would change back or the count would grow past 5.
        assertEquals("Eigene Kasse", TestProgram.query("SELECT kostentraeger_text FROM kostentraeger_stamm WHERE kostentraeger_schl=5"));
        assertEquals("5", TestProgram.query("SELECT COUNT(*) FROM kostentraeger_stamm"));
        // Puts back the imported text so later tests see the row as setup left it.
        TestProgram.update("UPDATE kostentraeger_stamm SET kostentraeger_text='Selbstzahler' WHERE kostentraeger_schl=5");
    }

    /**
     * Builds a fresh program database, routes its error messages into messages, queues the answers
     * for the login dialog and then connects; callers read the outcome from isValid and
     * getUserNumber.
     */
    private static Database login(String name, String pin, String type, List<Message> messages) {
        Database db = TestProgram.programDatabase();
        db.setErrorOutput(messages::add);
        // The answers must be queued before connect, because connect is where the login dialog
        // asks for them.
        TestProgram.answerLogin(name, pin, type);
        db.connect();
        return db;
    }

    @Test
    void newUserGetsNextNumberAndLogsInAgain() throws Exception {
        List<Message> messages = new ArrayList<>();
        Database first = login("Erika", TestProgram.USER_PIN, "Neuer Benutzer", messages);
        // The backslash, hyphen and double quotes in this name check that such characters survive
        // storing and lookup.
        String otto = "KLINIK\\Hans-Otto \"Hotte\"";
        Database second = login(otto, TestProgram.USER_PIN, "Neuer Benutzer", messages);
        assertTrue(first.isValid() && second.isValid(), messages.toString());
        // Users registered one after another get consecutive numbers.
        assertEquals(first.getUserNumber() + 1, second.getUserNumber());
        assertTrue(first.getUserNumber() >= 1001);
        assertEquals(Integer.toString(first.getUserNumber()),
            TestProgram.query("SELECT benutzer_nr FROM benutzer_nummer WHERE benutzer_name='Erika' AND instituts_nr=1234"));

        // Logging in again as a normal user must find the stored number rather than create a new
        // one.
        Database again = login("Erika", TestProgram.USER_PIN, "Normaler Benutzer", messages);
        assertTrue(again.isValid(), messages.toString());
        assertEquals(first.getUserNumber(), again.getUserNumber());
        assertEquals(second.getUserNumber(), login(otto, TestProgram.USER_PIN, "Normaler Benutzer", messages).getUserNumber());

        // Registering a name that already exists is refused.
        Database twice = login("Erika", TestProgram.USER_PIN, "Neuer Benutzer", messages);
        assertFalse(twice.isValid());
    }

    @Test
    void shortNameUnknownUserAndEmptyPasswordAreRefused() {
        List<Message> messages = new ArrayList<>();
        // A three-letter name is too short, and the first collected message states the minimum
        // length.
        assertFalse(login("Ida", TestProgram.USER_PIN, "Neuer Benutzer", messages).isValid());
        assertTrue(messages.get(0).getComment().contains("mindestens 4"), messages.get(0).getComment());
        // An unknown name, an empty PIN and a wrong admin PIN are each refused; their messages are
        // collected but not checked.
        assertFalse(login("Niemand", TestProgram.USER_PIN, "Normaler Benutzer", messages).isValid());
        assertFalse(login("Erika", "", "Normaler Benutzer", messages).isValid());
        assertFalse(login(TestProgram.ADMIN, "falsch", "Administrator", messages).isValid());
    }
}
