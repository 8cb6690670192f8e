/*
 * Tests the program's print functions against seeded data, with Printer.myJob replaced by
 * ImagePrinter, which paints each page of a submitted book into an image and records the page
 * format, the layout and the field values that layout shows. The test data lives in admission
 * numbers 9100 to 9599 of institutes 1234 and 4321 and is rebuilt in start. Tests drive the GUI on
 * the event thread the way a user does: they open a print view from menu 1, set the admission
 * filter, press Drucken, and wait in print until the expected number of books has arrived. Several
 * tests then read columns of patienten back to see which admissions printing changed.
 */
package velrilix.form.printer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.InfoSheet;
import velrilix.TestProgram;
import velrilix.Velrilix;
import velrilix.database.NameSet;
import velrilix.database.StringSet;
import velrilix.database.ValueSet;
import velrilix.database.filter.RecordFilter;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.PluginViewFactory;
import velrilix.form.PluginForm;
import velrilix.form.ProblemAreaForm;
import velrilix.form.input.InputElement;
import velrilix.gui.MFrame;
import velrilix.gui.MIntegerField;
import velrilix.patient.Patient;
import velrilix.view.filter.InstituteFilterView;
import velrilix.view.filter.IntegerFilterView;
import velrilix.view.pluginview.PluginViewer;

/** Printing: requested modules, problem sheets, ADDK, Diabetes-Check, one form, screen and margins. */
class PrintingTest {

    /** Stands in for the printer: renders each page of a book into an image and notes the values its print layout shows. */
    static final class ImagePrinter extends PrinterJob {
        /**
         * The lists are Vectors and fail is volatile because printing and the test's reads may run
         * on different threads; the tests read these lists by index counted from the end.
         */
        final List<List<BufferedImage>> books = new Vector<>();
        final List<Map<String, String>> shown = new Vector<>();
        final List<PageFormat> formats = new Vector<>();
        final List<MPrintLayout> layouts = new Vector<>();
        /**
         * When set, print throws before painting anything, so nothing is recorded for that call.
         */
        volatile boolean fail;
        private Pageable book;

        public void setPageable(Pageable document) {
            book = document;
        }

        /**
         * Paints every page, then finds the layout that produced the book; books, shown and
         * formats each gain exactly one entry per successful call, so their indices match.
         */
        public void print() throws PrinterException {
            if (fail) {
                throw new PrinterException("kein Drucker");
            }
            List<BufferedImage> pages = new ArrayList<>();
            for (int i = 0; i < book.getNumberOfPages(); i++) {
                PageFormat f = book.getPageFormat(i);
                // The image has the paper size in points, truncated to int; the white fill means
                // that any black pixel painted() finds was drawn by the printable.
                BufferedImage image = new BufferedImage((int) f.getWidth(), (int) f.getHeight(), BufferedImage.TYPE_INT_RGB);
                Graphics2D g = image.createGraphics();
                g.setColor(Color.white);
                g.fillRect(0, 0, image.getWidth(), image.getHeight());
                // Clipping to the imageable area keeps anything drawn into the margins out of the
                // image.
                g.setClip((int) f.getImageableX(), (int) f.getImageableY(), (int) f.getImageableWidth(), (int) f.getImageableHeight());
                book.getPrintable(i).print(g, f, i);
                pages.add(image);
            }
            Map<String, String> values = new HashMap<>();
            try {
                // CACHE reads the private static map Printer.myHash, hence the null target; the
                // layout whose pages include the book's first printable is the one that was
                // printed.
                for (Map.Entry<?, ?> e : ((Map<?, ?>) CACHE.get(null)).entrySet()) {
                    MPrintLayout layout = (MPrintLayout) e.getValue();
                    if (layout.pages.contains(book.getPrintable(0))) {
                        // The simple class name of the key identifies the form, e.g.
                        // DiabetesArztAufnahme.
                        values.put("form", e.getKey().getClass().getSimpleName());
                        for (Object input : layout.layoutInstance.getInputElements()) {
                            // putIfAbsent keeps the first value when a field name occurs more than
                            // once among the inputs.
                            values.putIfAbsent(((InputElement) input).getFieldName(), ((InputElement) input).getValue());
                        }
                        // Every matching layout is added, so one book can add more than one entry
                        // to layouts.
                        layouts.add(layout);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new PrinterException(e.toString());
            }
            // Only the first page's format is recorded; the margin test reads its imageable
            // origin.
            formats.add(book.getPageFormat(0));
            shown.add(values);
            books.add(pages);
        }

        /**
         * The remaining overrides give the abstract PrinterJob fixed answers: printDialog returns
         * true so no dialog blocks, and the page methods return clones so the caller's format is
         * not changed through the result.
         */
        public void setPrintable(Printable painter) { }
        public void setPrintable(Printable painter, PageFormat format) { }
        public boolean printDialog() { return true; }
        public PageFormat pageDialog(PageFormat page) { return page; }
        public PageFormat defaultPage(PageFormat page) { return (PageFormat) page.clone(); }
        public PageFormat validatePage(PageFormat page) { return (PageFormat) page.clone(); }
        public void setCopies(int copies) { }
        public int getCopies() { return 1; }
        public String getUserName() { return "test"; }
        public void setJobName(String jobName) { }
        public String getJobName() { return ""; }
        public void cancel() { }
        public boolean isCancelled() { return false; }
    }

    /**
     * One instance serves all tests, so the helpers compare list sizes before and after a print
     * instead of relying on absolute counts.
     */
    private static final ImagePrinter PRINTER = new ImagePrinter();
    private static Field CACHE;
    private static PrinterJob realJob;

    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
        // Reflective access to the private cache lets ImagePrinter map a printed book back to its
        // layout and values.
        CACHE = Printer.class.getDeclaredField("myHash");
        CACHE.setAccessible(true);
        // Keeps the program's own job so restore can put it back after all tests.
        realJob = Printer.myJob;
        Printer.myJob = PRINTER;
        // as the program's menu sets it without -debug (a test may have built a debug menu bar)
        Printer.PRINT_TO_SCREEN = false;
        // Deleting the whole test range in both institutes first lets the class run again and
        // again against the same database.
        try (Connection c = TestProgram.sql(); Statement s = c.createStatement()) {
            for (String table : new String[] {"patienten", "diabetes_arzt_aufnahme", "diabetes_arzt_entlassung",
                "diabetes_patient_aufnahme", "basisblatt_arzt_aufnahme", "basisblatt_arzt_entlassung",
                "basisblatt_patient_aufnahme", "arbeitsplatz_patient_aufnahme", "leber_arzt_aufnahme", "oberer_patient_aufnahme"}) {
                s.executeUpdate("DELETE FROM " + table + " WHERE instituts_nr IN (1234,4321) AND aufn_nr BETWEEN 9100 AND 9599");
            }
            // This prefix ends with the institute number; each insert appends the admission number
            // and the remaining values.
            String patient = "INSERT INTO patienten (instituts_nr,aufn_nr,nachname,vorname,geb_datum,geschlecht,aufn_datum,"
                + "entl_datum,problembereiche,ad1,pd1) VALUES (1234,";
            // 9101 and 9102 carry 3 in ad1 and pd1, while 9103 carries 1.
            s.executeUpdate(patient + "9101,'Zeller','Zora','1950-01-01','W','2024-03-01','2024-03-21','D',3,3)");
            s.executeUpdate(patient + "9102,'Adler','Anton','1951-01-01','M','2024-03-01','2024-03-21','D',3,3)");
            s.executeUpdate(patient + "9103,'Mayer','Max','1952-01-01','M','2024-03-01','2024-03-21','D',1,1)");
            // 9104 has only the discharge columns ab2 and pb2 set, for the Entlassung selection.
            s.executeUpdate("INSERT INTO patienten (instituts_nr,aufn_nr,nachname,problembereiche,ab2,pb2) VALUES (1234,9104,'Zorn','B',3,3)");
            s.executeUpdate(patient + "9201,'Leber','Lisa','1960-01-01','W','2024-03-01','2024-03-21','DLO',1,1)");
            // 9202 has no problem areas and 9203 only O; the problem sheet test prints both next
            // to 9201.
            s.executeUpdate(patient + "9202,'Alt','Alma','1960-01-01','W','2024-03-01','2024-03-21',NULL,NULL,NULL)");
            s.executeUpdate(patient + "9203,'Ober','Olga','1960-01-01','W','2024-03-01','2024-03-21','O',NULL,NULL)");
            // the same admission number in another institute
            s.executeUpdate(patient.replace("1234,", "4321,") + "9201,'Fremd','Frida','1960-01-01','W','2024-03-01','2024-03-21','L',1,1)");
            // Institute 4321's 9201 gets ab1ag 60 against the same al1pg 70, where institute
            // 1234's copy gets 80.
            s.executeUpdate("INSERT INTO basisblatt_arzt_aufnahme (instituts_nr,aufn_nr,ab1ag,ab1gr) VALUES (4321,9201,60,180)");
            s.executeUpdate("INSERT INTO leber_arzt_aufnahme (instituts_nr,aufn_nr,al1pg) VALUES (4321,9201,70)");
            s.executeUpdate(patient + "9301,'Addk','Arno','1960-05-01','M','2024-03-01','2024-03-21','D',1,1)");
            s.executeUpdate(patient + "9401,'Check','Dora','1970-01-01','W','2024-03-01','2024-03-21','D',1,1)");
            s.executeUpdate(patient + "9501,'Einzel','Emil','1970-01-01','M','2024-03-01','2024-03-21','D',3,1)");
            s.executeUpdate("INSERT INTO basisblatt_arzt_aufnahme (instituts_nr,aufn_nr,ab1ag,ab1gr) VALUES (1234,9201,80,180),(1234,9203,80,180),(1234,9301,80,180),(1234,9401,80,180)");
            s.executeUpdate("INSERT INTO basisblatt_patient_aufnahme (instituts_nr,aufn_nr,pb1gz,pb1bg,pb1ss,pb1rr,pb1ra,pb1rb,pb1rs,"
                + "pb1rc,pb1rh,pb1sh,pb1si,pb1ve,pb1ua,pb1bl,pb1wv,pb1al,pb1vb,pb1su,pb1sa,pb1sd) VALUES "
                + "(1234,9201,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,99.9,99.9,99.9),(1234,9203,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,99.9,99.9,99.9),(1234,9301,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,99.9,99.9,99.9)");
            s.executeUpdate("INSERT INTO leber_arzt_aufnahme (instituts_nr,aufn_nr,al1pg) VALUES (1234,9201,70)");
            // 9201 gets po1kg 75 next to its ab1ag 80; 9203 gets only the three po1b values.
            s.executeUpdate("INSERT INTO oberer_patient_aufnahme (instituts_nr,aufn_nr,po1kg,po1b1,po1b2,po1b3) VALUES (1234,9201,75,NULL,NULL,NULL),"
                + "(1234,9203,NULL,4,3,2)");
            // Diabetes rows for 9301 and 9401 feed the ADDK test and the Diabetes-Check test.
            s.executeUpdate("INSERT INTO diabetes_arzt_aufnahme (instituts_nr,aufn_nr,ad1ja,ad1int,ad1sh,ad1fht) VALUES (1234,9301,1990,3,'Y','N'),(1234,9401,1990,1,'N','Y')");
            s.executeUpdate("INSERT INTO diabetes_arzt_entlassung (instituts_nr,aufn_nr,ad2kre,ad2eit) VALUES (1234,9301,1.0,1),(1234,9401,1.0,1)");
            s.executeUpdate("INSERT INTO diabetes_patient_aufnahme (instituts_nr,aufn_nr,pd1bzw) VALUES (1234,9301,5),(1234,9401,5)");
            s.executeUpdate("INSERT INTO arbeitsplatz_patient_aufnahme (instituts_nr,aufn_nr) VALUES (1234,9301)");
            s.executeUpdate("INSERT INTO basisblatt_arzt_entlassung (instituts_nr,aufn_nr,ab2eg) VALUES (1234,9401,78)");
        }
    }

    /** Gives back the printer. */
    @AfterAll
    static void restore() {
        // Without this, later code in the same JVM that uses Printer.myJob would keep printing
        // into the image printer.
        Printer.myJob = realJob;
    }

    /** Opens a view through the menu "Drucken" and returns it. */
    private static PluginForm open(String item, String view) throws Exception {
        // Menu index 1 of the main menu bar holds the print items; the item is clicked on the
        // event thread, and the view is then fetched by its factory key.
        TestProgram.onEdt(() -> TestProgram.all(Velrilix.screen.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class,
            i -> item.equals(i.getText())).get(0).doClick());
        return (PluginForm) PluginViewFactory.getPluginView(view);
    }

    /** Sets the filter's admission numbers under root to from..to, as a user does in its view. */
    private static void admissions(Container root, int from, int to) {
        // Picks the integer filter by its description, so other integer filters under root are
        // left alone.
        IntegerFilterView view = TestProgram.all(root, IntegerFilterView.class,
            v -> "Aufnahmenummer".equals(v.getSingleFieldFilter().getDescription())).get(0);
        // Von switches the filter to a range with two fields: first the lower bound, then the
        // upper bound.
        TestProgram.all(view, JComboBox.class, b -> true).get(0).setSelectedItem("Von");
        List<MIntegerField> fields = TestProgram.all(view, MIntegerField.class, f -> true);
        fields.get(0).setText(Integer.toString(from));
        // postActionEvent fires the field's action listeners as Enter would, so the typed number
        // is taken over.
        fields.get(0).postActionEvent();
        fields.get(1).setText(Integer.toString(to));
        fields.get(1).postActionEvent();
    }

    /** Presses "Drucken" of a print form and waits for the printed books and the end of the print process. */
    private static List<Map<String, String>> print(PluginForm form, int books) throws Exception {
        // Counting from the size before the click keeps books from earlier tests out of the
        // result.
        int before = PRINTER.shown.size();
        AbstractButton print = TestProgram.button(form, "Drucken");
        TestProgram.onEdt(print::doClick);
        // Both conditions are needed, because all books can be there before the print process has
        // enabled the button again.
        assertTrue(TestProgram.until(() -> PRINTER.shown.size() >= before + books && print.isEnabled()), "timed out");
        // Returns a copy, since shown keeps growing with later prints.
        return new ArrayList<>(PRINTER.shown.subList(before, PRINTER.shown.size()));
    }

    /** True where the page shows black, as its texts and lines are. */
    private static boolean painted(BufferedImage page) {
        for (int y = 0; y < page.getHeight(); y++) {
            for (int x = 0; x < page.getWidth(); x++) {
                // The mask drops the alpha byte, so only RGB exactly 0 counts and grey pixels do
                // not.
                if ((page.getRGB(x, y) & 0xffffff) == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Presses the button, then the item of the popup menu it shows. */
    private static void popup(Container root, String button, String item) throws Exception {
        // Both steps run on the event thread; the second searches every window because the popup
        // can sit in a window of its own.
        TestProgram.onEdt(() -> TestProgram.button(root, button).doClick());
        TestProgram.onEdt(() -> {
            for (Window w : Window.getWindows()) {
                for (JMenuItem i : TestProgram.all(w, JMenuItem.class, i -> i.isShowing() && item.equals(i.getText()))) {
                    // Returning after the first click stops a second matching item in another
                    // window from firing as well.
                    i.doClick();
                    return;
                }
            }
        });
    }

    /** Opens a modal dialog, fills it and presses its "Ok" (the test's answerer keeps off meanwhile). */
    private static void fillDialog(Runnable open, Predicate<Window> which, Consumer<Window> fill) throws Exception {
        TestProgram.dialogAnswer = "-";
        try {
            // Uses invokeLater rather than onEdt because a modal dialog blocks the event call that
            // opens it until the dialog closes.
            SwingUtilities.invokeLater(open);
            Window dialog = TestProgram.waitFor(which);
            TestProgram.onEdt(() -> fill.accept(dialog));
            TestProgram.onEdt(() -> TestProgram.button(dialog, "Ok").doClick());
            // An empty run on the event thread follows the click, so events the click queued are
            // handled before dialogAnswer is reset.
            TestProgram.onEdt(() -> { });
        } finally {
            // The reset sits in finally, so a failing fill does not leave the answerer off for
            // later tests.
            TestProgram.dialogAnswer = null;
        }
    }

    private static String states(String aufn) throws Exception {
        // Returns the ad1/pd1 pairs of the given comma-separated admissions in admission order,
        // e.g. 5/5,5/5,1/1 for 9101,9102,9103 after the first print.
        return TestProgram.query("SELECT GROUP_CONCAT(CONCAT(ad1,'/',pd1) ORDER BY aufn_nr) FROM patienten WHERE aufn_nr IN (" + aufn + ")");
    }

    @Test
    void requestedModulesPrintDoctorThenPatientSheetPerAdmissionAndTurnPrinted() throws Exception {
        PluginForm form = open("Module", "printAreas");
        // Drains older messages so the check below sees only the one this click raises.
        TestProgram.takeMessages();
        TestProgram.onEdt(() -> TestProgram.button(form, "Drucken").doClick());
        // Printing without a selected problem area is refused with this message.
        assertTrue(TestProgram.takeMessages().contains("Problembereich w\u00e4hlen"));

        // The range 9100 to 9199 covers 9101 to 9104.
        fillDialog(() -> TestProgram.button(form, "Filter einstellen").doClick(),
            w -> w instanceof Dialog && "Filter einstellen".equals(((Dialog) w).getTitle()), w -> admissions(w, 9100, 9199));
        popup(form, "Auswahl", "Alle Problembereiche, Aufnahme");

        List<String> order = new ArrayList<>();
        // Expects four books, a doctor sheet followed by a patient sheet for each of 9101 and
        // 9102, while 9103 with 1/1 gets none.
        for (Map<String, String> sheet : print(form, 4)) {
            order.add(sheet.get("form") + " " + sheet.get("aufn_nr") + " " + sheet.get("nachname"));
        }
        assertEquals(List.of("DiabetesArztAufnahme 9101 Zeller", "DiabetesPatientAufnahme 9101 Zeller",
            "DiabetesArztAufnahme 9102 Adler", "DiabetesPatientAufnahme 9102 Adler"), order);
        List<BufferedImage> pages = PRINTER.books.get(PRINTER.books.size() - 4);
        // A book has as many pages as the form layout declares.
        assertEquals(ProblemDomainList.getProblemAreaByFieldName("ad1").getForm().getFormLayout().getPageNumber(), pages.size());
        assertTrue(painted(pages.get(0)));
        // The two printed admissions now read 5/5, and 9103 keeps 1/1.
        assertEquals("5/5,5/5,1/1", states("9101,9102,9103"));

        popup(form, "Auswahl", "Alle Problembereiche, Entlassung");
        // Two books are printed for 9104; the second is the patient discharge sheet, and
        // afterwards ab2 and pb2 both read 5.
        Map<String, String> pb2 = print(form, 2).get(1);
        assertEquals("BasisblattPatientEntlassung 9104 5/5", pb2.get("form") + " " + pb2.get("aufn_nr") + " "
            + TestProgram.query("SELECT CONCAT(ab2,'/',pb2) FROM patienten WHERE aufn_nr=9104"));

        popup(form, "Auswahl", "Alle Problembereiche, Aufnahme");
        // With no admission in the range left at 3, a repeated admission print is refused with a
        // message.
        TestProgram.onEdt(() -> TestProgram.button(form, "Drucken").doClick());
        assertTrue(TestProgram.takeMessages().contains("Es wird nicht gedruckt"));
    }

    @Test
    void problemSheetShowsTheScoresAndDeltasInfoSheetComputes() throws Exception {
        PluginForm form = open("Problembl\u00e4tter", "printInfoSheet");
        TestProgram.onEdt(() -> admissions(form, 9201, 9203));
        // Expects three books, 9202 first and 9201 second; for 9201, ab1ag 80 against al1pg 70
        // gives +10 and against po1kg 75 gives +5.
        List<Map<String, String>> sheets = print(form, 3);
        Map<String, String> sheet = sheets.get(1);
        assertEquals("9202 ProblemblattLayout 9201 +10 +5 0 / 4", sheets.get(0).get("aufn_nr") + " " + sheet.get("form") + " "
            + sheet.get("aufn_nr") + " " + sheet.get("i_deltaLeber") + " " + sheet.get("i_deltaGewicht") + " " + sheet.get("i_cage"));
        // The sheet of 9203, printed last, fits on one page.
        assertEquals(1, PRINTER.books.get(PRINTER.books.size() - 1).size());
        // the last sheet, after one of a single complaint line, shows its three lines in full
        assertEquals("9203 Oberbauchschmerzen (manchmal)", sheets.get(2).get("aufn_nr") + " " + sheets.get(2).get("obesch3"));
        Map<String, Object> shown = new HashMap<>();
        PRINTER.layouts.get(PRINTER.layouts.size() - 1).layoutInstance.getInputElements()
            .forEach(e -> shown.putIfAbsent(((InputElement) e).getFieldName(), e));
        // The complaint line must have a height and end inside its parent, so its text is not cut
        // off.
        Container line = (Container) shown.get("obesch3");
        assertTrue(line.getHeight() > 0 && line.getY() + line.getHeight() <= line.getParent().getHeight());
        // myValue is the private value of the drawing element, read by reflection for i_ires and
        // pb1su.
        Field percent = shown.get("i_ires").getClass().getDeclaredField("myValue");
        percent.setAccessible(true);
        // the IRES rank is drawn, the missing coping score (99.9) is not
        assertEquals("30 999", percent.get(shown.get("i_ires")) + " " + percent.get(shown.get("pb1su")));

        // with any institute, each of the two admissions 9201 gets its own data
        JComboBox<?> institute = TestProgram.all(TestProgram.all(form, InstituteFilterView.class, v -> true).get(0),
            JComboBox.class, b -> true).get(0);
        // Beliebig drops the institute restriction, so 4321's 9201 joins and four books print; its
        // 60 against 70 gives -10.
        TestProgram.onEdt(() -> institute.setSelectedItem("Beliebig"));
        try {
            List<Map<String, String>> both = print(form, 4);
            assertEquals("Fremd 9201 -10|Leber 9201 +10", both.get(1).get("nachname") + " " + both.get(1).get("aufn_nr") + " "
                + both.get(1).get("i_deltaLeber") + "|" + both.get(2).get("nachname") + " " + both.get(2).get("aufn_nr") + " "
                + both.get(2).get("i_deltaLeber"));
        } finally {
            // Set back to Einseitig in finally so later prints filter on one institute again.
            TestProgram.onEdt(() -> institute.setSelectedItem("Einseitig"));
        }
    }

    @Test
    void infoSheetMarksMissingValuesAndKeepsThePagesOfCrohn() {
        // A single au1 record for admission 1 of institute 1234, with no data in any other area.
        StringSet au1 = new NameSet("aufn_nr,instituts_nr,au1mc,au1rem").createStringSet();
        au1.setValue("aufn_nr", "1");
        au1.setValue("instituts_nr", "1234");
        au1.setValue("au1mc", "2");
        au1.setValue("au1rem", "0");
        Hashtable<String, Hashtable<String, ValueSet>> data = new Hashtable<>();
        // Each listed area gets an empty table, and only au1 holds a record, under the key made of
        // aufn_nr and instituts_nr joined by a space.
        for (String area : "pa1,ab1,pb1,ad1,pd1,at1,pt1,ao1,po1,al1,au1,pu1,pe1".split(",")) {
            data.put(area, new Hashtable<>());
        }
        data.get("au1").put("1 1234", au1);
        ValueSet info = (ValueSet) new InfoSheet().createInfoSheetRecords(new Vector<>(List.of(au1)), data).get(0);
        StringBuilder shown = new StringBuilder();
        for (String field : "i_deltaLeber,i_deltaGewicht,i_ires,i_crohn,suppressPage1,suppressPage2,suppressPage3,suppressPage4".split(",")) {
            shown.append(info.getValue(field)).append('|');
        }
        // Both deltas show ??, IRES names the missing item pb1gz, pages 1 and 3 are marked 1, and
        // pages 2 and 4 stay null.
        assertEquals("??|??|Item pb1gz fehlt|1|1|null|1|null|", shown.toString());
    }

    @Test
    void addkSheetsOfAPeriodShowAndPrintTheirCheckBoxes() throws Exception {
        PluginForm form = open("Addk-B\u00f6gen", "printAddk");
        TestProgram.onEdt(() -> {
            // Anzeigen fills the table from the filter before anything is printed.
            admissions(form, 9300, 9399);
            TestProgram.button(form, "Anzeigen").doClick();
        });
        JTable table = TestProgram.all(form, JTable.class, t -> true).get(0);
        // Only 9301 matches, and it appears in the first column of the first row.
        assertEquals("1 9301", table.getRowCount() + " " + table.getValueAt(0, 0));
        Map<String, String> sheet = print(form, 1).get(0);
        // Five check box values are read from the layout, in the order of the expected string.
        assertEquals("Addk 9301 Y N Y Y N", sheet.get("form") + " " + sheet.get("aufn_nr") + " " + sheet.get("abeh_aii") + " "
            + sheet.get("abeh_aik") + " " + sheet.get("abeh_atab") + " " + sheet.get("abeh_eik") + " " + sheet.get("abeh_eii"));
        assertTrue(painted(PRINTER.books.get(PRINTER.books.size() - 1).get(0)));
    }

    @Test
    void diabetesCheckShowsAndPrints() throws Exception {
        PluginForm form = open("Diabetes-Check", "printDiabetesCheck");
        TestProgram.onEdt(() -> {
            admissions(form, 9400, 9499);
            TestProgram.button(form, "Anzeigen").doClick();
        });
        assertEquals(1, TestProgram.all(form, JTable.class, t -> true).get(0).getRowCount());
        Map<String, String> sheet = print(form, 1).get(0);
        // Name and first name come from patient 9401, and dc_bzw 5 matches pd1bzw 5 in the seed
        // data.
        assertEquals("DiabetesCheck Check Dora 1 5", sheet.get("form") + " " + sheet.get("DiabetesCheck_name") + " "
            + sheet.get("DiabetesCheck_vorname") + " " + sheet.get("dc_fht") + " " + sheet.get("dc_bzw"));
        // each complication's label stands just before its own box
        MPrintLayout layout = PRINTER.layouts.get(PRINTER.layouts.size() - 1);
        // For each pair, the component placed just before the box in its parent must be a JLabel
        // with that text.
        for (String[] damage : new String[][] {{"dc_frp", "Retinopathie"}, {"dc_fgr", "Schwangerschaft"}}) {
            for (Object input : layout.layoutInstance.getInputElements()) {
                if (damage[0].equals(((InputElement) input).getFieldName())) {
                    Container box = ((InputElement) input).getComponent();
                    Container section = box.getParent();
                    int at = Arrays.asList(section.getComponents()).indexOf(box);
                    assertEquals(damage[1], ((JLabel) section.getComponent(at - 1)).getText());
                }
            }
        }
    }

    @Test
    void oneFormPrintsFromItsMenuToThePrinterOrTheScreen() throws Exception {
        // The doctor admission form of area ad1 is shown for patient 9501 in the main viewer, as a
        // user would open it.
        ProblemAreaForm form = ProblemDomainList.getProblemAreaByFieldName("ad1").getForm();
        RecordFilter one = new RecordFilter();
        one.whereEquals("aufn_nr", "9501");
        Patient patient = new Patient((ValueSet) Printer.myDatabase.getTable("patienten").getRecords(one).get(0));
        TestProgram.onEdt(() -> {
            form.setData(patient);
            TestProgram.all(Velrilix.screen, PluginViewer.class, v -> true).get(0).setView(form);
        });
        int books = PRINTER.books.size();
        // fail makes the print throw, so the program's error path runs; finally clears the flag
        // even if popup fails.
        PRINTER.fail = true;
        TestProgram.takeMessages();
        try {
            popup(form, "Drucken", "Sofort Drucken (leer)");
        } finally {
            PRINTER.fail = false;
        }
        assertTrue(TestProgram.takeMessages().contains("Fehler beim Drucken"));
        // A failed print leaves 9501 at 3/1.
        assertEquals("3/1", states("9501"));

        popup(form, "Drucken", "Sofort Drucken (leer)");
        // A successful print adds one book and turns ad1 from 3 to 5, while pd1 stays 1.
        assertEquals(books + 1, PRINTER.books.size());
        assertEquals("DiabetesArztAufnahme 9501", PRINTER.shown.get(books).get("form") + " " + PRINTER.shown.get(books).get("aufn_nr"));
        assertEquals("5/1", states("9501"));

        AbstractButton toScreen = TestProgram.all(Velrilix.screen.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class,
            i -> "Auf Bildschirm drucken".equals(i.getText())).get(0);
        // The menu item switches printing to the screen on, and the click after the print switches
        // it off again.
        TestProgram.onEdt(toScreen::doClick);
        popup(form, "Drucken", "Sofort Drucken (leer)");
        TestProgram.onEdt(toScreen::doClick);
        List<MFrame> shown = new ArrayList<>();
        // Each page opens its own MFrame titled Seite, so their count must equal the layout's page
        // count, and no book reaches the printer.
        for (Window w : Window.getWindows()) {
            if (w instanceof MFrame && w.isShowing() && ((MFrame) w).getTitle().startsWith("Seite ")) {
                shown.add((MFrame) w);
            }
        }
        assertEquals(form.getFormLayout().getPageNumber(), shown.size());
        assertEquals(books + 1, PRINTER.books.size());
        // Closes the page windows so later tests do not find them.
        TestProgram.onEdt(() -> shown.forEach(MFrame::dispose));
    }

    @Test
    void marginsAreSavedReadBackAndUsedForTheNextPrint() throws Exception {
        // The fields get 10, 14, 5 and 6, and pressing Ok saves them to data/printer.properties.
        fillDialog(() -> TestProgram.all(Velrilix.screen.getJMenuBar().getMenu(1).getPopupMenu(), JMenuItem.class,
            i -> "Seitenr\u00e4nder einstellen".equals(i.getText())).get(0).doClick(), w -> w instanceof MPaperDialog, w -> {
                List<MIntegerField> fields = TestProgram.all(w, MIntegerField.class, f -> true); // top, bottom, left, right
                String[] millimetres = {"10", "14", "5", "6"};
                for (int i = 0; i < 4; i++) {
                    fields.get(i).setText(millimetres[i]);
                }
            });
        Properties saved = new Properties();
        try (FileInputStream in = new FileInputStream("data/printer.properties")) {
            saved.load(in);
        }
        // The saved values differ from the numbers typed: 29.0, 40.0, 14.0 and 18.0 for 10, 14, 5
        // and 6.
        assertEquals("29.0 40.0 14.0 18.0", saved.getProperty("top") + " " + saved.getProperty("bottom") + " "
            + saved.getProperty("left") + " " + saved.getProperty("right"));

        URL classes = Printer.class.getProtectionDomain().getCodeSource().getLocation();
        // A class loader whose parent is only the platform loader loads Printer anew, so its
        // static initialisation runs again and defaultPage is read from the file as it is now.
        try (URLClassLoader fresh = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Field page = fresh.loadClass(Printer.class.getName()).getDeclaredField("defaultPage");
            page.setAccessible(true);
            PageFormat read = (PageFormat) page.get(null);
            // Imageable X equals the saved left value and imageable Y the saved top value.
            assertEquals("14.0 29.0", read.getImageableX() + " " + read.getImageableY());
        }
        PluginForm form = open("Diabetes-Check", "printDiabetesCheck");
        TestProgram.onEdt(() -> admissions(form, 9400, 9499));
        print(form, 1);
        PageFormat used = PRINTER.formats.get(PRINTER.formats.size() - 1);
        // The next real print uses the same origin, so the saved margins reach the printer.
        assertEquals("14.0 29.0", used.getImageableX() + " " + used.getImageableY());
    }
}
