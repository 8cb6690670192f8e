package velrilix.form.input;

import javax.swing.JComponent;
import javax.swing.JTextField;

import velrilix.gui.MComboBox;
import velrilix.gui.MTextField;

/**
 * The known sex in natural language.
 * 
 * This value may either be male, female, or unknown.
 * 
 * If the input is non editable, a short form is displayed in a text field,
 * otherwise a combo box with the full text is shown.
 */
public class InputSex implements InputElement {

	/** index position in the realValue and visibleValue fields */
	private static int FEMALE = 2;
	/** index position in the realValue and visibleValue fields */
	private static int MALE = 1;
	/** short form value to display (see setValue()) */
	private static String[] shortVisible = new String[] { " ", "M", "W" };
	/** full text value to display */
	private static String[] visibleValue = new String[] { "Nicht bekannt",
			"M\u00e4nnlich", "Weiblich" };
	/** index position in the realValue and visibleValue fields */
	private static int UNKNOWN = 0;
	private MComboBox myBox;
	private boolean myEditable;
	private String myFieldName;
	private MComboBox myQuick;
	/** iff myEditable is false and this field is not null, then myText is shown */
	private MTextField myText;
	/**
	 * The real, fixed content of the UNKNOWN, MALE and FEMALE strings in their
	 * order
	 */
	private String[] realValue = new String[3];

	/**
	 * Creates an input element with explicit arguments for unknown, male and
	 * female using a default value.
	 */
	public InputSex(String fieldName, String malePsk, String femalePsk,
			String unknownPsk, String defaultValue, boolean editable) {
		myText = null;
		myBox = new MComboBox();
		myQuick = null;
		realValue[UNKNOWN] = unknownPsk;
		realValue[MALE] = malePsk;
		realValue[FEMALE] = femalePsk;
		myEditable = editable;
		myFieldName = fieldName;
		myBox.setEditable(false);
		// Item i of the box pairs realValue[i] with visibleValue[i], so the box indices match
		// UNKNOWN, MALE and FEMALE.
		for (int i = 0; i < visibleValue.length; i++)
			myBox
					.addItem(realValue[i] + " " + visibleValue[i]);
		// The quick box shares the model with the main box, so a selection in either one shows in
		// both.
		myQuick = new MComboBox(myBox.getModel());
		if (!myEditable) {
			myText = new MTextField();
			myText.setOpaque(false);
			myText.setEnabled(false);
			myText.setColumns(2);
			myText.setHorizontalAlignment(JTextField.CENTER);
		}
		// This call must come after myText is created so that the short form is set for
		// non-editable inputs.
		setValue(defaultValue);
	}

	public JComponent getComponent() {
		return myEditable ? (JComponent) myBox : (JComponent) myText;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getQuickComponent() {
		return myQuick;
	}

	/**
	 * returns the real value of the currently selected entry
	 */
	public String getValue() {
		// The getSelectedIndex call returns -1 when nothing is selected, which would make this
		// index fail.
		return realValue[myBox.getSelectedIndex()];
	}

	public boolean isEditable() {
		return myEditable;
	}

	public void setEditMode(boolean editMode) {
		boolean rightMode = editMode && myEditable;
		myBox.setEnabled(rightMode);
		myQuick.setEnabled(rightMode);
	}

	/**
	 * selects the entry whose real value equals the given value (ignoring
	 * case); otherwise UNKNOWN is selected.
	 */
	public void setValue(String value) {
		// UNKNOWN is selected first so that a null value or an unmatched value leaves it in place.
		myBox.setSelectedIndex(UNKNOWN);
		for (int i = MALE; i <= FEMALE; i++) {
			// The value is the argument here, so a null value does not throw and only fails to
			// match.
			if (realValue[i].equalsIgnoreCase(value)) {
				myBox.setSelectedIndex(i);
				break;
			}
		}
		if (myText != null)
			myText.setText(shortVisible[myBox.getSelectedIndex()]);
	}
}
