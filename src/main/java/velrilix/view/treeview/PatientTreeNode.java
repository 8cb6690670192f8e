/*
 * Tree node for one patient record, kept as the node's user object and labelled from its name and
 * admission number fields. Its two views live in a static array shared by all patient nodes, so
 * init must run before getViews. Each getViews call loads this node's record into those shared
 * views, replacing whichever patient they showed before.
 */
package velrilix.view.treeview;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.database.ValueSet;
import velrilix.factory.PluginViewFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

class PatientTreeNode extends DefaultMutableTreeNode implements FlexibleTreeNode, PluginViewSource
{
	protected static Icon myIcon = new ImageIcon("data/icons/patient.gif");
	protected String myText;
	protected static PluginView[]	myViews;
	
	
	public PatientTreeNode(ValueSet thePatient)
	{
		super(thePatient);
		updateCaption(thePatient);
	}
	public Icon getIcon(boolean expanded, boolean leaf)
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
		ValueSet thePatient = (ValueSet)getUserObject();
		
		// Daten aktualisieren
	  if (myViews != null)
			for (int i = 0; i < myViews.length; i++)
					myViews[i].setData(thePatient);

		return myViews;
	}
	
	static void init(PluginViewFactory viewFactory)
	{
		myViews = new PluginView[2];
		myViews[0] = PluginViewFactory.getPluginView("editPatient");
		myViews[1] = PluginViewFactory.getPluginView("domainManager");
	}
	public boolean isFlexible()
	{
		return true;
	}
	
	public void updateCaption(ValueSet thePatient)
	{
		// Last name "Doe", first name "Jane", aufn_nr "17" gives "Doe, Jane (17)". A null first
		// name drops the comma part, giving "Doe (17)". A null last name or number shows as the
		// text null, and a null patient leaves the caption null.
		myText = thePatient != null ? new StringBuffer().append(thePatient.getValue("nachname")).append(thePatient.getValue("vorname") != null ? (", " + thePatient.getValue("vorname")) : "").append(" (").append(thePatient.getValue("aufn_nr")).append(")").toString() : null;
	}
}
