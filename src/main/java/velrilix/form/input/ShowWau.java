/*
 * Label that turns an integer value into a fixed German status text. The values 0 and 99 get their
 * own texts, and any other integer is shown out of 52.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowWau extends MLabel implements InputElement {

  String myFieldName;

  public ShowWau(String field) {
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
    String wauString;
    try {
      int wauInt = Integer.parseInt(value);
      if (wauInt == 0) {
        wauString = "nicht krankgeschrieben";
      }
      else if (wauInt == 99) {
        wauString = "AU-Zeiten: ??";
      }
      else {
        // For example, "12" becomes "AU-Zeiten: 12/52". Null and non-numeric input go to the catch
        // block and show the same text as 99.
        wauString = "AU-Zeiten: " + wauInt + "/52"; 
      }
    }
    catch (NumberFormatException e) {
      wauString = "AU-Zeiten: ??";
    }
    super.setText(wauString);
  }
}
