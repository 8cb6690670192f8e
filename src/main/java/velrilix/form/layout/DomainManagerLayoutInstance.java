/*
 * Holds the problem-domain tree used by DomainManagerLayout, together with its right-click menu
 * and a single outside listener. The constructor builds the tree once from ProblemDomainList: one
 * DomainNode per domain under a labelled root, with one AreaNode per area under it, and registers
 * this object as listener on every node and menu item. actionPerformed splits events into two
 * kinds: menu choices set an expand mode through internalExpand, and node events are forwarded as
 * a new event to the outside listener. The last mode chosen is kept, so updateTree can apply it
 * again after node selections change.
 */
package velrilix.form.layout;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.factory.IconFactory;
import velrilix.form.input.AreaNode;
import velrilix.form.input.DomainNode;
import velrilix.gui.tree.MLabelTreeNode;
import velrilix.gui.tree.MTree;
import velrilix.gui.tree.MTreeCellRenderer;

public class DomainManagerLayoutInstance extends ConcreteLayoutInstance implements ActionListener, MouseListener {

    /**
     * Every AreaNode of all domains, in the order domains and then areas were iterated.
     */
    private Vector myAreaNodes; 

    /**
     * Together with myExpandAll this records the last expand mode so updateTree can repeat it.
     */
    private boolean myCollapse; 

    private Vector myDomainNodes = new Vector(); 

    private boolean myExpandAll; 

    /**
     * Only one outside listener is held; setActionListener replaces any earlier one.
     */
    private ActionListener myListener; 

    private JPopupMenu myMenu; 

    private JMenuItem myMenuAuto; 

    private JMenuItem myMenuCollapse; 

    private JMenuItem myMenuExpand; 

    private MLabelTreeNode myRootNode; 

    private MTree myTree; 

    public DomainManagerLayoutInstance() {
        myAreaNodes = new Vector();
        myRootNode = new MLabelTreeNode(new JLabel("Problembereiche (Module)", IconFactory.getIcon("problemDomain"),
                SwingConstants.LEFT));
        myListener = null;
        myMenu = new JPopupMenu();
        myMenuCollapse = new JMenuItem("Alle geschlossen");
       
        myMenuAuto = new JMenuItem("Angepasst");
       
        myMenuExpand = new JMenuItem("Alle offen");
         
        myExpandAll = false;
        myCollapse = false;

        DefaultTreeModel model = new DefaultTreeModel(myRootNode);
        myTree = new MTree(model);
        myTree.setCellRenderer(new MTreeCellRenderer());

        // Each node gets the shared model so it can pass it its own changes; domains and areas
        // keep the order given by ProblemDomainList.
        Iterator domains = ProblemDomainList.getProblemDomains().iterator();
        while (domains.hasNext()) {
            ProblemDomain domain = (ProblemDomain) domains.next();
            DomainNode d = new DomainNode(domain, model);
            d.addActionListener(this);
            myDomainNodes.add(d);
            myRootNode.add(d);

            Iterator areas = domain.getProblemAreas().iterator();
            while (areas.hasNext()) {
                ProblemArea area = (ProblemArea) areas.next();
                AreaNode a = new AreaNode(area, model);
                a.addActionListener(this);
                myAreaNodes.add(a);
                d.add(a);
            }
        }

        // create popup
        myMenu.add(myMenuCollapse);
        myMenuCollapse.addActionListener(this);
        myMenu.add(myMenuAuto);
        myMenuAuto.addActionListener(this);
        myMenu.add(myMenuExpand);
        myMenuExpand.addActionListener(this);
        myMenu.pack();

        // The mouse listener is only used to open the popup menu.
        myTree.addMouseListener(this);

        // Expanding row 0 opens the root so the domain nodes are visible at start, while each
        // domain stays collapsed.
        myTree.expandRow(0);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == myMenuExpand) {
            internalExpand(true, false);
        } else if (e.getSource() == myMenuCollapse) {
            internalExpand(false, true);
        } else if (e.getSource() == myMenuAuto) {
            // "Angepasst" passes false for both flags, which selects the mode driven by each
            // domain's selection.
            internalExpand(false, false);
        } else if (myListener != null) {
            // Node events are passed on with this instance as source and the command "tree", so
            // the listener does not see which node fired.
            ActionEvent newEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "tree");
            myListener.actionPerformed(newEvent);
        }
    }

    public Vector getAreaNodes() {
        return myAreaNodes;
    }

    public Vector getDomainNodes() {
        return myDomainNodes;
    }

    public MTree getTree() {
        return myTree;
    }

    /**
     * With expand set every domain opens; with collapse set every domain closes; with both false a
     * selected domain opens and an unselected one closes. Example: expand=false, collapse=false
     * and an unselected domain gives !false && (true || false) = true, so it collapses; a selected
     * one gives false and expands. Only domain rows change, the root stays as it is.
     */
    private void internalExpand(boolean expand, boolean collapse) {
        myExpandAll = expand;
        myCollapse = collapse;
        Iterator dNodes = myDomainNodes.iterator();
        while (dNodes.hasNext()) {
            DomainNode dNode = (DomainNode) dNodes.next();
            TreePath path = new TreePath(dNode.getPath());
            if (!expand && (dNode.isSelected() == false || collapse)) {
                myTree.collapsePath(path);
            } else {
                myTree.expandPath(path);
            }
        }
    }

    /**
     * The menu opens at the mouse position inside the component that got the event.
     */
    private void internalShowMenu(MouseEvent e) {
        if (e.isPopupTrigger()) {
            myMenu.show((Component) e.getSource(), e.getX(), e.getY());
        }
    }

    /**
     * All three of click, press and release are checked because the popup trigger comes on a
     * different one of these events depending on the platform.
     */
    public void mouseClicked(MouseEvent e) {
        internalShowMenu(e);
    }

    public void mouseEntered(MouseEvent e) {
    }

    public void mouseExited(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
        internalShowMenu(e);
    }

    public void mouseReleased(MouseEvent e) {
        internalShowMenu(e);
    }

    /**
     * The listener is only removed when it is the one currently set; any other argument leaves it
     * in place.
     */
    public void removeActionListener(ActionListener l) {
        if (l == myListener) {
            myListener = null;
        }
    }

    public void setActionListener(ActionListener l) {
        myListener = l;
    }

    /**
     * Applies the last chosen expand mode again; before any menu choice both flags are false,
     * which gives the selection-driven layout.
     */
    public void updateTree() {
        internalExpand(myExpandAll, myCollapse);
    }
}
