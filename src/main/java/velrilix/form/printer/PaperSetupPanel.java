/*
 * Edits the four page margins in millimetres, arranged around a framed blank center panel, and
 * writes them back into the PageFormat it was given. update converts the format's current
 * imageable area into millimetre values for the fields. getPageFormat converts the field values
 * back into page units and sets them as the paper's imageable area. It then stores the paper in
 * the same PageFormat object and returns that object.
 */
package velrilix.form.printer;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Paper;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.gui.MIntegerField;

class PaperSetupPanel extends JPanel {
	/**
	 * This factor converts between millimetres and page units in both directions. For example, 20
	 * mm becomes (int)(20*2.88+0.5) = 58 units.
	 */
	private static final double CONVERT_MM_72DPI         = 2.88;

	MIntegerField               inputBottomMargin;

	MIntegerField               inputLeftMargin;

	MIntegerField               inputRightMargin;

	MIntegerField               inputTopMargin           = new MIntegerField(4);

	PageFormat                  myPageFormat;

	public PaperSetupPanel(PageFormat format) {
		super(new BorderLayout());

		myPageFormat = format;

		final int size = 4;
		inputBottomMargin = new MIntegerField(size);
		inputRightMargin = new MIntegerField(size);
		inputLeftMargin = new MIntegerField(size);

		JPanel pTop = new JPanel();
		pTop.add(inputTopMargin);
		pTop.add(new JLabel("mm"));
		add(pTop, BorderLayout.NORTH);

		JPanel pBottom = new JPanel();
		pBottom.add(inputBottomMargin);
		pBottom.add(new JLabel("mm"));
		add(pBottom, BorderLayout.SOUTH);

		JPanel pLeft = new JPanel(new GridBagLayout());
		pLeft.add(inputLeftMargin, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 2), 0, 0));
		pLeft.add(new JLabel("mm"), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 4), 0, 0));
		add(pLeft, BorderLayout.WEST);

		JPanel pRight = new JPanel(new GridBagLayout());
		pRight.add(inputRightMargin, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 4, 0, 2), 0, 0));
		pRight.add(new JLabel("mm"), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(0, 2, 0, 4), 0, 0));
		add(pRight, BorderLayout.EAST);

		JPanel pCenter = new JPanel();
		pCenter.setPreferredSize(new Dimension(100, 140));
		pCenter.setBorder(BorderFactory.createEtchedBorder());
		add(pCenter, BorderLayout.CENTER);

		// This fills the fields from the given format, so the panel opens showing the current
		// margins.
		update();
	}

	int dpi2mm(double dpi) {
		// Adding 0.5 before the int cast rounds to the nearest value for non-negative input; for
		// example, 72 units gives 72/2.88 = 25 mm.
		return (int) (dpi / CONVERT_MM_72DPI + 0.5);
	}

	public PageFormat getPageFormat() {
		int left = inputLeftMargin.getIntValue();
		int right = inputRightMargin.getIntValue();
		int top = inputTopMargin.getIntValue();
		int bottom = inputBottomMargin.getIntValue();
		// The width loses left plus right and the height loses top plus bottom, each pair
		// converted at once. For a 595-unit paper with 20 mm on each side, mm2dpi(40) = 115, so
		// the imageable width is 480.
		Paper p = myPageFormat.getPaper();
		p.setImageableArea(mm2dpi(left), mm2dpi(top), p.getWidth()
				- mm2dpi(left + right), p.getHeight() - mm2dpi(top + bottom));
		// getPaper returns a copy, so the new imageable area only takes effect once the paper is
		// set back.
		myPageFormat.setPaper(p);
		return myPageFormat;
	}

	int mm2dpi(double mm) {
		return (int) (mm * CONVERT_MM_72DPI + 0.5);
	}

	public void update() {
		inputTopMargin.setText(Integer.toString(dpi2mm(myPageFormat.getImageableY())));
		// The bottom margin is what lies below the imageable area, the page height minus Y minus
		// the imageable height. The right margin is derived the same way from the width.
		inputBottomMargin.setText(Integer.toString(dpi2mm(myPageFormat.getHeight() - myPageFormat.getImageableY() - myPageFormat.getImageableHeight())));
		inputLeftMargin.setText(Integer.toString(dpi2mm(myPageFormat.getImageableX())));
		inputRightMargin.setText(Integer.toString(dpi2mm(myPageFormat.getWidth() - myPageFormat.getImageableX() - myPageFormat.getImageableWidth())));
	}
}
