/*
 * Shows a one-line label that names an item and adds a status chosen by the value code. 1 gives a
 * fixed clinical text, 2 and 3 give the texts passed to the constructor, 8 gives unclear and 9
 * gives question marks. Any other value, including null, hides the label.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * This input class displays a name together with a text chosen by the value
 * (1, 2, 3, 8 or 9). For other values the label is hidden.
 */
public class ShowAo1v extends MLabel implements InputElement {
	private String myFieldName;
	private String myName;
	private String myText2;
	private String myText3;

	public ShowAo1v(String value, String name, String text2, String text3) {
		myFieldName = value;
		myName = name;
		myText2 = text2;
		myText3 = text3;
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

	/**
	 * This element only displays, so it never reports the shown code back and always returns null.
	 */
	public String getValue() {
		return null;
	}

	public boolean isEditable() {
		return false;
	}

	public void setEditMode(boolean editMode) {
	}

	public void setValue(String value) {
		if ("1".equals(value)) {
			setText(myName + ": klinisch  ");
			setVisible(true);
		} else if ("2".equals(value)) {
			setText(myName + ": " + myText2 + "  ");
			setVisible(true);
		} else if ("3".equals(value)) {
			setText(myName + ": " + myText3 + "  ");
			setVisible(true);
		} else if ("8".equals(value)) {
			setText(myName + ": unklar  ");
			setVisible(true);
		} else if ("9".equals(value)) {
			setText(myName + ": ??  ");
			setVisible(true);
		} else {
			setVisible(false);
		}
	}
}
