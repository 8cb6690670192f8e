/*
 * Shows an icon at its fixed size by copying it once into an RGB buffer that paint draws on
 * screen. Printing draws the buffer pixel by pixel instead, optionally skipping the top-left
 * pixel's colour.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

public class MImageDisplay extends JComponent
{		
	private BufferedImage myBuffer;
	private boolean useTransparency;
	
	public MImageDisplay(ImageIcon icon, boolean transparent)
	{
		useTransparency = transparent;
		
		Dimension dim = new Dimension(icon.getIconWidth(), icon.getIconHeight());
		this.setMinimumSize(dim);
		this.setPreferredSize(dim);
		this.setMaximumSize(dim);

		// This buffer type has no alpha channel, so transparent areas of the icon are not kept in
		// it.
		myBuffer = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_3BYTE_BGR);
		icon.paintIcon(this, myBuffer.getGraphics(), 0, 0);
	}
	
	public void paint(Graphics g)
	{
		g.drawImage(myBuffer, 0, 0, null);
	}
	
	public void print(Graphics g)
	{
		if (useTransparency)
		{
			/* the top left pixel's color is treated as transparent */
			int trans = myBuffer.getRGB(0, 0);
			for (int x=0; x<myBuffer.getWidth(); x++)
			{
				for (int y=0; y<myBuffer.getHeight(); y++)
				{
					int color = myBuffer.getRGB(x, y);
					if (color != trans)
					{
						// Each pixel that differs from the key colour becomes its own 1x1
						// rectangle, so key-coloured pixels leave the page untouched.
						g.setColor(new Color(myBuffer.getRGB(x, y)));
						g.drawRect(x, y, 1, 1);
					}
				}
			}
		}
		else
		{
			for (int x=0; x<myBuffer.getWidth(); x++)
			{
				for (int y=0; y<myBuffer.getHeight(); y++)
				{
					g.setColor(new Color(myBuffer.getRGB(x, y)));
					g.drawRect(x, y, 1, 1);
				}
			}
		}
	}
	
	public void printAll(Graphics g)
	{
		print(g);
	}
}
