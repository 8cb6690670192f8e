/*
 * Right-aligned text field for whole numbers. Its document keeps only the digit characters of any
 * insert. On focus loss the parsed value is clamped to the field's limits, and the field is marked
 * invalid when clamping happened.
 */
package velrilix.gui;

import java.awt.event.FocusEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class MIntegerField extends MTextField
{	
	private static final int DEFAULT_COLUMNS = 7;
	private int myMax;
	private int myMin;
		
	public MIntegerField(int min, int max)
	{
		this(min, max, DEFAULT_COLUMNS);
	}
	
	public MIntegerField(int cols)
	{
		this(Integer.MIN_VALUE, Integer.MAX_VALUE, cols);
	}
	
	public MIntegerField()
	{
		this(Integer.MIN_VALUE, Integer.MAX_VALUE, DEFAULT_COLUMNS);
	}
	
	public MIntegerField(int min, int max, int columns)
	{
		super(columns);
		myMax = max;
		myMin = min;
		this.setHorizontalAlignment(RIGHT);
	}
		
	protected Document createDefaultModel()
	{
		return new WholeNumberDocument(this);
	}
	
	/**
	 * Text that does not parse, including empty text, counts as 0, so with limits 1..10 an empty
	 * field becomes "1" and is flagged; with the default limits 0 passes unchanged.
	 */
	public void focusLostHook(FocusEvent e)
	{
		int value = getIntValue();
		boolean error = false;
		if (value < myMin)
		{
			setText(Integer.toString(myMin));
			error = true;
		}
		if (value > myMax)
		{
			setText(Integer.toString(myMax));
			error = true;
		}
		if (error)
		{
			MGuiStyleFactory.invalidContent(this);
		}
	}
	
	public int getIntValue()
	{
		int result = 0;
		try
		{
			// A value beyond int range also throws NumberFormatException and so reads as 0.
			result = Integer.parseInt(getText());
		}
		catch (NumberFormatException e) 
		{
			result = 0;
		}
		return result;
	}
	
	public void setIntValue(int v)
	{
		setText(Integer.toString(v));
	}
	
	/**
	 * New limits take effect at the next focus loss; the current text is not re-checked here.
	 */
	public void setLimits(int min, int max)
	{
		myMin = min;
		myMax = max;
	}
	
	protected static class WholeNumberDocument extends PlainDocument
	{
		private final MIntegerField owner;
		
		protected WholeNumberDocument(MIntegerField owner)
		{
			this.owner = owner;
		}
		
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			if (str == null)
			{
				return;
			}
			else
			{
				/* keep only the digits of the inserted text */
				char[] source = str.toCharArray();
				char[] result = new char[source.length];
				int j = 0;
				// Non-digits are skipped and j counts the kept characters, so pasting "-12a3"
				// inserts "123".
				for (int i = 0; i < result.length; i++)
				{
					if (Character.isDigit(source[i]))
					{
						result[j++] = source[i];
					}
				}
				super.insertString(offs, new String(result, 0, j), a);
			}
		}
	}
}
