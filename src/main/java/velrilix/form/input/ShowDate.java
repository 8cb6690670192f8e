package velrilix.form.input;

import java.awt.Font;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;

import velrilix.Configuration;
import velrilix.gui.MLabel;

/**
 * This input class displays a database date value in the display date
 * format.
 */
public class ShowDate extends MLabel implements InputElement {
	/** initial field alignment */
	private static final int DEFAULT_ALIGN = 2;
	/** initial font */
	private static final Font DEFAULT_FONT = null;
	String myFieldName;

	/**
	 * Calls the next constructor with the default align and font.
	 */
	public ShowDate(String name) {
		this(name, DEFAULT_ALIGN, DEFAULT_FONT);
	}

	/**
	 * Calls the next constructor with the default align.
	 */
	public ShowDate(String name, Font font) {
		this(name, DEFAULT_ALIGN, font);
	}

	/**
	 * Calls the next constructor with the default font.
	 */
	public ShowDate(String name, int align) {
		this(name, align, DEFAULT_FONT);
	}

	public ShowDate(String name, int align, Font font) {
		myFieldName = name;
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
		return getText();
	}

	public boolean isEditable() {
		return false;
	}

	public void setEditMode(boolean editMode) {
		// do nothing
	}

	public void setValue(String value) {
		try {
			if (value != null) {
				// The value must match the database date format; when it does not, the error text
				// itself is shown and getValue then returns that text.
				Date showDate = Configuration.FORMAT_DATE_DATABASE
						.parse(value);
				setText(Configuration.FORMAT_DATE_DISPLAY.format(showDate));
			} else {
				setText(null);
			}
		} catch (ParseException ex) {
			setText("Parse error: " + value + " not a valid date");
		}
	}
}
