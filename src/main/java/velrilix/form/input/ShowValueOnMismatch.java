/*
 * Label that shows a field value between an optional prefix and postfix. It hides itself whenever
 * the value equals the configured hide value.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * Show the actual value if it does not match the hidden value.
 */
public class ShowValueOnMismatch extends MLabel implements InputElement {

  private String myFieldName;
  private String myHideValue;
  private String myPostfix;
  private String myPrefix;

  public ShowValueOnMismatch(String field, String match) {
    this(field, match, null, null);
  }

  public ShowValueOnMismatch(String field, String match, String prefix,
                             String postfix) {
    myHideValue = match;
    myFieldName = field;
    // A null prefix or postfix becomes an empty string, so setValue never prints "null" for them.
    myPrefix = (prefix != null ? prefix : "");
    myPostfix = (postfix != null ? postfix : "");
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
   * Show value only when it does not match the hide value.
   */
  public void setValue(String value) {
    // With a null hide value, only a null value is hidden. With a non-null hide value, equal
    // values are hidden and every other value, null included, is shown.
    boolean visible = (myHideValue == null || !myHideValue.equals(value))
        && myHideValue != value;
    if (visible) {
      super.setText(myPrefix + value + myPostfix);
    }
    super.setVisible(visible);
  }
}
