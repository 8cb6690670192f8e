/*
 * Prints one Swing component as a single page. The component is packed into a frame that is never
 * shown, which gives it a realized size. print then draws a light gray strip at the right edge of
 * the clip, resizes the component to the clip and paints it. A flag set through setToBePrinted
 * tells callers whether to include the page.
 */
package velrilix.form.printer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JComponent;
import javax.swing.JFrame;

public class MPrintPage implements Printable {
	private JComponent	myComponent;

	private JFrame			myFrame = new JFrame();

	private boolean			printPage;

	public MPrintPage(JComponent toPrint) {
		myComponent = toPrint;
		printPage = true;
		myFrame.getContentPane().setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
		myFrame.getContentPane().add(myComponent);
		myFrame.pack();
	}

	public boolean isToBePrinted() {
		return printPage;
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {

		Rectangle clip = graphics.getClipBounds();
		// Moving the origin to the clip's corner lets both the strip and the component draw from
		// 0,0 of the clip.
		graphics.translate(clip.x, clip.y);

		// Grauer Randstreifen am rechten Rand

		graphics.setColor(Color.lightGray);
		graphics.fillRect(clip.width - 40, 0, clip.width, clip.height);

		Dimension size = new Dimension(clip.width, clip.height);

		myComponent.repaint(0);
		myComponent.setSize(size);
		myComponent.validate();
		myComponent.printAll(graphics);

		// PAGE_EXISTS is returned for any pageIndex, so the caller decides which pages to include.
		return PAGE_EXISTS;
	}

	public void setToBePrinted(boolean toBePrinted) {
		this.printPage = toBePrinted;
	}
}
