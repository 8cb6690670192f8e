package velrilix.form;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.Iterator;

import velrilix.Configuration;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.filter.Filter;
import velrilix.database.filter.RecordFilter;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.input.AreaNode;
import velrilix.form.input.DomainNode;
import velrilix.form.layout.DomainManagerLayout;
import velrilix.form.layout.DomainManagerLayoutInstance;
import velrilix.gui.MGuiStyleFactory;
import velrilix.patient.Patient;

/**
 * Dieses Formular ist zur (graphischen) Verwaltung von Problembereichen und Druckanforderungen. Die einzelnen
 * Problembereiche werden mit den zugehoerigen Checkboxen in einem Baum angezeigt. Hierbei wird auch geprueft, welche
 * Problembereiche vom angemeldeten Benutzer gesetzt werden duerfen. Zusaetzlich werden die einzelnen
 * Druckanforderungen angezeigt.
 */
public class DomainManagerForm extends RecordEditForm
{
    /**
     * Domain and area checkboxes are read from and written to this layout instance, which is cast
     * from the superclass layout.
     */
    private ProblemDomainList myDomainList;

    private DomainManagerLayoutInstance myLayoutInstance;

    /**
     * Set while internalFillIntoForm updates checkboxes, so handleAction ignores the action events
     * those updates fire back.
     */
    private boolean updateInProgress = false;
    /**
     * Dieser Konstruktor erzeugt ein neues Formular zur Verwaltung der Problembereiche. Tabelle und Layout muessen
     * uebergeben werden.
     *
     * @param patientTable  Tabelle der Patientendaten.
     * @param theLayout     Layout des Formulars.
     */
    public DomainManagerForm(Table patientTable, DomainManagerLayout theLayout)
    {
        super(
            "Problembereich-Manager",
            IconFactory.getIcon("problemDomain"),
            "Problembereiche und Druckanforderungen",
            patientTable,
            theLayout, false);

        // The cast requires the passed layout to produce a DomainManagerLayoutInstance; the
        // constructor accepts only DomainManagerLayout.
        myLayoutInstance = (DomainManagerLayoutInstance)super.getLayoutInstance();
        myLayoutInstance.setActionListener(this);

        // The hook is called again here because the layout instance was null when the superclass
        // constructor ran, so tree styling was skipped then.
        setEditModeHook(super.getEditMode());
    }

    /**
     * Filtert die Daten nach Institut und Aufnahmenummer der Initialdaten.
     */
    protected Filter createFilter()
    {
        // ergebnis filtern
        ValueSet data = getInitialData();
        RecordFilter newFilter = new RecordFilter();

        // Without initial data the filter has no conditions.
        if (data != null)
        {
            // suche nach FallNr
            newFilter.whereEquals("instituts_nr", data.getValue("instituts_nr"));
            newFilter.whereEquals("aufn_nr", data.getValue("aufn_nr"));
        }

        return newFilter;
    }

    /**
     * Die einzelnen Checkboxen muessen mit den Werten der internen ValueSet belegt werden.
     */
    protected void fillIntoForm()
    {
        super.resetChanges();

        // load data from the record
        ValueSet record = getRecord();

        if (record != null)
            internalFillIntoForm(new Patient(record));

        // With no record the tree is hidden; the checkboxes keep their previous states.
        myLayoutInstance.getTree().setVisible(record !=null);
        myLayoutInstance.updateTree();
    }

    public void handleAction(ActionEvent e)
    {
        super.handleAction(e);

        // Only changes from the tree are handled. Each click is written into a Patient and read
        // back, so the enabled state of every checkbox is recomputed from the new selection.
        if (e.getSource()==myLayoutInstance && !updateInProgress)
        {
            // The Patient wraps the current record; this assumes a record is loaded, which holds
            // when the tree is visible.
            Patient p = new Patient(getRecord());
            this.internalRetrieveFromForm(p);
            this.internalFillIntoForm(p);
        }
    }

    /**
     * Order matters per node: the enabled flag depends on the selection just set, because the
     * permission check is asked about the opposite transition (!isSelected).
     */
    private void internalFillIntoForm(Patient p)
    {
        updateInProgress = true;
        // set domain states
        int userNumber = Configuration.getUserNumber();
        Iterator domainNodes = myLayoutInstance.getDomainNodes().iterator();
        while (domainNodes.hasNext())
        {
            DomainNode dNode = (DomainNode) domainNodes.next();
            dNode.setSelected(p.getDomainState(dNode.getDomain()));
            dNode.setEnabled(p.allowSetDomainState(dNode.getDomain(), userNumber, !dNode.isSelected()));
        }
        // set requested
        Iterator areaNodes = myLayoutInstance.getAreaNodes().iterator();
        while (areaNodes.hasNext())
        {
            AreaNode aNode = (AreaNode) areaNodes.next();
            String fieldName = aNode.getArea().getFieldName();
            aNode.setState(p.getValue(fieldName));
            aNode.setEnabled(p.allowSetRequested(fieldName, userNumber, !aNode.isSelected()));
        }
        updateInProgress=false;
    }

    /**
     * Area requests are written before domain states; both use the current user number for the
     * permission checks in Patient.
     */
    private void internalRetrieveFromForm(Patient p)
    {
        /**
         * "requested"
         */
        int userNumber = Configuration.getUserNumber();
        Iterator areaNodes = myLayoutInstance.getAreaNodes().iterator();
        while (areaNodes.hasNext())
        {
            AreaNode aNode = (AreaNode) areaNodes.next();
            p.setRequested(aNode.getArea().getFieldName(), userNumber, aNode.isSelected());
        }
        /**
         * domain states
         */
        Iterator domainNodes = myLayoutInstance.getDomainNodes().iterator();
        while (domainNodes.hasNext())
        {
            DomainNode dNode = (DomainNode) domainNodes.next();
            p.setDomainState(dNode.getDomain(), userNumber, dNode.isSelected());
        }
    }

    /**
     * Durch Abfragen der Checkboxen wird die interne ValueSet gesetzt, bis sie in der Datenbank persistiert werden.
     */
    protected void retrieveFromForm()
    {
        // formdata => patient -> record
        Patient p = new Patient(getRecord());

        this.internalRetrieveFromForm(p);

        // Values are copied back so the record holds the form state until it is persisted.
        getRecord().setValues(p.getValues());
    }

    protected void setEditModeHook(boolean edit)
    {
        super.setEditModeHook(edit);

        // Null during the superclass constructor, because fields are assigned only after super()
        // returns.
        if (myLayoutInstance != null)
        {
            myLayoutInstance.getTree().setPassEvents(edit);
            myLayoutInstance.getTree().setBackground(edit?MGuiStyleFactory.COLOR_LIST_ENABLED_BG:Color.lightGray);
        }
    }
}
