package velrilix.form.input;

import javax.swing.JComponent;

/**
 * This class only refers to an internal translation field at another input for
 * text display - depending on its value. A value containing a "D" means
 * diabetes, containing a "T" means tumor. Otherwise the default field is used.
 */
public class SetIresField implements InputElement {

	private static final String FIELD_DEFAULT = "andere";
	private static final String FIELD_DIABETES = "diabetes";
	private static final String FIELD_TUMOR = "tumor";
	String myFieldName;
	ShowScore myShowScore;

	public SetIresField(String value, ShowScore showScore) {
		myFieldName = value;
		myShowScore = showScore;
	}

	public JComponent getComponent() {
		return null;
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

	/**
	 * Sets the internal and invisible translation field at the cited score
	 * input depending on the value.
	 */
	public void setValue(String iresNumber) {
		String field = FIELD_DEFAULT;
		// The D check comes first, so a value containing both D and T selects diabetes. A null
		// value (a patient without domains) keeps the default.
		if (iresNumber != null && iresNumber.indexOf("D") >= 0)
			field = FIELD_DIABETES;
		else if (iresNumber != null && iresNumber.indexOf("T") >= 0)
			field = FIELD_TUMOR;
		myShowScore.setTranslationField(field);
	}
}
