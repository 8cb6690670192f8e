package velrilix.form.input;

import java.awt.BorderLayout;

import javax.swing.JComponent;

import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * This input class displays a text followed by a degree ("eher" for 1,
 * "sehr" for 2). For other values it is hidden.
 */
public class ShowAim extends MPanel implements InputElement {
	String myFieldName;
	MLabel myValueLabel = new MLabel();

	public ShowAim(String fieldName, String labelText) {
		super(new BorderLayout(0, 0));
		myFieldName = fieldName;
		add(new MLabel(labelText), BorderLayout.CENTER);
		add(myValueLabel, BorderLayout.EAST);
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

	public void setEditMode(boolean editMode) {
		// do nothing
	}

	public void setValue(String value) {
		// Only the exact strings "1" and "2" show the label; null and any other value hide the
		// whole panel.
		if ("1".equals(value)) {
			myValueLabel.setText("eher");
			setVisible(true);
		} else if ("2".equals(value)) {
			myValueLabel.setText("sehr");
			setVisible(true);
		} else {
			setVisible(false);
		}
	}
}
