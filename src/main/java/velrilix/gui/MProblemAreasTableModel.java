/*
 * Table model that shows one row per patient and one column per problem area, with an extra first
 * column for the patient's name. The constructor walks every problem domain and flattens all of
 * their areas into the parallel arrays myAreas and myAreaNames, so table column n maps to array
 * slot n-1. setData swaps in a new patient vector. Cells are read from it by row index.
 */
package velrilix.gui;

import java.util.Iterator;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.patient.Patient;

class MProblemAreasTableModel extends AbstractTableModel {
  private int columns;
  private String[] myAreaNames;
  private ProblemArea[] myAreas;
  private Vector myPatients = new Vector();

  public MProblemAreasTableModel(NameSet patientFields) {
    // The array size comes from the global area count, and the loop below fills one slot per area,
    // so this count must equal the total number of areas across all domains.
    columns = ProblemDomainList.getProblemAreaNumber();
    myAreaNames = new String[columns];
    myAreas = new ProblemArea[columns];
    ProblemDomain domain;
    ProblemArea area;
    Iterator domains = ProblemDomainList.getProblemDomains().iterator();
    // index only advances in the inner loop, so the areas of consecutive domains fill consecutive
    // slots; for example, two areas then three areas fill slots 0-1 and then 2-4.
    for (int index = 0; domains.hasNext(); ) {
      domain = (ProblemDomain) domains.next();
      Iterator areas = domain.getProblemAreas().iterator();
      while (areas.hasNext()) {
        area = (ProblemArea) areas.next();
        myAreas[index] = area;
        myAreaNames[index] = area.getFieldName();
        index++;
      }
    }
  }

  public int getColumnCount() {
    return columns + 1;
  }

  public String getColumnName(int index) {
    return (index == 0) ? "Patient" : myAreaNames[index - 1].toUpperCase();
  }

  public ProblemArea getProblemArea(int column) {
    return (column == 0) ? null : myAreas[column - 1];
  }

  public int getRowCount() {
    return myPatients.size();
  }

  public Object getValueAt(int row, int column) {
    Patient p = (Patient) myPatients.elementAt(row);
    // Column 0 is built as "nachname, vorname"; any other column returns the patient's state
    // looked up by that area's field name.
    return (column == 0) ? p.getValue("nachname") + ", " + p.getValue("vorname") : p.getState(myAreaNames[column - 1]);
  }

  public void setData(Vector data) {
    // The vector is kept by reference, not copied, so later changes to it show up in the table.
    myPatients = data;
    fireTableStructureChanged();
  }
}
