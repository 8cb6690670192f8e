/*
 * Label that draws only a line along its bottom pixel row, the same on screen and paper, in black
 * when no colour is set.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JLabel;

public class MLine extends JLabel
{
	private Color myColor = null;
	
	public MLine()
	{
		this(null);
	}
	
	public MLine(Color col)
	{
		// The spaces are never drawn; they only give the label a size.
		super("     ");
		myColor = col;
	}
	
	public void paint(Graphics g)
	{
		print(g);
	}
	
	public void paintAll(Graphics g)
	{
		print(g);
	}
	
	public void print(Graphics g)
	{
		g.setColor((myColor != null) ? myColor : Color.black);
		g.drawLine(0, getHeight()-1, getWidth(), getHeight()-1);
	}
	
	public void printAll(Graphics g)
	{
		print(g);
	}
}
