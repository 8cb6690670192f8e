/*
 * Tests the filter layer in three ways: the SQL that date, integer, order, area and composed
 * filters build, the writing and reading of filter property files through FilterFactory, and the
 * "Filter einstellen" dialog acting on the filter behind the patient tree. The program is started
 * once for the whole class. GUI steps run on the event thread through TestProgram, with waits
 * until dialogs close and queued events have run. The dialog test changes the shared "patients"
 * filter, so its finally block sets that filter back to no date limit, no area limit and ascending
 * order for the tests that follow.
 */
package velrilix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import velrilix.database.NameSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.DateFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.database.filter.OrderFilter;
import velrilix.database.filter.ProblemAreaFilter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.FilterFactory;
import velrilix.gui.MDateField;
import velrilix.gui.dialog.MDialog;
import velrilix.view.filter.SingleFieldFilterView;

/** Patient tree and filter: the dialog "Filter einstellen", the filters' SQL and their saving and reading. */
class FilterTest {

    /**
     * Starts the program a single time; every test in the class works on that one running program
     * and its database.
     */
    @BeforeAll
    static void start() throws Exception {
        TestProgram.start();
    }

    /**
     * Returns the first sub-filter that is an instance of the given class. The get() throws when
     * there is none, and the cast fails unless the class is a SingleFieldFilter type.
     */
    static SingleFieldFilter single(ComposedFilter filter, Class<?> type) {
        return (SingleFieldFilter) filter.getFilters().stream().filter(type::isInstance).findFirst().get();
    }

    /**
     * Picks the filter view in the dialog whose filter description matches, for example
     * "Aufnahmedatum" or "Modul". get(0) throws when no view matches.
     */
    static Container view(Window dialog, String description) {
        return TestProgram.all(dialog, SingleFieldFilterView.class,
            v -> v.getSingleFieldFilter().getDescription().equals(description)).get(0);
    }

    /** Presses "Filter einstellen", makes the edits in the dialog and presses its "Ok". */
    static void editFilter(Consumer<Window> edits) throws Exception {
        // Sets a preset answer for any dialog question that comes up while the filter dialog runs;
        // the finally block clears it so later tests do not pick it up.
        TestProgram.dialogAnswer = "-";
        try {
            // The click is queued rather than run and awaited, so the test thread is not held up
            // while the dialog is open; waitFor then finds the dialog by type and title.
            SwingUtilities.invokeLater(() -> TestProgram.button(Velrilix.screen, "Filter einstellen").doClick());
            Window dialog = TestProgram.waitFor(w -> w instanceof MDialog && "Filter einstellen".equals(((MDialog) w).getTitle()));
            // The edits and the Ok click run in one event-thread task, so the dialog sees every
            // edit before it closes.
            TestProgram.onEdt(() -> {
                edits.accept(dialog);
                TestProgram.button(dialog, "Ok").doClick();
            });
            // Waits until the dialog is hidden, because Ok is what applies the settings to the
            // filter.
            PatientTest.until(() -> !dialog.isShowing());
            // An empty task lets events already queued on the event thread, such as the tree
            // reload, run before the test reads the tree.
            TestProgram.onEdt(() -> { });
        } finally {
            TestProgram.dialogAnswer = null;
        }
    }

    @Test
    void filterDialogNarrowsAndReordersTheTreeAndKeepsTheArea() throws Exception {
        PatientTest.newPatient("aufn_nr", "4011", "nachname", "Zander", "vorname", "Zoe", "aufn_datum", PatientTest.day(0));
        PatientTest.newPatient("aufn_nr", "4012", "nachname", "Adler", "vorname", "Adam", "aufn_datum", PatientTest.day(100));
        String zander = "Zander, Zoe (4011)/Basisblatt";
        String adler = "Adler, Adam (4012)/Basisblatt";
        // The test relies on this being the same filter the dialog edits: the WHERE checks below
        // read it after each dialog run.
        ComposedFilter filter = FilterFactory.createFilter(null, "patients");
        String where = filter.getWhere();
        // Pressing Ok with no edits must leave the area filter on "patienten.ab1" and the WHERE
        // text unchanged.
        editFilter(dialog -> { });
        assertEquals("patienten.ab1", single(filter, ProblemAreaFilter.class).getFieldName());
        assertEquals(where, filter.getWhere());
        List<String> tree = PatientTest.patients();
        // Under the default ordering Adler must come before Zander.
        assertTrue(tree.indexOf(adler) >= 0 && tree.indexOf(adler) < tree.indexOf(zander), tree.toString());
        try {
            // Limits the admission date to between day 10 and day 0 and sets the module state to
            // "Angefordert".
            editFilter(dialog -> {
                Container date = view(dialog, "Aufnahmedatum");
                PatientTest.enter(date, "=", "Zwischen");
                List<MDateField> bounds = TestProgram.all(date, MDateField.class, f -> true);
                // postActionEvent commits each typed date as Enter would; otherwise the field text
                // may not reach the filter.
                bounds.get(0).setText(PatientTest.day(10));
                bounds.get(0).postActionEvent();
                bounds.get(1).setText(PatientTest.day(0));
                bounds.get(1).postActionEvent();
                PatientTest.enter(view(dialog, "Modul"), "=", "Angefordert");
            });
            // "Angefordert" shows up as bit 2 of patienten.ab1, appended as the last AND clause.
            assertTrue(filter.getWhere().endsWith(" AND ((patienten.ab1 & 2) > 0)"), filter.getWhere());
            tree = PatientTest.patients();
            // Only Zander is left in the tree once the date range and module state apply.
            assertTrue(tree.contains(zander) && !tree.contains(adler), tree.toString());

            // "Beliebig" lifts the date limit and "abwärts" reverses the order, so Adler is back
            // and Zander comes first.
            editFilter(dialog -> {
                PatientTest.enter(view(dialog, "Aufnahmedatum"), "=", "Beliebig");
                PatientTest.enter(view(dialog, "Sortierung"), "=", "abw\u00e4rts");
            });
            tree = PatientTest.patients();
            assertTrue(tree.contains(adler) && tree.indexOf(zander) < tree.indexOf(adler), tree.toString());
        } finally {
            // Sets the shared filter back to the state other tests expect, even if an assertion
            // above failed.
            single(filter, DateFilter.class).setEnabled(false);
            single(filter, ProblemAreaFilter.class).setEnabled(false);
            ((OrderFilter) single(filter, OrderFilter.class)).setOrdering(OrderFilter.UP);
        }
    }

    @Test
    void areaViewKeepsTheFilterFieldAndWritesTheChosenArea() throws Exception {
        // Builds a filter on the printed option for the field "patienten.pd1".
        ProblemAreaFilter filter = new ProblemAreaFilter("patienten.pd1", ProblemAreaFilter.OPTION_PRINTED);
        TestProgram.onEdt(() -> {
            Container view = filter.createDefaultView().getComponent();
            assertEquals("patienten.pd1", filter.getFieldName());
            // Making the view must not change the field; its three combos show the option, the
            // domain and the area taken from that field.
            assertEquals("[Gedruckt, Diabetes, pd1]", TestProgram.all(view, JComboBox.class, b -> true).stream()
                .map(JComboBox::getSelectedItem).toList().toString());
            // Choosing area ad2 replaces the field with the bare column name; the printed option
            // is bit 4.
            PatientTest.enter(view, "=", "ad2");
            assertEquals("((ad2 & 4) > 0)", filter.getWhere());
            // Picking the "Leber" domain switches the field to al1.
            PatientTest.enter(view, "=", ProblemDomainList.getProblemDomainByName("Leber"));
            assertEquals("al1", filter.getFieldName());
        });
    }

    /**
     * Midnight, in the system time zone, of the day that lies daysAgo days before today; for
     * example day(3) on the 10th gives the 7th at 00:00.
     */
    static Date day(int daysAgo) {
        return Date.from(LocalDate.now().minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant());
    }

    @Test
    void dateFilterSql() {
        // A new date filter is disabled, so it returns no WHERE.
        DateFilter f = new DateFilter("d");
        assertNull(f.getWhere());
        f.setEnabled(true);
        // Once enabled, the default option compares with today's date.
        assertEquals("d='" + LocalDate.now() + "'", f.getWhere());
        f.setOption(DateFilter.OPTION_PERIOD);
        f.setPeriodUnit(DateFilter.PERIOD_UNIT_DAYS);
        f.setPeriodLength(40);
        // PERIOD_TYPE_MAX with 40 days means later than today minus 40 days; for example, on
        // 2024-03-15 it gives d>'2024-02-04'.
        f.setPeriodType(DateFilter.PERIOD_TYPE_MAX);
        assertEquals("d>'" + LocalDate.now().minusDays(40) + "'", f.getWhere());
        f.setPeriodUnit(DateFilter.PERIOD_UNIT_MONTHS);
        f.setPeriodLength(13);
        // PERIOD_TYPE_MIN with 13 months flips the check to earlier than today minus 13 months.
        f.setPeriodType(DateFilter.PERIOD_TYPE_MIN);
        assertEquals("d<'" + LocalDate.now().minusMonths(13) + "'", f.getWhere());
        f.setOption(DateFilter.OPTION_POINT);
        // a date not yet chosen leaves its side open
        assertNull(f.getWhere());
        f.setPointDate(day(3));
        f.setPointType(DateFilter.POINT_AT_AFTER);
        // POINT_AT_AFTER gives an inclusive lower bound on the chosen date.
        assertEquals("d>='" + LocalDate.now().minusDays(3) + "'", f.getWhere());
        f.setOption(DateFilter.OPTION_BOUNDS);
        // With neither bound set, the bounds option gives no WHERE at all.
        assertNull(f.getWhere());
        f.setBoundsFrom(day(10));
        // With only the lower bound set, only that side appears in the WHERE.
        assertEquals("d>='" + LocalDate.now().minusDays(10) + "'", f.getWhere());
        f.setBounds(day(10), day(0));
        // Both bounds are inclusive and are joined with AND.
        assertEquals("d>='" + LocalDate.now().minusDays(10) + "' AND d<='" + LocalDate.now() + "'", f.getWhere());
    }

    @Test
    void integerOrderAndAreaFilterSql() {
        IntegerFilter number = new IntegerFilter("n", 5);
        // The default comparison is equality with the given number.
        assertEquals("n=5", number.getWhere());
        number.setCompareType(IntegerFilter.COMPARE_LESSER);
        assertEquals("n<5", number.getWhere());
        number.setOption(IntegerFilter.OPTION_BETWEEN);
        number.setBetweenFrom(1);
        number.setBetweenTo(9);
        // Between is inclusive at both ends and is wrapped in parentheses, so it can be joined
        // safely into a larger AND.
        assertEquals("(n>=1 AND n<=9)", number.getWhere());

        OrderFilter order = new OrderFilter("x", OrderFilter.DOWN);
        // An order filter gives ORDER BY text only; DOWN gives DESC.
        assertEquals("x DESC", order.getOrder());
        assertNull(order.getWhere());
        order.setOrdering(OrderFilter.NONE);
        // NONE leaves the bare field without a direction.
        assertEquals("x", order.getOrder());

        ProblemAreaFilter area = new ProblemAreaFilter("ab1", ProblemAreaFilter.OPTION_EXISTS);
        // OPTION_EXISTS tests bit 1 of the field.
        assertEquals("((ab1 & 1) > 0)", area.getWhere());
        area.setOption(ProblemAreaFilter.OPTION_ENTERED);
        area.setFieldName("patienten.pd1");
        // OPTION_ENTERED tests bit 8, and setFieldName replaces the field used in the WHERE.
        assertEquals("((patienten.pd1 & 8) > 0)", area.getWhere());
    }

    @Test
    void composedFilterJoinsItsEnabledFilters() {
        ComposedFilter composed = new ComposedFilter();
        // An empty composed filter gives no WHERE.
        assertNull(composed.getWhere());
        IntegerFilter number = new IntegerFilter("a", 1);
        composed.addFilter(number);
        composed.addFilter(new DateFilter("d"));
        composed.addFilter(new ProblemAreaFilter("ab1"));
        composed.addFilter(new OrderFilter("x", OrderFilter.UP));
        composed.addFilter(new OrderFilter("y", OrderFilter.DOWN));
        // Only parts that give a WHERE are joined with " AND "; the new DateFilter is disabled and
        // adds nothing, and the one-argument area filter tests bit 2.
        assertEquals("a=1 AND ((ab1 & 2) > 0)", composed.getWhere());
        // Order parts are joined with commas, with no space, and UP becomes ASC.
        assertEquals("x ASC,y DESC", composed.getOrder());
        number.setCompare(2);
        // The WHERE is rebuilt on each call, so a changed sub-filter shows up at once.
        assertEquals("a=2 AND ((ab1 & 2) > 0)", composed.getWhere());
        composed.setEnabled(false);
        // A disabled composed filter gives neither a WHERE nor an ORDER.
        assertNull(composed.getWhere());
        assertNull(composed.getOrder());
    }

    @Test
    void filtersAreSavedAndReadAgain() throws Exception {
        // The field set the saved filters are read against.
        NameSet fields = new NameSet("instituts_nr,aufn_nr,nachname,aufn_datum,ab1");
        // When no file exists for the name, no filter is made.
        assertNull(FilterFactory.createFilter(fields, "t4none"));
        // Seven entries: one has an unknown type, and zimmer_nr is not in the field set. The test
        // expects six filters, and zimmer_nr still appears in the WHERE below.
        try (FileWriter out = new FileWriter("data/filter/t4saved.properties")) {
            out.write("enabled=no\nfilter_instituts_nr=Institute:Institut:yes:yes\n"
                + "filter_aufn_nr=Integer:Aufnahmenummer:no:no:1:0:1:0:9999999\n"
                + "filter_aufn_datum=Date:Aufnahmedatum:no:no:1:0:2:3:2:0:0:0\nfilter_ab1=Area:Modul:yes:no:2\n"
                + "filter_nachname=Order:Sortierung:yes:no:2:nachname:nachname,vorname:Nachname,Vorname\n"
                + "filter_vorname=Bogus:x\nfilter_zimmer_nr=Integer:Zimmer:yes:no:0:7:2:0:0\n");
        }
        ComposedFilter saved = FilterFactory.createFilter(fields, "t4saved");
        // "enabled=no" in the file keeps the composed filter disabled.
        assertFalse(saved.isEnabled());
        assertEquals(6, saved.getFilters().size());
        saved.setEnabled(true);
        single(saved, IntegerFilter.class).setEnabled(true);
        DateFilter date = (DateFilter) single(saved, DateFilter.class);
        date.setEnabled(true);
        date.setOption(DateFilter.OPTION_BOUNDS);
        date.setBounds(day(30), day(1));
        // The Institute entry yields instituts_nr=1234 even though the file holds no number. The
        // parts follow the order of the filter list, and the order filter adds no WHERE.
        assertEquals("instituts_nr=1234 AND (aufn_nr>=0 AND aufn_nr<=9999999) AND aufn_datum>='" + LocalDate.now().minusDays(30)
            + "' AND aufn_datum<='" + LocalDate.now().minusDays(1) + "' AND ((ab1 & 4) > 0) AND zimmer_nr>7", saved.getWhere());

        // Writes every filter back, so the t4saved file now holds the changes made above.
        FilterFactory.saveFilters();
        // The copy under a new name makes the factory build a fresh filter from the saved file
        // alone.
        Files.copy(Paths.get("data/filter/t4saved.properties"), Paths.get("data/filter/t4read.properties"),
            StandardCopyOption.REPLACE_EXISTING);
        ComposedFilter read = FilterFactory.createFilter(fields, "t4read");
        assertTrue(read.isEnabled());
        assertEquals(saved.getWhere(), read.getWhere());
        // The order setting read back from the file gives a descending order on nachname.
        assertEquals("nachname DESC", read.getOrder());
    }
}
