/*
 * Root node of the tree, labelled with the institute name and number from Configuration. It
 * registers with Configuration when built, so every configuration change rebuilds the label. Once
 * setTree has supplied a model, each change also makes that model refresh the row. As a view
 * source it offers a single edit view, whose data is reset to null on every getViews call.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import velrilix.Configuration;
import velrilix.factory.IconFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

public class InstituteTreeNode extends DefaultMutableTreeNode implements FlexibleTreeNode, ChangeListener, PluginViewSource
{
	/**
	 * One icon object is shared by every instance.
	 */
	protected static Icon myIcon = IconFactory.getIcon("institute");
	private String myDescription;
	private DefaultTreeModel myTree;
	private PluginView[] myViews;

	public InstituteTreeNode(PluginViewFactory pvFactory)
	{
		super();
		
		// Edit-Ansicht 
		myViews = new PluginView[1];
		myViews[0] = PluginViewFactory.getPluginView("editInstitute");
		myTree = null;
		
		// Registration happens before any model is known, so stateChanged must cope with a null
		// model until setTree is called.
		Configuration.addChangeListener(this);
		updateDescription();
	}

	public Icon getIcon(boolean expanded, boolean leaf)
	{
		return myIcon;
	}
	
	public String getText()
	{
		return myDescription;
	}

	// Anzahl der Ansichten
	public int getViewNumber()
	{
		return myViews != null ? myViews.length : 0;
	}

	// Liste der Ansichten
	public PluginView[] getViews()
	{
		// Daten aktualisieren
	  if (myViews != null)
			for (int i = 0; i < myViews.length; i++)
				if (myViews[i] != null)
					myViews[i].setData(null);
		
		return myViews;
	}
	
	public boolean isFlexible()
	{
		return true;
	}
	
	public void setTree(DefaultTreeModel theTree)
	{
		this.myTree = theTree;
	}
	
	public void stateChanged(ChangeEvent theEvent)
	{
		updateDescription();
		// nodeChanged makes the tree measure and repaint the row with the new text. Without it the
		// old label would stay visible.
		if (myTree != null) myTree.nodeChanged(this);
	}
	
	private void updateDescription()
	{
		// For name "Clinic" and number 42 the label becomes "Clinic (42)". A null name is appended
		// as the text null.
		StringBuffer description = new StringBuffer();
		description.append(Configuration.getInstituteName());
		description.append(" (");
		description.append(Integer.toString(Configuration.getInstituteNumber()));
		description.append(")");
		myDescription = description.toString();
	}
}
