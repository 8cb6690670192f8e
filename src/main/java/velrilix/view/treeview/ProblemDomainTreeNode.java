/*
 * Tree node for one problem domain of a patient, holding the patient record as its user object. It
 * keeps one view slot per problem area of the domain and fills the slots lazily. Each getViews
 * call asks an area for its form only where the slot is still empty, then loads the patient record
 * into every view. PatientTreeView compares these nodes by getDomain identity to decide which to
 * keep, insert or remove.
 */
package velrilix.view.treeview;

import java.util.Vector;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.factory.IconFactory;
import velrilix.view.flexibletree.FlexibleTreeNode;
import velrilix.view.pluginview.PluginView;
import velrilix.view.pluginview.PluginViewSource;

public class ProblemDomainTreeNode extends DefaultMutableTreeNode implements FlexibleTreeNode, PluginViewSource
	{
		private ProblemDomain myDomain;
		private PluginView[] myViews;
		protected static Icon theIcon = IconFactory.getIcon("problemDomain");

		public ProblemDomainTreeNode(ValueSet thePatient, ProblemDomain theDomain)
			{
				super(thePatient);
				myDomain = theDomain;
				// The slot count is fixed here. getViews later reads areas by the same index, so
				// the domain's area list needs at least this many entries at that point.
				myViews = new PluginView[myDomain.getProblemAreaNumber()];
			}

		public ProblemDomain getDomain()
			{
				return myDomain;
			}

		public Icon getIcon(boolean expanded, boolean leaf)
			{
				return theIcon;
			}

		public String getText()
			{
				return myDomain != null ? myDomain.getName() : "ProblemDomainTreeNode.getText() : domain is null!";
			}

		// Anzahl der Ansichten
		public int getViewNumber()
			{
				return myViews != null ? myViews.length : 0;
			}

		// Liste aller Ansichten
		public PluginView[] getViews()
			{
				// The patient record stored by the constructor is reloaded into the views on each
				// call, so they show the current record values.
				ValueSet thePatient = (ValueSet)getUserObject();
				
				// alle Ansichten der Domänenentitäten erzeugen
				if (myViews != null)
					{
						Vector areas = myDomain.getProblemAreas();
						for (int i = 0; i < myViews.length; i++)
							{
								if (myViews[i] == null)
								  myViews[i] = ((ProblemArea)areas.elementAt(i)).getForm();
								
								// Daten aktualisieren
								myViews[i].setData(thePatient);
							}
					}
		
				return myViews;
			}

		// Anzeigewert kann sich ändern??
		public boolean isFlexible()
			{
				return true;
			}

		/**
		 * Overrides DefaultMutableTreeNode.toString, which would otherwise show the patient
		 * record. The domain name is used instead, matching getText.
		 */
		public String toString()
			{
				return myDomain != null ? myDomain.getName() : "ProblemDomainTreeNode.toString() : domain is null";
			}
	}
