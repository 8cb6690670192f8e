/*
 * Builds a read-only grid of checkboxes, one per problem domain, and maps between their selection
 * state and a string of concatenated domain codes. The constructor fills the grid and a
 * code-to-checkbox table once. setValue ticks each box whose code appears in the string, and
 * getValue reads the ticked codes back out of the same table.
 */
package velrilix.form.input;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MCheckBox;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

public class ShowProblemDomains extends MPanel implements InputElement {

  private static final int DEFAULT_COLUMNS = 3;

  /**
   * Keyed by domain code. If two domains shared a code, only the later checkbox would remain here,
   * although both would be laid out.
   */
  private Hashtable myDomainHash = new Hashtable();
  private String myFieldName;

  public ShowProblemDomains(String field) {
    this(field, DEFAULT_COLUMNS);
  }

  public ShowProblemDomains(String field, int columns) {
    super(new GridBagLayout());
    GridBagConstraints con = new GridBagConstraints(
      0, 0, 1, 1, 1.0, 0.0,
      GridBagConstraints.WEST, GridBagConstraints.BOTH,
      new Insets(0, 0, 0, 0), 0, 0);
    myFieldName = field;
    Iterator iter = ProblemDomainList.getProblemDomains().iterator();
    while (iter.hasNext()) {
      ProblemDomain pd = (ProblemDomain) iter.next();
      JCheckBox cb = new MCheckBox();
      cb.setOpaque(false);
      cb.setHorizontalAlignment(SwingConstants.RIGHT);
      myDomainHash.put(pd.getCode(), cb);
      MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,
        0, 0));
      panel.add(cb);
      panel.add(new MLabel(" " + pd.getName() + " (" + pd.getCode() + ")  "));
      super.add(panel, con);
      con.gridx++;
      // Wraps to the next row after the given column count: with 3 columns, the fourth domain
      // lands at gridx 0, gridy 1.
      if (con.gridx == columns) {
        con.gridx = 0;
        con.gridy++;
      }
    }
    // Starts with every checkbox disabled, so the user cannot toggle them.
    setEditMode(false);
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
    StringBuffer buf = new StringBuffer();
    // Codes come out in Hashtable key order, not domain list order, so the result may list them in
    // a different order than they were set.
    Enumeration codes = myDomainHash.keys();
    while (codes.hasMoreElements()) {
      String code = (String) codes.nextElement();
      JCheckBox cb = (JCheckBox) myDomainHash.get(code);
      if (cb.isSelected()) {
        buf.append(code);
      }
    }
    return buf.toString();
  }

  public boolean isEditable() {
    return false;
  }

  public void setEditMode(boolean edit) {
    edit = false;
    Iterator iter = myDomainHash.values().iterator();
    while (iter.hasNext()) {
      JCheckBox cb = (JCheckBox) iter.next();
      cb.setEnabled(edit);
    }
  }

  public void setValue(String value) {
    Enumeration codes = myDomainHash.keys();
    while (codes.hasMoreElements()) {
      String code = (String) codes.nextElement();
      boolean selected = value != null && value.indexOf(code) != -1;
      JCheckBox cb = (JCheckBox) myDomainHash.get(code);
      cb.setSelected(selected);
    }
  }
}
