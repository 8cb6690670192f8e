/*
 * Label that shows a prefixed value, except for the value "9999", which is replaced by the
 * alternative text given at construction.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowYear extends MLabel implements InputElement {

  private String myFieldName;
  private String myPrefix;
  private String mySorry;

  public ShowYear(String field, String prefix, String sorry) {
    myFieldName = field;
    myPrefix = prefix;
    mySorry = sorry;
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

  public void setValue(String value) {
    // Matching is by exact string, so "09999" or " 9999" still go through the prefix branch.
    if ("9999".equals(value)) {
      super.setText(mySorry);
    }
    else {
      super.setText(myPrefix + value);
    }
  }
}
