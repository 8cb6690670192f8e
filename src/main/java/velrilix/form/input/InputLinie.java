/*
 * Non-editable element reporting the line kind given to its constructor, empty by default, as its
 * value under the fixed field name Linie; setValue and setEditMode do nothing.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.gui.MDateField;

public class InputLinie extends MDateField implements InputElement
{

	public String art = "";

	public InputLinie(String linienart)
	{
		art = linienart;
	}
	public InputLinie()
	{
	}

	public JComponent getComponent()
	{
		return this;
	}

	public String getFieldName()
	{
		return "Linie";
	}

	public JComponent getQuickComponent()
	{
		return this;
	}

	public String getValue()
	{
		return art;
	}

	public boolean isEditable()
	{
		return false;
	}

	public void setEditMode(boolean edit)
	{
	}

	public void setValue(String value)
	{
	}
}
