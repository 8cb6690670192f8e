package velrilix.form.input;

import java.awt.Font;

import javax.swing.JComponent;

import velrilix.gui.MLabel;

/**
 * This class displays a data value as plain text. It does not incur
 * constraints on the input size and the used font may be set.
 * 
 * Besides is may have a null value and displays the cited field value or this
 * null value respectively.
 */
public class Show extends MLabel implements InputElement {

	/** initial field alignment */
	private static final int DEFAULT_ALIGN = 2;
	/** initial font */
	private static final Font DEFAULT_FONT = null;
	/** initial null value */
	private static final String DEFAULT_NULL = null;
	private String myFieldName;
	private String myNullValue;

	/**
	 * Calls the next constructor with the default align and font.
	 */
	public Show(String name, String nullV) {
		this(name, nullV, DEFAULT_ALIGN, DEFAULT_FONT);
	}

	/**
	 * Calls the next constructor with the default align and font.
	 */
	public Show(String name) {
		this(name, DEFAULT_ALIGN, DEFAULT_FONT);
	}

	/**
	 * Calls the next constructor with the default align.
	 */
	public Show(String name, Font font) {
		this(name, DEFAULT_ALIGN, font);
	}

	/**
	 * Calls the next constructor with the default font.
	 */
	public Show(String name, int align) {
		this(name, align, DEFAULT_FONT);
	}

	/**
	 * Calls the next constructor with the default null value.
	 */
	public Show(String name, int align, Font font) {
		this(name, DEFAULT_NULL, align, font);
	}

	public Show(String name, String nullV, int align, Font font) {
		myFieldName = name;
		myNullValue = nullV;
		setHorizontalAlignment(align);
		if (font != null)
			this.setFont(font);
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
		// The comparison uses reference identity, not equals, but either branch returns the same
		// text unless the reference is myNullValue itself.
		return this.getText() != myNullValue ? this.getText() : myNullValue;
	}

	public boolean isEditable() {
		return false;
	}

	public void setEditMode(boolean editMode) {
		// do nothing
	}

	public void setValue(String value) {
		this.setText(value != null ? value : myNullValue);
		// The label is hidden only when both the value and the null value are null.
		this.setVisible(value != null || myNullValue != null);
	}
}
