package velrilix.form.input;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JPasswordField;

/**
 * Wraps text field with secret view option
 *
 */
public class InputPassword extends JPasswordField implements InputElement {

  private boolean editable;
  private String myFieldName;

  /**
   * Constructor
   *
   * @param field the name of the field
   * @param init initial value
   * @param edit mode
   */
  public InputPassword(String field, String init, boolean edit) {
    // Initial text may be null; setValue repeats it after the echo setup.
    super(init);
    editable = edit;
    myFieldName = field;
    setDisabledTextColor(Color.black);
    setEchoChar('*');
    setDoubleBuffered(true);
    setValue(init);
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

    return new String(getPassword());
  }

  public boolean isEditable() {

    return editable;
  }

  public void setEditMode(boolean edit) {
    boolean newMode = edit && editable;
    setEnabled(newMode);
    // Disabled fields are drawn transparent, enabled ones opaque.
    super.setOpaque(newMode);
  }

  public void setValue(String value) {

    setText(value);
  }
}
