/*
 * Provides a plugin form that prints problem sheets for the patients matched by the layout's
 * filter. The constructor rewrites the filter's field names to the patient table's aliases. print
 * then loads, for each problem area of each problem domain, the area table's rows joined to the
 * filtered patients into a per-area Hashtable, and hands patients and tables to InfoSheet to build
 * the sheet records. A non-empty result starts a PrintProcess, and myPrintProcess stays set, with
 * the print button disabled, until handleAction receives an event from that process.
 */
package velrilix.form;

import java.awt.event.ActionEvent;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JButton;

import velrilix.InfoSheet;
import velrilix.database.ConditionJoin;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.Table;
import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.FieldFilter;
import velrilix.database.filter.Filter;
import velrilix.database.filter.SingleFieldFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.layout.PrintInfoSheetLayout;
import velrilix.form.layout.PrintInfoSheetLayoutInstance;
import velrilix.form.printer.PrintProcess;
import velrilix.form.printer.Printer;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public class PrintInfoSheetForm extends PluginForm {
    private Database myDatabase;

    private InfoSheetForm myForm;

    private InfoSheet myInfoSheet;

    private PrintInfoSheetLayoutInstance myLayoutInstance;

    private JButton myPrintButton = MGuiStyleFactory.createPrintButton();

    private PrintProcess myPrintProcess;

    private JButton mySetupButton = MGuiStyleFactory.createCustomButton("Einstellen", "page");

    public PrintInfoSheetForm(Database db, TableBuffer bIres, TableBuffer bScores, PrintInfoSheetLayout layout) {
        super("Problemblatt drucken", IconFactory.getIcon("print"), "Drucken der Problemblätter", layout, false);

        myPrintProcess = null;
        myLayoutInstance = (PrintInfoSheetLayoutInstance) super.getLayoutInstance();
        myDatabase = db;
        myInfoSheet = new InfoSheet();
        myForm = new InfoSheetForm(bIres, bScores);

		// Filterfelder ggf. mit gemapptem Feldnamen versehen:
        Table tPatienten = myDatabase.getTable("patienten");
        NameSet fields = tPatienten.getFields();
        // Assumes the layout filter is a ComposedFilter whose parts are all SingleFieldFilters;
        // any other type fails the casts with a ClassCastException.
        Iterator filters = ((ComposedFilter) myLayoutInstance.getFilter()).getFilters().iterator();

        while (filters.hasNext()) {
            SingleFieldFilter filter = (SingleFieldFilter) filters.next();
            String alias = fields.getAlias(filter.getFieldName());

            // Names without an alias in the patient table are left unchanged.
            if (alias != null) {
                filter.setFieldName(alias);
            }
        }

        super.setEditButton(false);
        super.setSaveButton(false);
        super.setCancelButton(false);
        super.setResetButton(false);
        super.addEditModeButton(myPrintButton);
        super.addEditModeButton(mySetupButton);
        super.setEditDefault(true);
        super.setEditMode(true);
    }

    protected void handleAction(ActionEvent e) {
        if (e.getSource() == mySetupButton) {
            Printer.paperDialog();
        }

        if (e.getSource() == myPrintButton) {
            print();
        }

        if (e.getSource() == myPrintProcess) {
            myPrintProcess = null;

            myPrintButton.setEnabled(true);
        }
    }

    protected void init() {
    }

    protected void load() {
    }

    /**
     * Joins tSource with the patient table on aufn_nr and instituts_nr, restricted by
     * patientFilter. Stores the rows keyed by the aufn_nr and instituts_nr values under hashName in
     * target.
     */
    private void loadIntoHash(Filter patientFilter, Table tPatienten, Table tSource, Hashtable target, Object hashName) {
        NameSet pFields = tPatienten.getFields();
        NameSet sFields = tSource.getFields();
        ComposedFilter combine = new ComposedFilter();

        combine.addFilter(new FieldFilter(sFields.getAlias("aufn_nr"), 0, pFields.getAlias("aufn_nr")));
        combine.addFilter(new FieldFilter(sFields.getAlias("instituts_nr"), 0, pFields.getAlias("instituts_nr")));
        combine.addFilter(patientFilter);

        ConditionJoin join = new ConditionJoin(myDatabase, tSource, tPatienten);
        Vector records = join.getRecords(combine);
        // These indexes come from the source table's field set and are applied to the joined rows.
        int fieldIndex = sFields.getIndex("aufn_nr");
        int instituteIndex = sFields.getIndex("instituts_nr");
        // Sized at twice the row count to limit rehashing.
        Hashtable hash = new Hashtable(records.size() * 2);

        for (Iterator i = records.iterator(); i.hasNext();) {
            ValueSet record = (ValueSet) i.next();
            // The same admission number may occur in several institutes, so both make the key.
            Object id = record.getValue(fieldIndex) + " " + record.getValue(instituteIndex);

            // A later row with the same key replaces the earlier one, so each key holds a single
            // row.
            hash.put(id, record);
        }

        // If two areas share the same hashName, the later call replaces the earlier table.
        target.put(hashName, hash);
    }

    private void print() {
        // Ignores the click while a print run is pending.
        if (myPrintProcess != null) {
            return;
        }

		// Patientendatensaetze fuer den Pool mit den Problemblaettern
		// holen:
        Filter patientFilter = myLayoutInstance.getFilter();
        Table tPatienten = myDatabase.getTable("patienten");
        Vector patients = tPatienten.getRecords(patientFilter);
        // Keyed by each problem area's field name; each value is a Hashtable from "aufn_nr
        // instituts_nr" to a joined row, e.g. admission "17" in institute "3" gives the key "17
        // 3".
        Hashtable hash = new Hashtable(30);

		// die fehlenden Daten fuer jeden Patienten holen:
        for (Iterator domains = ProblemDomainList.getProblemDomains().iterator(); domains.hasNext();) {
            ProblemDomain domain = (ProblemDomain) domains.next();

            for (Iterator areas = domain.getProblemAreas().iterator(); areas.hasNext();) {
                ProblemArea area = (ProblemArea) areas.next();
                Table areaTable = myDatabase.getTable(area.getTableName());

                loadIntoHash(patientFilter, tPatienten, areaTable, hash, area.getFieldName());
            }
        }

        Vector info = myInfoSheet.createInfoSheetRecords(patients, hash);

		// Pool mit den Problemblaettern drucken:
        if (info != null && info.size() > 0) {
            // The form itself is passed in; handleAction matches an event whose source is this
            // process to end the run.
            myPrintProcess = new PrintProcess(myForm, info, null, this);

            myPrintButton.setEnabled(false);
        } else {
            Message m = new Message("Es werden keine Seiten gedruckt",
                            "Nach den momentanen Filtereinstellungen wird kein "
                                            + "Problemblatt gedruckt, da kein Patient die "
                                            + "Anforderungen erfüllt.", 0,
                            "PrintInfoSheetForm.print()");
            MDialog dialog = new MDialog(m, MDialog.BUTTONS_OK, MDialog.ICONS_OK);

            dialog.setVisible(true);
        }
    }

    protected void save() {
    }
}
