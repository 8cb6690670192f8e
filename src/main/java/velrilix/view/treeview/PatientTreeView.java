/*
 * Builds and maintains the navigation tree. Under the institute root sit administration,
 * import/export and patient group nodes; the patient group holds one node per patient record, with
 * one child per used problem domain. The view listens to the patient table buffer to rebuild or
 * patch the tree. It also listens to tree selection and hands the selected node to the
 * PluginViewer as its view source. myBlockNodeSelection marks selection changes made by the code
 * itself, so restoring a selection does not switch the viewer's source.
 */
package velrilix.view.treeview;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;
import velrilix.domain.ProblemDomain;
import velrilix.factory.IconFactory;
import velrilix.factory.PluginViewFactory;
import velrilix.patient.Patient;
import velrilix.view.flexibletree.FlexibleTreeCellRenderer;
import velrilix.view.pluginview.PluginViewSource;
import velrilix.view.pluginview.PluginViewer;

public class PatientTreeView extends JPanel implements RecordChangeListener, TreeSelectionListener
{
	/**
	 * While true, valueChanged ignores all selection events. It is set only around the selection
	 * restore in recordChanged.
	 */
	private boolean myBlockNodeSelection = false;
	private MultiplePluginViewTreeNode myConfigNode;
	private MultiplePluginViewTreeNode myImportExportNode;
	private InstituteTreeNode myInstituteNode;
	private MultiplePluginViewTreeNode myPatientNode;
	/**
	 * Path to the patient group node. reload uses it to remember and restore whether that node is
	 * expanded.
	 */
	private TreePath myPatientNodePath;
	private TableBuffer myPatients;
	private JTree myTree;
	private DefaultTreeModel myTreeModel;
	private PluginViewer myViewer;
		
	public PatientTreeView(TableBuffer patients, PluginViewer viewer, PluginViewFactory myPluginViewFactory)
	{
		super();
		
		myViewer = viewer;
		myPatients = patients;
		myPatients.addRecordChangeListener(this);

		// Patienten-Ansichts-Factories eingeben
		PatientTreeNode.init(myPluginViewFactory);

		// Wurzelknoten einmalig!!!
		myInstituteNode = new InstituteTreeNode(myPluginViewFactory);

		// Administrations/Konfigurations-Knoten
		myConfigNode = new MultiplePluginViewTreeNode("Administration", IconFactory.getIcon("config"), 5);
		// Slot indexes must stay below the 5 passed to the constructor, because setView drops
		// higher indexes without notice.
		myConfigNode.setView(0, PluginViewFactory.getPluginView("editKostentraeger"));
		myConfigNode.setView(1, PluginViewFactory.getPluginView("editLaborwerteUmrechnung"));
		myConfigNode.setView(2, PluginViewFactory.getPluginView("editPsycho"));
		myConfigNode.setView(3, PluginViewFactory.getPluginView("editIres"));
		myConfigNode.setView(4, PluginViewFactory.getPluginView("editUser"));

		myInstituteNode.add(myConfigNode);

		// Import/Export-Knoten
		myImportExportNode = new MultiplePluginViewTreeNode("Import / Export", IconFactory.getIcon("import"), 4);
		// This node has 4 slots, so only indexes 0 to 3 take effect.
		myImportExportNode.setView(0, PluginViewFactory.getPluginView("importCopy"));
		myImportExportNode.setView(1, PluginViewFactory.getPluginView("exportDomains"));
		myImportExportNode.setView(2, PluginViewFactory.getPluginView("importPatientsOnly"));
		myImportExportNode.setView(3, PluginViewFactory.getPluginView("exportDiabetes"));

		myInstituteNode.add(myImportExportNode);

		// Hauptknoten
		myPatientNode = new MultiplePluginViewTreeNode("Patienten", IconFactory.getIcon("patientsColor"), 6);
		myPatientNode.setView(0, PluginViewFactory.getPluginView("printAreas"));
		myPatientNode.setView(1, PluginViewFactory.getPluginView("printInfoSheet"));
		myPatientNode.setView(2, PluginViewFactory.getPluginView("printAddk"));
		myPatientNode.setView(3, PluginViewFactory.getPluginView("printDiabetesCheck"));
		myPatientNode.setView(4, PluginViewFactory.getPluginView("newPatient"));
		myPatientNode.setView(5, PluginViewFactory.getPluginView("importPatientsOnly"));

		myInstituteNode.add(myPatientNode);

		// Baum erzeugen
		myTreeModel = new DefaultTreeModel(myInstituteNode);
		myTree = new JTree();
		myTree.setModel(myTreeModel);
		// Taken after the group is attached under the root, so this is the full root-to-group path
		// that isExpanded and expandPath need.
		myPatientNodePath = new TreePath(myPatientNode.getPath());
		// Gives the root the model so that configuration changes can refresh its row.
		myInstituteNode.setTree(myTreeModel);

		// Layout
		setLayout(new BorderLayout());
		// The renderer casts every node to FlexibleTreeNode, so every node put into this model
		// must implement it.
		myTree.setCellRenderer(new FlexibleTreeCellRenderer());
		// With single selection, each user selection adds at most one path, and valueChanged hands
		// that path's node to the viewer.
		myTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		myTree.addTreeSelectionListener(this);
		
		add(new JScrollPane(myTree), BorderLayout.CENTER);

		// Patienten einlesen
		reload();

		// reload has already filled the group, so expanding shows the patient nodes straight away.
		myTree.expandPath( new TreePath(myPatientNode.getPath()) );
	}

	public void allRecordsChanged(RecordChangeEvent theEvent)
	{
		reload();
	}
	
	// Erzeugung der Domänenknoten eines Patienten
	private void createDomainNodes(PatientTreeNode theNode)
	{
		// Domain children are added in the order getUsedDomains returns them. updateDomainNodes
		// relies on that order when it patches a node.
		Patient patient = new Patient((ValueSet)theNode.getUserObject());
		Iterator domains = patient.getUsedDomains().iterator();
		while (domains.hasNext())
		{
			ProblemDomain domain = (ProblemDomain)domains.next();
			theNode.add(new ProblemDomainTreeNode(patient, domain));
		}
	}
	
	// Datensatz hat sich geändert
	public void recordChanged(RecordChangeEvent theEvent)
	{
		// Transaktion -> alles neu
		ValueSet newRecord = theEvent.getNewRecord();
		// If either the old or the new record is missing, the whole patient list is rebuilt
		// instead of patching one node.
		if (newRecord == null || theEvent.getOldRecord() == null)
		{
			reload();
			return;
		}
	
		// vorhandenden Patienten suchen
		String aufn_nr = newRecord.getValue("aufn_nr");
		String instituts_nr = newRecord.getValue("instituts_nr");
		// A record lacking either key cannot be matched to a node, so it is ignored.
		if (aufn_nr == null || instituts_nr == null)
			return;

		// Suchen
		Enumeration children = myPatientNode.children();
		while (children.hasMoreElements())
		{
			PatientTreeNode node = (PatientTreeNode)children.nextElement();
			ValueSet data = (ValueSet)node.getUserObject();
			// Patients are matched on admission number and institute number, ignoring case. If no
			// child matches, the tree stays unchanged.
			if (aufn_nr.equalsIgnoreCase(data.getValue("aufn_nr"))
			  && instituts_nr.equalsIgnoreCase(data.getValue("instituts_nr")))
			{
				// die Felder des bestehenden Datensatzes auf neue Daten umsetzen
				((ValueSet)node.getUserObject()).setValues(newRecord);
				// The caption is recomputed from the new record, so a changed name shows once the
				// model is notified below.
				node.updateCaption(newRecord);
				
				// alle selektierten Pfade speichern
			  TreePath paths[] = myTree.getSelectionModel().getSelectionPaths();

			  // The selection is saved first because nodeStructureChanged can drop selected paths
			  // beneath this node. The patient node object itself is reused, so its saved path
			  // remains valid.
			  updateDomainNodes(node);
				myTreeModel.nodeStructureChanged(node);
				
				// alle Selektionen wiederherstellen
				myBlockNodeSelection = true;
				// Restoring fires selection events with added paths. The flag stops valueChanged
				// from resetting the viewer to the restored node's source.
				myTree.getSelectionModel().setSelectionPaths(paths);
				myBlockNodeSelection = false;
				return;
			}
		}
	}

	// gesamten Baum erneuern
	private void reload()
		{
			// merken, ob Patientenknoten expandiert war
			boolean patientNodeIsExpanded = myTree.isExpanded(myPatientNodePath);
			
			myPatientNode.removeAllChildren();
	
			// Kinderknoten einhängen
			Vector patients = myPatients.getRecords();
			// A null record list leaves the patient group empty.
			if (patients != null)
			{
			Iterator i = patients.iterator();
			while (i.hasNext())
				{
					ValueSet patient = (ValueSet)i.next();
					PatientTreeNode node = new PatientTreeNode(patient);
					createDomainNodes(node);
					myPatientNode.add(node);
				}
			}
			
		// Patienten-Knoten wieder in den alten ausklapp-Zustand versetzen
		if (patientNodeIsExpanded) myTree.expandPath(myPatientNodePath);
    // Tells the tree that the group's children were replaced as a whole, so that it drops its
    // cached rows.
    myTreeModel.nodeStructureChanged(myPatientNode);
	}
	
	public void selectNone()
	{
		// Clearing fires only removal events, which valueChanged ignores, so the viewer keeps its
		// current views.
		myTree.getSelectionModel().clearSelection();
	}

	// Domänenknoten eines Patienten erneuern
	private void updateDomainNodes(PatientTreeNode theNode)
	{
		Patient patient = new Patient((ValueSet)theNode.getUserObject());
		Vector domains = patient.getUsedDomains();
	
		// Für jede Domäne entweder neuen Knoten anlegen oder vorhandenen benutzen
		int childIndex, domainIndex;
		// The first pass removes children whose domain is no longer used. childIndex-- keeps the
		// next child, which shifts into the freed slot, from being skipped.
		for (childIndex = 0; childIndex < theNode.getChildCount(); childIndex++)
		{
			ProblemDomainTreeNode child = (ProblemDomainTreeNode)theNode.getChildAt(childIndex);
			// falls nicht mehr enthalten Knoten löschen
			if (domains.indexOf(child.getDomain()) == -1)
			{
				theNode.remove(childIndex);
				childIndex--;
			}
		}
	
		// Knoten einfügen, falls Domain neu war
		for (domainIndex = 0, childIndex = 0; childIndex < theNode.getChildCount() && domainIndex < domains.size(); childIndex++, domainIndex++)
		{
			// The second pass walks children and domains in step and inserts a node wherever they
			// differ by identity. For children [A, C] and domains [A, B, C], index 1 compares C
			// with B and inserts B, giving [A, B, C].
			ProblemDomain childDomain = ((ProblemDomainTreeNode)theNode.getChildAt(childIndex)).getDomain();
			ProblemDomain newDomain = (ProblemDomain)domains.elementAt(domainIndex);
			if (childDomain != newDomain)
				theNode.insert(new ProblemDomainTreeNode(patient, (ProblemDomain)domains.elementAt(domainIndex)), childIndex);
		}
	
		// restliche Knoten hinten anhängen
		while (domainIndex < domains.size())
		{
			// Domains left over after every child is matched are appended. For children [A] and
			// domains [A, B], B is appended.
			theNode.add(new ProblemDomainTreeNode(patient, (ProblemDomain)domains.elementAt(domainIndex)));
			domainIndex++;
		}
	}

	// Wird bei jeder Selektion eines Knotens aufgerufen
	public void valueChanged(TreeSelectionEvent e)
	{
		// Only an added selection switches the source, and every node is cast to PluginViewSource.
		// If a view refuses to close, setSource keeps the old views even though the tree selection
		// has moved.
		if (!myBlockNodeSelection && e.isAddedPath() == true)
			myViewer.setSource( (PluginViewSource)e.getPath().getLastPathComponent() );
	}

	
}
