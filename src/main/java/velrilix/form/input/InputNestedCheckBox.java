package velrilix.form.input;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

import velrilix.gui.MCheckBox;

/**
 * Defines a checkbox with nested element
 *
 */
public class InputNestedCheckBox extends MCheckBox implements InputElement, ActionListener {

  private boolean myEnableState;
  private boolean myIsEditable;
  private boolean myNestedShown;
  private InputElement myNestedInput;
  private String myOffValue;
  private String myValue;

  /**
   * creates an nested checkbox element
   *
   * @param nested the nested element
   * @param offValue the value that marks "undefined"
   * @param enable when true the nested component is enabled when the checkbox is checked
   * @param text the text label of the checkbox
   */
  public InputNestedCheckBox(InputElement nested, String offValue, boolean enable, String text) {
    // Starts checked so the initial setValue(null) sees the off state.
    setSelected(true);
    myIsEditable = true;
    myNestedInput = nested;
    myOffValue = offValue;
    myEnableState = enable;
    myValue = null;
    // The action command is the nested field name, so the nested element must be non-null here.
    this.setActionCommand(myNestedInput.getFieldName());
    this.setText(text);
    this.setDoubleBuffered(true);
    addActionListener(this);
    setValue(null);
    setEditMode(myIsEditable);
  }

  /**
   * Forwards any checkbox operation {checked|unchecked} to nested component.
   *
   * @param e the action event that is forwarded
   */
  public void actionPerformed(ActionEvent e) {
    internalUpdateNested();
  }

  public JComponent getComponent() {
    return this;
  }

  /**
   * Usually the field name of the nested element
   *
   * @return the field name
   */
  public String getFieldName() {
    return myNestedInput.getFieldName();
  }

  public JComponent getQuickComponent() {
    return null;
  }

  /**
   * Retrieves the state of the nested component
   *
   * @return the value
   */
  public String getValue() {
    // A checked box reports the off value regardless of the nested content.
    return this.isSelected() ? myOffValue : myNestedInput.getValue();
  }

  /**
   * Forwards the correct selected state to the nested element
   */
  private void internalUpdateNested() {
    if (myNestedShown) {
      myValue = myNestedInput.getValue();
    }
    // An empty nested value forces the box checked, so it cannot be unchecked until the nested
    // input has content.
    if ((myValue == null) || "".equals(myValue)) {
      setSelected(true);
    }
    // The nested input is active only when the checked state equals myEnableState.
    boolean show = isSelected() == myEnableState;
    myNestedShown = show;
    myNestedInput.setEditMode(show && this.isEnabled()); // (us or none) and mine-enabled.
    if (!show) {
      // A stored off value is dropped so that re-enabling does not write it back as real content.
      if (((myValue != null) && myValue.equals(myOffValue)) || (myValue == null) || "".equals(myValue)) {
        myValue = null;
      }
      // While hidden, the nested input is shown the off value; myValue remembers what it held.
      myNestedInput.setValue(myOffValue);
    } else {
      myNestedInput.setValue(myValue);
    }
  }

  public boolean isEditable() {
    return myIsEditable;
  }
  /**
   * Enables or disables editing depending on whther nested should be active or not
   *
   * @param edit when false disables editing
   */
  public void setEditMode(boolean edit) {
    boolean editMode = edit && myIsEditable;
    setEnabled(editMode);
    myNestedInput.setEditMode(editMode && isSelected() == myEnableState);
  }

  /**
   * deletegates the value to the nested element
   *
   * @param value the new value
   */
  public void setValue(String value) {
    myNestedInput.setValue(value);
    myNestedShown = true;
    // Null, empty or the off value checks the box; any other value unchecks it.
    setSelected((value == myOffValue) ||
                (value != null && value.equals(myOffValue)) ||
                "".equals(value) || 
                value == null);
    internalUpdateNested();
  }
}
