/*
 * Label that shows a fixed operation name only for the codes "1", "8" and "9", each with its own
 * suffix. It hides itself for every other value, including null.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowOperation extends MLabel implements InputElement {

  /** Name of this input element.*/
  private String myFieldName;
  private String myOperationName;

  public ShowOperation(String field, String operationName) {
    myFieldName = field;
    myOperationName = operationName;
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
    // Comparing from the constant side keeps a null value from throwing; a null value falls
    // through to the hidden case.
    if ("1".equals(value)) {
      super.setText(myOperationName);
      setVisible(true);
    } else if ("8".equals(value)) {
      super.setText(myOperationName + " unklar" + "  ");
      setVisible(true);
    } else if ("9".equals(value)) {
      super.setText(myOperationName + ": ??" + "  ");
      setVisible(true);
    } else {
      setVisible(false);
    }
  }
}
