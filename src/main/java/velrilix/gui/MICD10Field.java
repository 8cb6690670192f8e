/*
 * Text field that accepts only a letter followed by up to four digits, upper-casing letters as
 * they are typed. The inner document runs checkICD10 in prefix mode on the text each insert or
 * removal would produce and drops any edit that fails. On focus loss the full check also demands
 * three to five characters.
 */
package velrilix.gui;

import java.awt.event.FocusEvent;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class MICD10Field extends MTextField
{	
	private static final int DEFAULT_COLUMNS = 5;
	public static final String DEFAULT_MISSING = "99999";
	private static final String PATTERN_ICD10 = "A0000";

	public MICD10Field()
	{
		super(DEFAULT_COLUMNS);
	}
	
	/* Pattern: 'A' requires a letter, '0' requires a digit */
	public static final boolean checkICD10(String toCheck, boolean complete)
	{
		if (toCheck == null)
		{
			throw new IllegalArgumentException("toCheck is null");
		}
		// Characters are compared only up to the shorter length, so with complete false any valid
		// prefix passes: "E1" is accepted while typing, "E1A" fails at index 2.
		char[] check = toCheck.toCharArray();
		char[] match = PATTERN_ICD10.toCharArray();
		
		if (check.length > match.length)
		{
			return false;
		}
		for (int i=0; i<match.length && i < check.length; i++)
		{
			switch (match[i])
			{
				case 'A':
					if (!Character.isLetter(check[i]))
					{
						return false;
					}
					break;
				case '0':
					if (!Character.isDigit(check[i]))
					{
						return false;
					}
					break;
				default:
					if (check[i] != match[i])
					{
						return false;
					}
			}
		}
		// With complete true the length must be 3, 4 or 5, so "E1" fails here although every
		// character matched.
		if (complete && !(check.length == 3 || check.length == 4 || check.length == 5))
		{
			return false;
		}
		return true;
	}
	
	protected Document createDefaultModel()
	{
		return new ICD10Document(this);
	}
	
	protected void focusLostHook(FocusEvent e)
	{
		super.focusLostHook(e);
		String icd10 = getText();
		if (icd10 != null && icd10.length() != 0)
		{
			if (!checkICD10(icd10, true))
			{
				MGuiStyleFactory.invalidContent(this);
				// A bad code stays visible while the field still has focus and is only wiped once
				// focus has moved away.
				if (!hasFocus())
				{
					setText("");
				}
			}
		}
	}
	
	private static class ICD10Document extends PlainDocument
	{
		private final MICD10Field owner;
		
		private ICD10Document(MICD10Field owner)
		{
			this.owner = owner;
		}
		
		public void insertString(int offs, String str, AttributeSet a) throws BadLocationException
		{
			// The edit is tried on a copy first: inserting "11" at offset 1 of "E" gives "E11",
			// which passes.
			String currentText = getText(0, getLength());
			String beforeOffset = currentText.substring(0, offs);
			String afterOffset = currentText.substring(offs, currentText.length());
			
			String proposedResult = beforeOffset + str + afterOffset;
			
			if (checkICD10(proposedResult, false))
			{
				super.insertString(offs, str.toUpperCase(), a);
			}
		}
	
		public void remove(int offs, int len) throws BadLocationException
		{
			// Deleting the "E" from "E11" would leave "11", which fails at index 0, so nothing is
			// removed.
			String currentText = getText(0, getLength());
			String beforeOffset = currentText.substring(0, offs);
			String afterOffset = currentText.substring(len+offs, currentText.length());
			
			String proposedResult = beforeOffset + afterOffset;
			
			if (checkICD10(proposedResult, false))
			{
				super.remove(offs, len);
			}
		}
	}
}
