package velrilix.form.input;

import javax.swing.JComponent;

/**
 * Forwards reads and writes to the target under a different field name, so two forms can share one
 * input.
 */
public class InputMapper implements InputElement
{
	private String myFieldName;
	private InputElement myTarget;

	/**
 	 * der InputMapper liest und setzt alle Werte an der Hand wie ihr Ziel.
 	 * Er dient lediglich zur indirekten Übersetzung der spezifizierten
 	 * Feldnamen zwischen den Formularen
 	 */
	public InputMapper(String field, InputElement target)
	{
		myTarget = target;
		myFieldName = field;
	}

	/**
	 * Provides no component of its own, since the target element is displayed in its own form.
	 */
	public JComponent getComponent()
		{ return null; }

	public String getFieldName()
		{ return myFieldName; }

	public JComponent getQuickComponent()
		{ return null; }

	public String getValue()
		{ return myTarget.getValue(); }

	public boolean isEditable()
		{ return false; }

	public void setEditMode(boolean edit)
		{ ; }

	public void setValue(String value)
		{ myTarget.setValue(value); }
}
