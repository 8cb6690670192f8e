/*
 * Integer entry field that maps a configurable no-value code to an empty field and back, and
 * offers a second field sharing its text for a combined view.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

import velrilix.gui.MIntegerField;

public class InputInteger extends MIntegerField implements InputElement
{
	private boolean myEditable;
	private String myFieldName;
	private MIntegerField myQuick;
	/**
	 * Code that getValue returns for empty text and that setValue turns into an empty field, such
	 * as 9 or 9999.
	 */
	private String myNoValue;

	public InputInteger(String field)
 		{ this(field, null, null, true); }

	public InputInteger(String field, String noValue)
		{ this(field, null, noValue, true); }

	public InputInteger(String field, String init, String noValue, boolean edit)
	{
		myEditable = edit;
		myFieldName = field;
		myNoValue = noValue;

		// konfigurieren GUI-Komponente
		setDisabledTextColor(Color.black);
		setValue(init);
		setEditable(edit);
		setDoubleBuffered(true);
		setHorizontalAlignment(MIntegerField.RIGHT);

		// für Sammelausgabe erzeugen
		// - InputNumber darf nicht mehrfach zu Panel hinzugefügt werden
		myQuick = new MIntegerField();
		// Sharing the document makes both fields show and edit the same text, since one component
		// cannot be added to two panels.
		myQuick.setDocument(this.getDocument());
		myQuick.setColumns(this.getColumns());
	}

	/**
 	 * erzeugen-Methode für fehlende Datenwerte
 	 */
	public static InputInteger createMissing(String field, int size)
	{
		// With code 9, setValue("9") leaves the field empty and getValue then returns "9".
		InputInteger input = new InputInteger(field, null, "9", true);
		input.setColumns(size);
		return input;
	}

	/**
 	 * erzeugen-Methode für Jahreszahlen
 	 */
	public static InputInteger createYear(String field)
	{
		InputInteger input = new InputInteger(field, null, "9999", true);
		input.setColumns(4);
		// Year fields use 9999 as the no-value code and pass the range 1800 to 2200 to the field.
		input.setLimits(1800, 2200);
		return input;
	}

	public JComponent getComponent()
		{ return this; }

	public String getFieldName()
		{ return myFieldName; }

	public JComponent getQuickComponent()
		{ return myQuick; }

	/**
	 * Returns the no-value code, which may itself be null, when the text is null or empty.
	 */
	public String getValue()
	{
		String result = getText();
		if (result == null)
			{ result = myNoValue; }
		else if (result.length() == 0)
			{ result = myNoValue; }

		return result;
	}

	public boolean isEditable()
		{ return myEditable; }

	public void print(Graphics g)
	{
		// *** GUI *** //
		String text = getText();
		if ((myNoValue != null) && (myNoValue.equals(getText())))
			{ text = null; }
		MIntegerField.print(
			g, getWidth(), getText(), getFont(), getHorizontalAlignment());
	}

	public void printAll(Graphics g)
		{ print(g); }

	public void setEditMode(boolean edit)
	{
		// *** GUI *** //
		boolean newEdit = myEditable && edit;
		// The field is enabled only if it was built editable and edit is true; the quick field
		// follows the same state.
		setEnabled(newEdit);
		setOpaque(newEdit);

		myQuick.setEnabled(newEdit);
		myQuick.setOpaque(newEdit);
	}

	/**
	 * A value equal to the no-value code, null while that code is null, or text not parseable as
	 * an int clears the field; "12a" leaves it empty.
	 */
	public void setValue(String value)
	{
		// *** model *** //
		// Wert behandeln
		if (((myNoValue == null) || (!myNoValue.equals(value))) &&
		    (myNoValue != value))
		{
			// Wert testen!
			try
			{
				// alles gut
				Integer.parseInt(value);
			}
			catch (NumberFormatException e)
				{ value = null; }
		}
		else
			{ value = null; }
		// Wert übergeben
		setText(value);
	}
}
