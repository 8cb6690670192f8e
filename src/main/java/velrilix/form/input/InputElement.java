/*
 * Contract for form inputs: a field name, a string value, main and quick components, and an
 * edit-mode switch.
 */
package velrilix.form.input;

import javax.swing.JComponent;

public interface InputElement {
   public String getFieldName();
   public String getValue();
   public JComponent getComponent();
   public JComponent getQuickComponent();
   public void setValue(String value);
   public void setEditMode(boolean editable);
   public boolean isEditable();
}
