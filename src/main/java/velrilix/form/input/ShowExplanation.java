/*
 * Label that turns a numeric code into one of a fixed array of display texts, shown after a
 * configurable prefix. It hides itself when the chosen entry is null.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

public class ShowExplanation extends MLabel implements InputElement {

  String myDisplayValues[];
  String myFieldName;
  String myPrefix;

  public ShowExplanation(String field, String displayValues[]) {
    this(field, displayValues, "");
  }

  public ShowExplanation(String field, String displayValues[], String prefix) {
    myFieldName = field;
    myDisplayValues = displayValues;
    myPrefix = prefix;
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
    // A null value blanks the text but leaves visibility as it was.
    if (value == null) {
      super.setText("");
      return;
    }
    try {
      int valueAsNumber = Integer.parseInt(value);
      // Numbers past the end of the array are clamped to the last entry: with three display
      // values, "5" selects index 2.
      if (valueAsNumber >= myDisplayValues.length) {
        valueAsNumber = myDisplayValues.length - 1;
      }
      if (myDisplayValues[valueAsNumber] != null) {
        super.setText(myPrefix + myDisplayValues[valueAsNumber]);
        super.setVisible(true);
      }
      else {
        super.setVisible(false);
      }
    }
    catch (NumberFormatException e) {
      super.setText(myPrefix + "PE (" + value + ")");
    }
  }
}
