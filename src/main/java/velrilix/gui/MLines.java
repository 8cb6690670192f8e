package velrilix.gui;

import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;

/**
 * Ein spezielles Panel, das umbrochenen Text in mehreren Labels darstellt.
 */
public class MLines extends MPanel
{	
	/**
	 * These values equal Font.PLAIN and Font.BOLD, as passed to deriveFont(int).
	 */
	public static final int BOLD = 1;
	public static final int PLAIN = 0;
	
	public MLines(int align, String text, int lines)
	{
		super(new GridLayout(lines, 1, 0, 0));
		addLine(text.toCharArray(), 0, text.length(), lines, getFont(), align);
	}
	
	public MLines(String text, int lines)
	{
		super(new GridLayout(lines, 1, 0, 0));
		addLine(text.toCharArray(), 0, text.length(), lines, getFont(), JLabel.LEFT);
	}
	
	public MLines(String text, int lines, int style)
	{
		super(new GridLayout(lines, 1, 0, 0));
		addLine(text.toCharArray(), 0, text.length(), lines, getFont().deriveFont(style), JLabel.LEFT);
	}
	
	public MLines(String text, int lines, Font f)
	{
		super(new GridLayout(lines, 1, 0, 0));
		addLine(text.toCharArray(), 0, text.length(), lines, f, JLabel.LEFT);
	}
	
	/**
	 * Each split starts at offset + (len-offset)/lines and moves forward to the next space, which
	 * is dropped. For "aaaa bbbb cccc" and 3 lines, the splits fall at 4 and 9, giving "aaaa",
	 * "bbbb" and "cccc". If no space follows a computed split point, the rest of the text stays
	 * on that line and the remaining lines are empty.
	 */
	private void addLine(char[] text, int offset, int len, int lines, Font f, int align)
	{
		if (lines > 1)
		{
			int splitPoint;
			/* Zeilenumbruch berechnen */
			for (splitPoint = offset + (len-offset)/lines; splitPoint < len && text[splitPoint] != ' '; splitPoint++);
			add(getLabel(new String(text, offset, splitPoint - offset), f, align));
			addLine(text, Math.min(splitPoint + 1, len), len, lines-1, f, align);
		}
		else
		{
			add(getLabel(new String(text, offset, len - offset), f, align));
		}
	}
	
	private JLabel getLabel(String text, Font f, int align)
	{
		JLabel label = new JLabel(text);
		label.setFont(f);
		label.setHorizontalAlignment(align);
		return label;
	}
}
