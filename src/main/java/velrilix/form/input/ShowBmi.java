/*
 * Draws a scale with ticks at 10, 15, 20, 25, 30, 40 and 50 across the label's width and marks an
 * integer value on it. setValue only stores the text and its integer parse, and paint reads both.
 */
package velrilix.form.input;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.JLabel;

import velrilix.gui.MGuiStyleFactory;

/**
 * This input class draws a BMI scale from 10 to 50 and marks a numeric value
 * on it. A non numeric value is printed as text.
 */
public class ShowBmi extends JLabel implements InputElement {
	private static final int MARKER_WIDTH = 10;
	private static final Dimension MINIMUM_SIZE = new Dimension(100, 1);
	String myFieldName;
	Integer myIntValue;
	String myStringValue;

	public ShowBmi(String value) {
		setMinimumSize(MINIMUM_SIZE);
		setPreferredSize(MINIMUM_SIZE);
		myFieldName = value;
	}

	public JComponent getComponent() {
		return this;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getQuickComponent() {
		return null;
	}

	public String getValue() {
		return myStringValue;
	}

	public boolean isEditable() {
		return false;
	}

	public void paint(Graphics g) {
		Rectangle r = new Rectangle(0, 0, getWidth(), getHeight());
		// w leaves a 4 pixel right margin. Ticks up to 30 sit in steps of w/8, and 40 sits at
		// w*3/4.
		int w = r.width - 2 * 2;
		int h = r.height;
		int x, y1 = r.y, y2 = r.y + h - 1;
		g.setColor(Color.black);
		g.drawLine(r.x, y1, r.x + w, y1);
		g.drawLine(r.x, y2, r.x + w, y2);
		x = r.x;
		g.drawLine(x, y1, x, y2);
		x = r.x + w / 8;
		g.drawLine(x, y1, x, y2);
		x = r.x + w / 4;
		g.drawLine(x, y1, x, y2);
		x = r.x + w * 3 / 8;
		g.drawLine(x, y1, x, y2);
		x = r.x + w / 2;
		g.drawLine(x, y1, x, y2);
		x = r.x + w * 3 / 4;
		g.drawLine(x, y1, x, y2);
		x = r.x + w;
		g.drawLine(x, y1, x, y2);
		g.setColor(Color.gray);
		g.setFont(MGuiStyleFactory.FONT_CODE);
		y1 += 2;
		y2 -= 2;
		x = r.x;
		g.drawChars("10".toCharArray(), 0, 2, x, y2);
		x = r.x + w / 8;
		g.drawChars("15".toCharArray(), 0, 2, x + 2, y2);
		x = r.x + w / 4;
		g.drawChars("20".toCharArray(), 0, 2, x + 2, y2);
		x = r.x + w * 3 / 8;
		g.drawChars("25".toCharArray(), 0, 2, x + 2, y2);
		x = r.x + w / 2;
		g.drawChars("30".toCharArray(), 0, 2, x + 2, y2);
		x = r.x + w * 3 / 4;
		g.drawChars("40".toCharArray(), 0, 2, x + 2, y2);
		// The 50 label starts 13 pixels left of the end tick so its digits stay inside the width.
		x = r.x + w - 13;
		g.drawChars("50".toCharArray(), 0, 2, x + 2, y2);
		g.setColor(Color.black);
		if (myIntValue != null) {
			// position the marker linearly on the range 10..50
			x = r.x + (w - MARKER_WIDTH) * (myIntValue.intValue() - 10) / 40;
			g.fillOval(x, y1, MARKER_WIDTH, y2);
		} else if (myStringValue != null) {
			g.setFont(this.getFont());
			g.drawChars(myStringValue.toCharArray(), 0, myStringValue.length(),
					2, y2);
		}
	}

	public void setEditMode(boolean editMode) {
	}

	public void setValue(String value) {
		myStringValue = value;
		try {
			// Null or non-integer text such as 24.5 throws, so no marker is drawn; paint prints
			// the text instead, or nothing for null.
			myIntValue = new Integer(myStringValue);
		} catch (NumberFormatException ex) {
			myIntValue = null;
		}
	}
}
