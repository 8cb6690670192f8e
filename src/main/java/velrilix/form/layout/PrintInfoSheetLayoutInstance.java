package velrilix.form.layout;

import velrilix.database.NameSet;
import velrilix.database.filter.Filter;
import velrilix.factory.FilterFactory;
import velrilix.view.filter.FilterView;

/**
 * Grafische Instanz für die GUI-Elemente für den Filter vor dem
 * Druckvorgang der Patienten-Problembögen
 */
    
public class PrintInfoSheetLayoutInstance extends ConcreteLayoutInstance {

    /**
     * Name under which FilterFactory creates the filter for this page.
     */
    private static final String FILTER_NAME = "printInfoSheet";

    private Filter myFilter;

    private FilterView myFilterView;
    
    /**
     * Der Konstruktor erstellt einen Standardfilter.
     * 
     * @param patientFields
     *            die an der aktuellen Seite beteiligten Felder
     */

    public PrintInfoSheetLayoutInstance(NameSet patientFields) {

        // Filter erstellen

        myFilter = FilterFactory.createFilter(patientFields, FILTER_NAME);
        // The view is created once, and callers get this same view each time.
        myFilterView = myFilter.createDefaultView();
    }
    
    public Filter getFilter() {

        return myFilter;
    }

    public FilterView getFilterView() {

        return myFilterView;
    }
}
