/*
 * Tree node with fixed text and icon that offers a fixed-size array of views. The slots are filled
 * one by one through setView after construction, and slots never set stay null. getViews skips
 * null slots when resetting data to null, then hands the whole array, nulls included, to the
 * viewer.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

public class MultiplePluginViewTreeNode extends DefaultMutableTreeNode implements FlexibleTreeNode, PluginViewSource
{
	protected Icon myIcon;
	protected String myText;
	protected PluginView[] myViews;

	public MultiplePluginViewTreeNode(String theText, Icon theIcon, int theViews)
	{
		super();
		myText = theText;
		myIcon = theIcon;
		// theViews sets the slot count for good. A negative value makes the array creation throw
		// NegativeArraySizeException.
		myViews = new PluginView[theViews];
		for (int i = 0; i < theViews; i++)
			myViews[i] = null;
	}

	public Icon getIcon(boolean expand, boolean leaf)
	{
		return myIcon;
	}
	
	public String getText()
	{
		return myText;
	}

	// Anzahl der Ansichten
	public int getViewNumber()
	{
		return myViews != null ? myViews.length : 0;
	}

	// Liefert Ansicht
	public PluginView[] getViews()
	{
		// Daten aktualisieren
	  if (myViews != null)
			for (int i = 0; i < myViews.length; i++)
				if (myViews[i] != null)
					myViews[i].setData(null);
		
		return myViews;
	}

	// Anzeigestatus kann sich ändern
	public boolean isFlexible()
	{
		return true;
	}

	// Setzt Ansicht
	public void setView(int theIndex, PluginView theView)
	{
		// Indexes outside 0 to length-1 are ignored without notice. With 5 slots, setView(5, v)
		// changes nothing.
		if (theIndex >= 0 && theIndex < myViews.length)
			myViews[theIndex] = theView;
	}
}
