/*
 * Stacks one label per string in a single column of equal-height rows. A null font leaves each
 * label's default font, and the colour defaults to black.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * A Stack of JLabels arranged vertically together. Same size, same font.
 */
public class MLabelStack extends MPanel
{	
	public MLabelStack(String[] text)
	{
		this(text, null, Color.black);
	}
	
	public MLabelStack(String[] text, Font f)
	{
		this(text, f, Color.black);
	}
	
	public MLabelStack(String[] text, Font f, Color c)
	{
		// Zero rows lets the grid grow to fit however many strings are given.
		super(new GridLayout(0, 1, 0, 0));
		insert(text, f, c);
	}
	
	private void insert(String[] text, Font f, Color c)
	{
		for (int i=0; i < text.length; i++)
		{
			JLabel label = new JLabel(text[i]);
			if (f != null)
			{
				label.setFont(f);
			}
			label.setForeground(c);
			add(label);
		}
	}
}
