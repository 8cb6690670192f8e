/*
 * Label with fixed text that is visible only while the field value equals the match value given at
 * construction.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowTextOnMatch extends MLabel implements InputElement {

  String myFieldName;
  String myShowValue;

  public ShowTextOnMatch(String field, String value, String text) {
    super.setText(text);
    myShowValue = value;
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
    // String.equals returns false for a null argument, so a null value hides the label.
    setVisible(myShowValue.equals(value));
  }

}
