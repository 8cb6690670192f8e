/*
 * Displays a bold heading followed by the names of the problem domains whose codes occur in a
 * given string, one name per grid row. Each setValue call rebuilds the panel from the global
 * domain list. getValue returns null and editing is not supported, so the panel is for display
 * only.
 */
package velrilix.form.input;

import java.awt.GridLayout;
import java.util.Iterator;

import javax.swing.JComponent;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

public class ShowDomainList extends MPanel implements InputElement {

  String myFieldName;

  public ShowDomainList(String field) {
    super(new GridLayout(0, 1, 0, 0));
    myFieldName = field;
  }

  public JComponent getComponent() {
    return this;
  }

  public String getFieldName() {
    return myFieldName;
  }

  public JComponent getQuickComponent() {
    return null;
  }

  public String getValue() {
    return null;
  }

  public boolean isEditable() {
    return false;
  }

  public void setEditMode(boolean edit) {
  }

  /**
   * Set text from a String of domain codes.
   */
  public void setValue(String value) {
    // Clearing the panel first keeps repeated calls from stacking old headings and labels.
    super.removeAll();
    super.add(new BoldText("Problembereiche:"));
    Iterator iter = ProblemDomainList.getProblemDomains().iterator();
    while (iter.hasNext()) {
      ProblemDomain pd = (ProblemDomain) iter.next();
      String code = pd.getCode();
      // A null value adds no domain labels, so only the heading is shown.
      if (value != null
          && value.indexOf(code) >= 0) {
        super.add(new MLabel(pd.getName()));
      }
    }
  }
}
