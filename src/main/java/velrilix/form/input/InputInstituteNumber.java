/*
 * Read-only, centered six-column field that displays the configured institute number whatever
 * value it is handed.
 */
package velrilix.form.input;

import javax.swing.JComponent;

import velrilix.Configuration;
import velrilix.gui.MTextField;

public class InputInstituteNumber extends MTextField implements InputElement
{
	private String myFieldName;

	public InputInstituteNumber(String field)
	{
		super(6);
		super.setHorizontalAlignment(CENTER);
		myFieldName = field;
	}

	public JComponent getComponent()
	{
		return this;
	}

	public String getFieldName()
	{
		return myFieldName;
	}

	public JComponent getQuickComponent()
	{
		return null;
	}

	public String getValue()
	{
		return getText();
	}

	/**
	 * Disables the field regardless of the edit flag.
	 */
	public void setEditMode(boolean edit)
	{
		setEnabled(false);
		setOpaque(false);
	}

	public void setValue(String value)
	{
		// The passed value is ignored; the number comes from Configuration.
		setText(Integer.toString(Configuration.getInstituteNumber()));
	}
}
