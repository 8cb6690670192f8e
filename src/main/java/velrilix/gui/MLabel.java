/*
 * Label that uses the normal paint font on screen and switches to the print font only while print
 * runs, restoring the previous font afterwards.
 */
package velrilix.gui;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

import javax.swing.JLabel;

public class MLabel extends JLabel
{
	private int myPrintWidth = -1;
	private int myPrintHeight = -1;
	/**
	 * Shared by every MLabel and filled once from the first Graphics passed in, so later contexts
	 * reuse those metrics.
	 */
	static private FontMetrics staticMetrics = null;
	
	public MLabel()
	{
		super();
		setFont(MGuiStyleFactory.FONT_PAINT_NORMAL);
	}
	
	public MLabel(String text)
	{
		super(text);
		setFont(MGuiStyleFactory.FONT_PAINT_NORMAL);
	}
	
	public MLabel(String text, int align)
	{
		super(text, align);
		setFont(MGuiStyleFactory.FONT_PAINT_NORMAL);
	}
	
	private void internalUpdateMetrics(String text, Graphics context)
	{
		if (staticMetrics == null)
		{
			staticMetrics = context.getFontMetrics(MGuiStyleFactory.FONT_PRINT_NORMAL);
		}
		Rectangle2D rec = staticMetrics.getStringBounds(text, context);
		// The text width is rounded and 4 pixels are added: 37.6 becomes 38 + 4 = 42.
		myPrintWidth = (int) (rec.getWidth() + 0.5) + 4;
		myPrintHeight = staticMetrics.getAscent();
	}
	
	public void print(Graphics g)
	{
		Font f = super.getFont();
		super.setFont(MGuiStyleFactory.FONT_PRINT_NORMAL);
		super.print(g);
		super.setFont(f);	
	}
	
	public void printAll(Graphics g)
	{
		print(g);
	}
	
	public void setText(String text)
	{
		if (text != getText())
		{
			super.setText(text);
			myPrintWidth = -1;
		}
	}
}
