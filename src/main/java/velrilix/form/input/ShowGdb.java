/*
 * Label that shows a numeric value followed by a percent sign after a fixed "GDB: " prefix. It
 * shows "??" when the value is not an integer or is 999 or more.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowGdb extends MLabel implements InputElement {

  String myFieldName;

  public ShowGdb(String field) {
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

  public void setValue(String value) {
    String s;
    try {
      // A null value also ends up in the catch block, because parseInt throws
      // NumberFormatException for null.
      int val = Integer.parseInt(value);
      if (val < 999) {
        s = Integer.toString(val) + "%";
      }
      else {
        s = "??";
      }
    }
    catch (NumberFormatException e) {
      s = "??";
    }
    super.setText("GDB: " + s);
  }
}
