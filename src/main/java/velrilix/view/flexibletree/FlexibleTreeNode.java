/*
 * Gives the tree renderer a row's label text and an icon, which may depend on whether the node is
 * expanded or is a leaf.
 */
package velrilix.view.flexibletree;

import javax.swing.Icon;

public interface FlexibleTreeNode
{
	Icon getIcon(boolean expanded, boolean leaf);
	String getText();
}
