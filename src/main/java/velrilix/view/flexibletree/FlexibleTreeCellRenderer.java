/*
 * Draws every tree row with this one label. Text and icon come from the node, which must implement
 * FlexibleTreeNode. The orange background shows only on selected rows, because the label is made
 * opaque only then.
 */
package velrilix.view.flexibletree;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.TreeCellRenderer;

public class FlexibleTreeCellRenderer extends JLabel implements TreeCellRenderer
{
	private static final Color COLOR_BACKGROUND = Color.orange;

	private static final Color COLOR_FOREGROUND_DEFAULT = Color.black;
	private static final Color
		COLOR_FOREGROUND_SELECTED = Color.black;

	public FlexibleTreeCellRenderer()
	{
		super();
		super.setBackground(COLOR_BACKGROUND);
	}
	
	/**
	 * The same label instance is returned for every row, so each property has to be set again on
	 * every call. A value that does not implement FlexibleTreeNode fails the cast with
	 * ClassCastException.
	 */
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus)
	{
		FlexibleTreeNode node = (FlexibleTreeNode)value;
		setText(node.getText());
		setIcon(node.getIcon(expanded, leaf));
		setOpaque(selected);
		setForeground(selected ? COLOR_FOREGROUND_SELECTED : COLOR_FOREGROUND_DEFAULT);
		return this;
	}
}
