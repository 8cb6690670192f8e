package velrilix.form.input;

import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MTextField;

/**
 * This class displays a value and an editable area.
 */
public class InputText extends MTextField implements InputElement {

	private boolean editable;
	private String myDefault;
	private String myFieldName;
	private MTextField myQuick = null;

	/**
	 * Calls the next constructor with true.
	 */
	public InputText(String fieldName) {
		this(fieldName, null, true);
	}

	/**
	 * Creates a text field with an optional default value.
	 */
	public InputText(String fieldName, String defaultValue, boolean editable) {
		this.editable = editable;
		myFieldName = fieldName;
		myDefault = defaultValue;
	}

	/**
	 * creates a component for the quick access icon. Such a component may be
	 * connected to this component
	 */
	private MTextField createQuick() {
		MTextField result = new MTextField();
		// The quick field shares this field's document, so text typed in either field shows in
		// both.
		result.setDocument(this.getDocument());
		result.setColumns(this.getColumns());
		return result;
	}

	public JComponent getComponent() {
		return this;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getQuickComponent() {
		if (myQuick == null)
			myQuick = createQuick();
		return myQuick;
	}

	public String getValue() {
		// An empty text falls back to the default value, and so does a null text.
		return getText() != null && getText().length() != 0 ? getText()
				: myDefault;
	}

	public boolean isEditable() {
		return editable;
	}

	public void print(Graphics g) {
		// Text equal to the default value is printed as empty.
		String toPrint = myDefault != null && myDefault.equals(this.getText()) ? null
				: getText();
		MTextField.print(g, this.getWidth(), toPrint, this.getFont(),
				this.getHorizontalAlignment());
	}

	public void setEditMode(boolean editMode) {
		boolean isEditMode = editable && editMode;
		super.setEnabled(isEditMode);
		super.setOpaque(isEditMode);
		if (myQuick != null) {
			myQuick.setEnabled(isEditMode);
			myQuick.setOpaque(isEditMode);
		}
	}

	public void setValue(String value) {
		if (myDefault == null) {
			this.setText(value);
		} else {
			// A value equal to the default is shown as an empty field; getValue still returns the
			// default for it.
			this.setText(myDefault.equals(value) ? null : value);
		}
	}
}
