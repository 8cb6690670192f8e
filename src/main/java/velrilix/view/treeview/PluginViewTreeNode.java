/*
 * Tree node with fixed text and icon that offers at most one view. A null view leaves the view
 * array null, so getViewNumber reports 0 and getViews returns null, which PluginViewer turns into
 * an empty list. getViews hands the view over without setting any data on it.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

//===============================================================================================
// Arbeitsknoten
//===============================================================================================

class PluginViewTreeNode extends DefaultMutableTreeNode implements FlexibleTreeNode, PluginViewSource
	{
		protected String myText;
		protected Icon myIcon;
		protected PluginView[] myViews;

		public PluginViewTreeNode(String theText, Icon theIcon, PluginView theView)
			{
				super();
				myViews = new PluginView[1];
				myText = theText;
				myIcon = theIcon;
				if (theView != null)
					myViews[0] = theView;
				else myViews = null;
			}

		public Icon getIcon(boolean expand, boolean leaf)
			{
				return myIcon;
			}

		public String getText()
			{
				return myText;
			}

		public int getViewNumber()
			{
				return myViews != null ? myViews.length : 0;
			}

		public PluginView[] getViews()
			{
				return myViews;
			}

		public boolean isFlexible()
			{
				return true;
			}

	}
