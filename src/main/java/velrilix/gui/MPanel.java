/*
 * Transparent, double-buffered panel whose printing, its children's included, can be switched off
 * through the package-visible doPrint flag.
 */
package velrilix.gui;

import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

public class MPanel extends JPanel
{	
	boolean doPrint = true;
	
	public MPanel()
	{
		super(true);
		super.setOpaque(false);
	}
	
	public MPanel(LayoutManager layout)
	{	
		super(layout, true);
		super.setOpaque(false);
	}
		
	public void print(Graphics g)
	{
		if (doPrint)
		{
			super.print(g);
		}
	}
	
	public void printAll(Graphics g)
	{
		if (doPrint)
		{
			super.printAll(g);
		}
	}
}
