/*
 * Copies records from a record source into a database table in one batch. A caller sets the target
 * database, source factory, source and target names, an optional filter and a replace strategy
 * through setters, and each setter notifies the registered change listeners. run() then checks
 * this setup, shows a non-modal message dialog, loads the filtered source records, reorders their
 * fields to the target layout with transformFieldOrdering, and lets subclasses adjust them in
 * afterImportHook before handing them to writeNewData. writeNewData applies the replace strategy
 * to each record, calls the write hooks around each write, and returns the records that failed.
 */
package velrilix.database.importer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.Configuration;
import velrilix.database.Database;
import velrilix.database.NameSet;
import velrilix.database.RecordSource;
import velrilix.database.RecordSourceFactory;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.filter.Filter;
import velrilix.gui.BoldText;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;
import velrilix.message.MessageOutputList;

public class Importer {
    /**
     * Replace strategies, matched by their literal numbers in run() and writeNewData:
     * REPLACE_NEVER only tries setSecureRecord, REPLACE_ASK tries it and asks the user when it
     * fails, REPLACE_ALWAYS always uses overwriteRecord, REPLACE_ALL empties the target and then
     * writes like REPLACE_NEVER, and REPLACE_UNDEFINED makes run() refuse to start.
     */
    public static final int REPLACE_ALL = 3;
    public static final int REPLACE_ALWAYS = 2;
    public static final int REPLACE_ASK = 1;
    public static final int REPLACE_NEVER = 0;
    public static final int REPLACE_UNDEFINED = -1;
    /**
     * Notified of configuration changes only; run() itself fires no event.
     */
    private Vector myChangeListeners;
    private Filter myFilter;
    private Vector myImportErrors;
    private RecordSourceFactory myImportSource;
    private Database myImportTarget;
    /**
     * Starts at REPLACE_UNDEFINED, so run() throws until a strategy is set.
     */
    private int myReplaceStrategy;
    private String mySourceName;
    private String myTargetName;

    public Importer() {
        this((Database) null);
    }

    public Importer(Database target) {
        this.myImportTarget = target;
        this.myImportSource = null;
        this.myReplaceStrategy = -1;
        this.mySourceName = null;
        this.myTargetName = null;
        this.myFilter = null;
        this.myChangeListeners = new Vector();
        this.myImportErrors = null;
    }

    public void addChangeListener(ChangeListener l) {
        this.myChangeListeners.add(l);
    }

    /**
     * Runs in run() after field reordering and before any write; subclasses may edit or replace
     * vector elements in place, and the record count is logged again afterwards.
     */
    protected void afterImportHook(Vector records) {
    }

    /**
     * Called after every write attempt, successful or not, before the record is checked for the
     * error list.
     */
    protected void afterWriteHook(ValueSet record) {
    }

    protected boolean beforeWriteHook(ValueSet record) {
        return true;
    }

    public void fireStateChanged() {
        ChangeEvent ce = new ChangeEvent(this);
        Iterator e = this.myChangeListeners.iterator();
        while (e.hasNext()) {
            ((ChangeListener) e.next()).stateChanged(ce);
        }
    }

    public Filter getFilter() {
        return this.myFilter;
    }

    public RecordSourceFactory getImportSource() {
        return this.myImportSource;
    }

    public Database getImportTarget() {
        return this.myImportTarget;
    }

    public int getReplaceStrategy() {
        return this.myReplaceStrategy;
    }

    public void removeChangeListener(ChangeListener l) {
        this.myChangeListeners.remove(l);
    }

    /**
     * Checks target, source and strategy in that order, throwing IllegalArgumentException before
     * any dialog is shown; -1 is the only strategy value rejected here.
     */
    public final void run() {
        if (this.myImportTarget == null) {
            throw new IllegalArgumentException("Importer.run() : target database is null");
        } else if (this.myImportSource == null) {
            throw new IllegalArgumentException("Importer.run() : source database is null");
        } else if (this.myReplaceStrategy == -1) {
            throw new IllegalArgumentException("Importer.run() : replace strategy is undefined");
        } else {
            MessageOutputList out = new MessageOutputList();
            JPanel outPanel = new JPanel(new BorderLayout(0, 0));
            outPanel.add(new BoldText("Meldungen:", 2), "North");
            outPanel.add(new JScrollPane(out), "Center");
            outPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
            outPanel.setPreferredSize(new Dimension(400, 250));
            outPanel.revalidate();
            // Non-modal so the import continues while messages appear; only the two
            // invalid-connection returns hide it again.
            MDialog myInfo = new MDialog(null, -1, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
            myInfo.setModal(false);
            myInfo.setComponent(outPanel);
            myInfo.setVisible(true);
            out.print(new Message(new StringBuffer().append("Verbinde Import-Quelle \"").append(this.mySourceName).append("\"").toString(), 0, "Importer.run()"));
            RecordSource importSource = this.myImportSource.getRecordSource(this.mySourceName);
            if (!importSource.isValid()) {
                out.print(new Message("invalid import source table", 2, "Importer.run()"));
                myInfo.setVisible(false);
                return;
            }
            out.print(new Message(new StringBuffer().append("Verbinde Import-Ziel \"").append(this.myTargetName).append("\"").toString(), 0, "Importer.run()"));
            Table targetTab = this.myImportTarget.getTable(this.myTargetName);
            if (!targetTab.isValid()) {
                System.out.println("Importer.run() : invalid import target table");
                myInfo.setVisible(false);
                return;
            }
            out.print(new Message("Daten werden aus der Import-Quelle geladen", 0, "Importer.run()"));
            Vector data = importSource.getRecords(this.myFilter);
            out.print(new Message(new StringBuffer().append("Insgesamt ").append(data.size()).append(" Datensätze").toString(), 0, "Importer.run()"));
            out.print(new Message("Daten werden an das Zielformat angepasst", 0, "Importer.run()"));
            // Null records are dropped here, so the second count can be lower, e.g. 10 loaded with
            // 2 nulls logs 10 and then 8.
            Vector newData = transformFieldOrdering(data, importSource.getFields(), targetTab.getFields());
            out.print(new Message(new StringBuffer().append("Insgesamt ").append(newData.size()).append(" Datensätze").toString(), 0, "Importer.run()"));
            out.print(new Message("Daten werden vervollständigt", 0, "Importer.run()"));
            afterImportHook(newData);
            out.print(new Message(new StringBuffer().append("Insgesamt ").append(newData.size()).append(" Datensätze").toString(), 0, "Importer.run()"));
            // The target is emptied before the empty-data check, so REPLACE_ALL with no records
            // still leaves the target table empty.
            if (this.myReplaceStrategy == 3) {
                out.print(new Message(null, "Lösche Import-Ziel", "Strategie = REPLACE_ALL", 1, "Importer.run()"));
                targetTab.deleteRecords(null);
            }
            if (newData == null || newData.size() == 0) {
                out.print(new Message("Keine Datensätze", 1, "Importer.run()"));
                return;
            }
            out.print(new Message(null, "Daten werden ins Import-Ziel geschrieben", Integer.toString(newData.size()), 0, "Importer.run()"));
            // The table's collect setting is switched on only for the duration of the write loop.
            targetTab.setEventCollection(true);
            this.myImportErrors = writeNewData(newData, targetTab, this.myReplaceStrategy, this);
            targetTab.setEventCollection(false);
            out.print(new Message("Import ist abgeschlossen", 0, "Importer.run()"));
        }
    }

    /**
     * The filter, source, target and strategy setters notify listeners only on a real change, by
     * reference or by value; the two name setters notify on every call.
     */
    public void setFilter(Filter f) {
        if (f != this.myFilter) {
            this.myFilter = f;
            fireStateChanged();
        }
    }

    public void setImportSource(RecordSourceFactory source) {
        if (source != this.myImportSource) {
            this.myImportSource = source;
            fireStateChanged();
        }
    }

    public void setImportTarget(Database target) {
        if (target != this.myImportTarget) {
            this.myImportTarget = target;
            fireStateChanged();
        }
    }

    public void setReplaceStrategy(int strategy) {
        if (strategy != this.myReplaceStrategy) {
            this.myReplaceStrategy = strategy;
            fireStateChanged();
        }
    }

    public void setSourceName(String name) {
        this.mySourceName = name;
        fireStateChanged();
    }

    public void setTargetName(String name) {
        this.myTargetName = name;
        fireStateChanged();
    }

    /**
     * Builds each new record in the target layout by looking up, for every target field name, its
     * position among the source fields. Example: source fields (a, b, c) and target fields (c, a)
     * give index [2, 0], so new value 0 takes old value 2 and new value 1 takes old value 0. Null
     * records are skipped.
     */
    public static final Vector transformFieldOrdering(Vector data, NameSet sourceFields, NameSet targetFields) {
        Vector newData = new Vector();
        // Empty or null data returns before the field check, so null field sets are accepted when
        // there is nothing to convert.
        if (data == null || data.size() == 0) {
            return newData;
        }
        if (sourceFields == null || targetFields == null) {
            throw new IllegalArgumentException("Importer.transformFieldOrdering(...) : neither sourceFields nor targetFields may be <null> !");
        }
        // source field index for each target field
        int[] index = new int[targetFields.getNameNumber()];
        for (int i = 0; i < index.length; i++) {
            index[i] = sourceFields.getIndex(targetFields.getName(i));
        }
        Iterator records = data.iterator();
        while (records.hasNext()) {
            ValueSet oldRecord = (ValueSet) records.next();
            if (oldRecord != null) {
                // Each new record is a fresh set made from the target fields, so source fields
                // that are absent from the target are dropped.
                ValueSet newRecord = targetFields.createStringSet();
                for (int i = 0; i < index.length; i++) {
                    newRecord.setValue(i, oldRecord.getValue(index[i]));
                }
                // Every imported record is stamped with the local institute number, overriding any
                // value from the source, and is new to the target: the source's opt_lock is dropped.
                newRecord.setValue("instituts_nr", Integer.toString(Configuration.getInstituteNumber()));
                newRecord.setValue(Database.LOCK_FIELD_NAME, null);
                newData.add(newRecord);
            }
        }
        return newData;
    }

    /**
     * Writes each non-null record by strategy and returns the records whose write did not report
     * type 0, which is read as success. The strategy is a local copy, so a "for all" answer in ask
     * mode changes it only for the rest of this call. Values outside 0 to 3 match no case, which
     * leaves the record unwritten and not listed as an error. hooks may be null to skip the hooks.
     */
    public static final Vector writeNewData(Vector newData, Table targetTab, int strategy, Importer hooks) {
        Vector importErrors = new Vector();
        Iterator records = newData.iterator();
        while (records.hasNext()) {
            ValueSet record = (ValueSet) records.next();
            if (record != null) {
                if (hooks != null) {
                    hooks.beforeWriteHook(record);
                }
                boolean importOk = true;
                switch (strategy) {
                    case 0:
                    case 3:
                        importOk = targetTab.setSecureRecord(record).getType() == 0;
                        break;
                    case 1:
                        // In ask mode a successful secure write breaks out at once; otherwise the
                        // user is asked, once for each failing record, whether to overwrite it.
                        WriteError result = targetTab.setSecureRecord(record);
                        if (result.getType() == 0) {
                            break;
                        } else {
                            Message m = new Message("Datensatz überschreiben", new StringBuffer().append("Soll der Datensatz\n[").append(record.toString()).append("]\nden bisherigen Datensatz überschreiben?").toString(), 1, "Importer.writeNewData(...)");
                            MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO_ALWAYS_NEVER, MDialog.ICONS_YES_NO_ALWAYS_NEVER);
                            dialog.setVisible(true);
                            String answer = dialog.getResult();
                            // "Ja für alle" switches later records to REPLACE_ALWAYS and
                            // overwrites this one; "Nein für alle" switches later records to
                            // REPLACE_NEVER and skips this one.
                            if (answer == "Ja für alle") {
                                strategy = 2;
                            }
                            if (answer == "Nein für alle") {
                                strategy = 0;
                            }
                            // Any answer other than "Ja" or "Ja für alle" marks the record as
                            // failed without writing it.
                            if (answer != "Ja" && answer != "Ja für alle") {
                                importOk = false;
                                break;
                            } else {
                                importOk = targetTab.overwriteRecord(record).getType() == 0;
                                break;
                            }
                        }
                    case 2:
                        importOk = targetTab.overwriteRecord(record).getType() == 0;
                        break;
                }
                if (hooks != null) {
                    hooks.afterWriteHook(record);
                }
                if (!importOk) {
                    importErrors.add(record);
                }
            }
        }
        return importErrors;
    }
}
