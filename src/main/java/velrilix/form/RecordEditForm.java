package velrilix.form;

import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.JPanel;

import velrilix.async.AsynchronousJob;
import velrilix.async.AsynchronousRequester;
import velrilix.database.AsynchronousLoadJob;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.database.filter.Filter;
import velrilix.form.input.InputElement;
import velrilix.form.layout.Layout;
import velrilix.gui.MPanel;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

/**
 * Spezielles Formular, welches einen Datensatz editieren kann.
 * <br><br>
 * Die Klasse bietet ein zentrales Aktualisieren des Formulars: der Datensatz wird \u00fcber einen asynchronen
 * Ladejob gelesen und danach ins Formular gef\u00fcllt.
 * <br><br>
 * Sie sollte deshalb daf\u00fcr verwendet werden, um ein Formular mit einem Datenbank-Datensatz zu verbinden.
 */
public abstract class RecordEditForm extends PluginForm implements AsynchronousRequester, RecordChangeListener {
  
  /**
   * By default the form scrolls.
   */
  private static final boolean DEFAULT_SCROLL = true;
  protected Filter myFilter;
  private int myLoadDelay;
  private AsynchronousLoadJob myLoadJob;
  private ValueSet myRecord;
  private ValueSet myRecordBackup;
  private Table myTable;
  private JPanel myUpdatePanel;

  /**
   * Standard-Konstruktor.
   * Er initialisiert das Formular. Der Filter, welcher f\u00FCr das Selektieren des Datensatzes verwendet wird,
   * kann nicht angegeben werden; daf\u00fcr wird die Methode <code>createFilter()</code> aufgerufen, welche die
   * Spezialisierung bereitstellen muss.
   */
  public RecordEditForm(String tabName, Icon tabIcon, String headline, Table tab, Layout layout) {
    this(tabName, tabIcon, headline, tab, layout, DEFAULT_SCROLL);
  }

  public RecordEditForm(String tabName, Icon tabIcon, String headline, Table tab, Layout layout, boolean scroll) {
    super(tabName, tabIcon, headline, layout, scroll);
    myTable = tab;
    // The form registers itself on the table so that table-wide changes trigger a reload.
    myTable.addRecordChangeListener(this);
    myFilter = null;
    myRecord = null;
    myRecordBackup = null;
    myLoadJob = null;
    myLoadDelay = 0;
    // The update panel's layout manager fills the form in once layout runs, after the load
    // finishes.
    myUpdatePanel = new MPanel(new WorkaroundUpdateLayout(this, this));
    addServiceComponent(myUpdatePanel);
  }

  /**
   * callback, wenn eine Refresh erfolgt ist
   */
  public void afterLoadHook() {
  }

  protected void afterSaveHook(WriteError result) {
  }

  /**
   * feuert bei \u00C4nderungen einer Tabelle.
   * <br><br>
   * L\u00e4dt den Datensatz neu, sofern gerade kein Ladejob l\u00e4uft.
   */
  public void allRecordsChanged(RecordChangeEvent e) {
    // A new load starts only when no job exists or the job's state is 2 or higher. Any job still
    // present is cancelled first.
    if ((myLoadJob == null) || (myLoadJob.getState() >= 2)) {
      cancelLoadJob();
      load();
    }
  }

  /**
   * wird vor dem Speichern des Datensatzes aufgerufen.
   * <br><br>
   * wenn diese Methode false zur\u00FCckgibt, verf\u00E4llt der Speichervorgang.
   * Standard ist true. Spezialisierungen k\u00F6nnen beliebige Aktionen vor dem Speichern durchf\u00FChren (wie z.B.
   * Werte pr\u00FCfen).
   * @return true, wenn das Speichern gestattet ist
   */
  protected boolean beforeSaveHook() {
    return true;
  }

  private final synchronized void cancelLoadJob() {
    if (myLoadJob != null) {
      myLoadJob.cancel();
    }
    myLoadJob = null;
  }

  public boolean closeView() {
    cancelLoadJob();
    return super.closeView();
  }

  /**
   * Erzeugt das Filter, welches verwendet wird, um den Datensatz zu lesen.
   * Spezialisierungen m\u00FCssen diese Methode implementieren.
   */
  protected abstract Filter createFilter();

  /**
   * f\u00FCllt das Formular.
   */
  protected synchronized void fillIntoForm() {
    ValueSet fillRecord = null;
    if (myRecord != null) {
      // Resets the record to the loaded values before filling, which discards unsaved edits. While
      // loading, myRecord is null and the form is filled with a null record.
      myRecord.setValues(myRecordBackup); // auf ursprungswerte setzen
      fillRecord = internalUpdateRecord(myRecord);
    }
    fillIntoForm(super.getLayoutInstance(), super.getInitialData(), fillRecord);
    getLayoutPanel().revalidate();
    getLayoutPanel().repaint();
  }

  public int getLoadDelay() {
    return myLoadDelay;
  }

  public ValueSet getRecord() {
    return myRecord;
  }

  /**
   * Reagiert auf bestimmte Buttons; Standard ist keine Reaktion.
   */
  protected void handleAction(ActionEvent e) {
  }

  /**
   * The filter must exist before initHook, because hooks may load data that depends on it.
   */
  protected final void init() {
    myFilter = createFilter();
    initHook();
  }

  /**
   * wird nach der Initialisierung aufgerufen.
   * <br><br>
   * Spezialisierungen k\u00F6nnen hier Initialisierungsmassnahmen vornehmen, welche auf anderen Daten des Formulars
   * (also z.B. getValue(...)) aufbauen.
   */
  protected void initHook() {
  }

  /**
   * erg\u00e4nzt den Datensatz vor dem F\u00fcllen des Formulars um notwendige Werte.
   * <br><br>
   * Fehlen instituts_nr oder aufn_nr, so werden sie aus den Anfangsdaten \u00fcbernommen.
   * Spezialisierungen k\u00F6nnen diese Methode \u00fcberschreiben.
   * @param record Datensatz, welcher modifiziert werden soll
   * @return modifizierter Datensatz
   */
  protected ValueSet internalUpdateRecord(ValueSet record) {
    ValueSet data = getInitialData();
    if (data != null) {
      if (record.getValue("instituts_nr") == null) {
        record.setValue("instituts_nr", data.getValue("instituts_nr"));
      }
      if (record.getValue("aufn_nr") == null) {
        record.setValue("aufn_nr", data.getValue("aufn_nr"));
      }
    }
    return record;
  }

  /**
   * wird von der zugeh\u00F6rigen Asynchronen Arbeit aufgerufen, wenn sich der Status ge\u00E4ndert hat.
   */
  public final void jobDone(AsynchronousJob job) {
    // Only state 4 with result 0 takes the record. In every other case the job reference is just
    // dropped. This reads the field, not the job parameter, so the field must still be set when
    // the callback arrives.
    if (myLoadJob.getState() == 4) {
      if (myLoadJob.getResult() == 0) {
        myRecord = myLoadJob.getRecord();
        // The backup is cloned before the missing keys are filled in, so it keeps the record
        // exactly as loaded. A null loaded record would fail here.
        myRecordBackup = myRecord.getClone();
        ValueSet data = getInitialData();
        if (data != null && myRecord != null) {
          if (myRecord.getValue("instituts_nr") == null) {
            myRecord.setValue("instituts_nr", data.getValue("instituts_nr"));
          }
          if (myRecord.getValue("aufn_nr") == null) {
            myRecord.setValue("aufn_nr", data.getValue("aufn_nr"));
          }
        }
        afterLoadHook();
        ((WorkaroundUpdateLayout) myUpdatePanel.getLayout()).updateForm();
        myUpdatePanel.revalidate(); // updaten durch layout
      }
    }
    myLoadJob = null;
  }

  protected final void load() {
    // Clears the record so the form shows empty until the job finishes.
    myRecord = null;
    myRecordBackup = null;
    myLoadJob = new AsynchronousLoadJob(myTable, myFilter, this, myLoadDelay);
    fillIntoForm();
    myLoadJob.queue();
  }

  public void recordChanged(RecordChangeEvent e) {
  }

  /**
   * wird aufgerufen, wenn ein Abbrechen einer Aktion oder eine Undo-Operation gefordert wurde.
   */
  public void resetChanges() {
    if (myRecord != null) {
      myRecord.setValues(myRecordBackup); // r\u00FCcksetzen der \u00C4nderungen
    }
  }

  protected synchronized void retrieveFromForm() {
    if (myRecord == null) {
      // With no loaded record, a fresh value set is built from the table's fields, and every input
      // element is copied into it.
      myRecord = myTable.getFields().createValueSet();
    }
    for (Iterator elements = getLayoutInstance().getInputElements().iterator(); elements.hasNext();) {
      InputElement tmp = (InputElement) elements.next();
      myRecord.setValue(tmp.getFieldName(), tmp.getValue());
    }
  }

  /**
   * A save runs only if beforeSaveHook allows it. afterSaveHook runs for every outcome, including
   * errors.
   */
  protected final void save() {
    retrieveFromForm();
    if (beforeSaveHook()) {
      WriteError result = myTable.setSecureRecord(myRecord);
      Message m;
      switch (result.getType()) {
        case 0: // alles ok
          // The backup takes the stored state, so a later reset returns to what was saved. If no
          // load has completed yet, the backup is created from the stored state.
          if (myRecordBackup == null) myRecordBackup = result.getCurrentRecord().getClone();
          myRecordBackup.setValues(result.getCurrentRecord());
          super.setEditMode(false);
          break;
        // Type 4 is a concurrent modification. The user either reloads the database values or
        // keeps the edits.
        case 4: // Datensatz wurde zwischenzeitlich verändert
          m = new Message("Fehler beim Speichern", "Der Datensatz wurde wahrscheinlich von einem anderen Benutzer ver\u00E4ndert, seit er das letzte mal geladen wurde.", 1, "RecordEditForm.save()", result.getMessage());
          MDialog.showOkDialog(m);
          if (result.getCurrentRecord() != null) {
            if (myRecordBackup == null) myRecordBackup = result.getCurrentRecord().getClone();
            myRecordBackup.setValues(result.getCurrentRecord());
          }
          // 2.) Nachfragen, ob man neu laden will (alle \u00c4nderungen gehen verloren!)
          m = new Message("\u00C4nderungen anpassen?", "Wenn Sie \"Ja\" w\u00E4hlen wird das Formular mit den aktuellen Werten aus der Datenbank ausgef\u00FCllt. Die von Ihnen gerade gemachten \u00C4nderungen gehen verloren.\nACHTUNG! Wenn Sie \"Nein\" w\u00E4hlen bleiben Ihre \u00C4nderungen erhalten und sie k\u00F6nnen sie dann speichern. Damit \u00FCberschreiben Sie aber den aktuellen Datenbank-Inhalt, ohne ihn zur Kenntnis genommen zu haben!", "Es wird empfohlen, \"Ja\" auszuw\u00e4hlen und die Eingabe zu wiederholen", 1, "RecordEditForm.save()");
          MDialog dialog = new MDialog(m, MDialog.BUTTONS_YES_NO, MDialog.ICONS_YES_NO);
          dialog.show();
          // The dialog result is compared by reference against the literal.
          boolean restoreForm = (dialog.getResult() == "Ja");
          if (restoreForm) {
            fillIntoForm();
          }
          else { // \u00fcberschreiben: aktuelle opt_lock-Version aus der Datenbank \u00fcbernehmen
            // Adopting the database opt_lock lets the next save overwrite the concurrent change.
            myRecord.setValue("opt_lock", myRecordBackup.getValue("opt_lock"));
          }
          break;
        default: // alle anderen Fehler
          m = new Message("Fehler beim Speichern", "Es ist ein Fehler aufgetreten (Typ " + result.getType() + ")", 1, "RecordEditForm.save()", result.getMessage());
          MDialog.showOkDialog(m);
      }
      afterSaveHook(result);
    }
  }

  protected void setEditModeHook(boolean edit) {
    if (edit == true) { // in Edit-Modus
      if (myLoadJob != null) {
        myLoadJob.cancel(); // AsynchronousJob breakdown
      }
      // Entering edit mode cancels any pending load and runs a fresh load synchronously, so
      // editing starts from current data.
      myLoadJob = new AsynchronousLoadJob(myTable, myFilter, this);
      myLoadJob.forceExecution();
      myLoadJob = null;
    }
  }

  public void setLoadDelay(int delay) {
    myLoadDelay = delay;
  }

  protected void setRecord(ValueSet record) {
    myRecord = record;
  }

  /**
   * Layout-Manager f\u00FCr das Update-Formular.
   * <br><br>
   * Es wurde ein Workaround verwendet damit sichergestellt werden kann, dass das Formular gef\u00FCllt wird,
   * nachdem alle hier notwendigen Komponenten richtige Gr\u00F6ssen bekommen haben.
   * Nach dem Laden wird mit updateForm() ein Updateflag gesetzt.
   * Wenn das Layout-Update vom Panel ausgef\u00FChrt wird, so ist sichergestellt, dass alle Komponenten bereits auf
   * die endg\u00FCltigen Masse gesetzt wurden.
   * <br><br>
   * Danach f\u00FChrt das Formular das aktuelle Update aus.
   */
  private static class WorkaroundUpdateLayout extends FlowLayout {
    
    private RecordEditForm myForm;
    private boolean myUpdateForm;

    public WorkaroundUpdateLayout(RecordEditForm owner, RecordEditForm form) {
      super();
      myUpdateForm = false;
      myForm = form;
    }

    /**
     * The container is never laid out as a FlowLayout. It only runs the deferred form fill, once
     * per updateForm call.
     */
    public void layoutContainer(Container target) {
      if (myUpdateForm) {
        myUpdateForm = false;
        myForm.fillIntoForm();
      }
    }

    public void updateForm() {
      myUpdateForm = true;
    }
  }
}
