package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * This input class displays a name depending on the value: "8" marks it as
 * unclear, "9" as unknown, any other value except null and "0" shows the name
 * alone. Otherwise the label is hidden.
 */
public class ShowAl1lu extends MLabel implements InputElement {

	private String myFieldName;
	private String myName;

	public ShowAl1lu(String value, String name) {
		myFieldName = value;
		myName = name;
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

	public void setEditMode(boolean edtiMode) {
	}

	public void setValue(String value) {
		if ("8".equals(value)) {
			setText(myName + " unklar  ");
			setVisible(true);
		} else if ("9".equals(value)) {
			setText(myName + ": ??  ");
			setVisible(true);
		} else if (value == null || "0".equals(value)) {
			setVisible(false);
		} else {
			setText(myName);
			setVisible(true);
		}
	}
}
