/*
 * Builds the Swing controls for choosing what to print: which requested sheets, whether they carry
 * entered data, how they are ordered, and which problem areas are included. The constructor
 * creates three radio-button groups, an area display with a popup menu of every domain and area,
 * and a problem-area table. It sets the default choices. actionPerformed is the single listener
 * for all buttons and menu items, and it updates the ordering and area-selection fields. The print
 * code then reads the chosen options back through the getter, predicate and isAreaForPrint
 * methods.
 */
package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MProblemAreasTable;

/**
 * Visual control to select problem areas for printing.
 */
public class PrintRequestedAreasLayoutInstance extends ConcreteLayoutInstance implements ActionListener {
    
    /**
     * Values returned by getOrdering; the constructor's starting value 0 matches the initially
     * selected rOrderPatient.
     */
    public final static int ORDER_PATIENT = 0;
    public final static int ORDER_PERSON = 1;
    public final static int ORDER_DOMAIN = 2;
    
    /**
     * Popup built once in the constructor, with one submenu per problem domain followed by three
     * "all areas" entries.
     */
    private JPopupMenu areaMenu;
    
    private JButton bSelectArea;
    
    // GUI contents
    private JRadioButton rOrderDomain;
    private JRadioButton rOrderPatient = new JRadioButton(
            "Aufnahmenummer : B\u00f6gen der gleichen Aufnahmenummer zusammen (erst Arzt, dann Patient)");
    private JRadioButton rOrderPerson = new JRadioButton(
            "Zust\u00e4ndigkeit : Erst alle Arzt-B\u00f6gen, dann alle Patienten-B\u00f6gen");
    private JRadioButton rPrintAny;
    private JRadioButton rPrintAsAny;
    private JRadioButton rPrintAsForm;
    private JRadioButton rPrintData;
    private JRadioButton rPrintEmpty;
    private JRadioButton rPrintForm;
    
    private JMenuItem itemSelectAdmission;
    private JMenuItem itemSelectAll;
    private JMenuItem itemSelectLeave;
    
    private JTextField lDisplayArea;

    /**
     * Selection state: either a single area in myArea, or one or both "all" flags; actionPerformed
     * keeps these two kinds mutually exclusive.
     */
    private boolean myAllAdmission;
    private boolean myAllLeave;
    private ProblemArea myArea;
    private JPanel myAreaSelectionPanel;
    private JPanel myContentSelectionPanel;
    
    /**
     * Created at field initialization and handed out only through getFilterButton; no listener is
     * attached within this class.
     */
    JButton myFilterButton = MGuiStyleFactory.createCustomButton("Filter einstellen", "filter", 'e');
    
    /**
     * Holds one of the ORDER_* constants; it changes only when an ordering radio button fires an
     * action event.
     */
    private int myOrdering;
    
    private JPanel myOrderingSelectionPanel;
    private JPanel mySheetSelectionPanel;
    private MProblemAreasTable myTable; 

    public PrintRequestedAreasLayoutInstance(NameSet patientFields) {
        
        // Radio buttons built here or at their field declarations are placed into panels and
        // groups later by registerRadio.
        rOrderDomain = new JRadioButton(
            "Problembereich : Alle B\u00f6gen eines Problembereichs zusammen drucken");
        rPrintAny = new JRadioButton("Alle angeforderten B\u00f6gen des gew\u00e4hlten Problembereichs/-e");
            rPrintForm = new JRadioButton(
                "Nur die angeforderten B\u00f6gen, die noch nicht eingegeben wurden");
            rPrintData = new JRadioButton(
                "Nur die angeforderten B\u00f6gen, die bereits eingegeben wurden");
        rPrintEmpty = new JRadioButton("Nur einen einzigen, leeren Fragebogen (auch ohne Patientendaten)");
        rPrintAsForm = new JRadioButton("Alle als Fragebogen (d.h. ohne Daten, auch wenn eingegeben)");
        rPrintAsAny = new JRadioButton("Mit eingegebenen Daten sofern vorhanden, sonst als Fragebogen");
        
        // GridLayout with zero rows and one column stacks the radio buttons vertically, one per
        // row, however many are added.
        mySheetSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        myContentSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        myOrderingSelectionPanel = new JPanel(new GridLayout(0, 1, 0, 0));
        myAreaSelectionPanel = new JPanel(new GridBagLayout());
        
        bSelectArea = MGuiStyleFactory.createCustomButton("Auswahl", "problemDomain", 'W');
        
        // The int argument to JMenuItem is the mnemonic key code.
        itemSelectAll = new JMenuItem("Alle Problembereiche", 1);
        itemSelectAdmission = new JMenuItem("Alle Problembereiche, Aufnahme");
        itemSelectLeave = new JMenuItem("Alle Problembereiche, Entlassung");
        
        lDisplayArea = new JTextField();
        areaMenu = new JPopupMenu();
        
        myArea = null;
        myAllAdmission = false;
        myAllLeave = false;
        
        // Starts at ORDER_PATIENT to match the default radio selection set below, because
        // setSelected does not fire an action event.
        myOrdering = 0;
        
        myTable = new MProblemAreasTable(patientFields);
        myTable.setRowSelectionAllowed(false);
        myTable.setCellSelectionEnabled(false);
        myTable.setColumnSelectionAllowed(false);
        
        // Each ButtonGroup makes its buttons mutually exclusive, so the sheet, content and
        // ordering choices are independent of one another.
        ButtonGroup group = new ButtonGroup();
        registerRadio(rPrintAny, group, mySheetSelectionPanel);
        registerRadio(rPrintForm, group, mySheetSelectionPanel);
        registerRadio(rPrintData, group, mySheetSelectionPanel);
        registerRadio(rPrintEmpty, group, mySheetSelectionPanel);
        
        group = new ButtonGroup();
        registerRadio(rPrintAsForm, group, myContentSelectionPanel);
        registerRadio(rPrintAsAny, group, myContentSelectionPanel);
        
        group = new ButtonGroup();
        registerRadio(rOrderPatient, group, myOrderingSelectionPanel);
        registerRadio(rOrderPerson, group, myOrderingSelectionPanel);
        registerRadio(rOrderDomain, group, myOrderingSelectionPanel);

        // These defaults repeat what actionPerformed would do for rPrintForm: content choice
        // disabled and forced to print as form. They must be set directly because setSelected
        // fires no action event.
        rPrintForm.setSelected(true);
        rPrintAsForm.setSelected(true);
        rOrderPatient.setSelected(true);
        setContentSelectionEnabled(false);
        
        bSelectArea.addActionListener(this);
        
        // The field is read-only and is filled only by updateAreaDisplay and clearAreaSelection.
        lDisplayArea.setEditable(false);
        lDisplayArea.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
        // Weight 1.0 with HORIZONTAL fill lets the text field take all spare width, with a 10
        // pixel gap on its right; the button in column 1 keeps its natural size.
        myAreaSelectionPanel.add(lDisplayArea, new GridBagConstraints(
                0, 0, 1, 1, 1.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,10), 0, 0));
        myAreaSelectionPanel.add(bSelectArea, new GridBagConstraints(
                1, 0, 1, 1, 0.0d, 0.0d, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0, 0));

        // Construct menu displayed when the area select button is pressed.
        Iterator domains = ProblemDomainList.getProblemDomains().iterator(); 
        // Each area item carries the area's field name as its action command; actionPerformed
        // resolves that name back to the ProblemArea.
        while (domains.hasNext()) {
            ProblemDomain domain = (ProblemDomain) domains.next();
            JMenu domainMenu = new JMenu(domain.getName());
            Iterator areas = domain.getProblemAreas().iterator();
            while (areas.hasNext()) {
                ProblemArea area = (ProblemArea) areas.next();
                JMenuItem areaItem = new JMenuItem(area.getName());
                areaItem.setActionCommand(area.getFieldName());
                areaItem.addActionListener(this);
                domainMenu.add(areaItem);
            }
            areaMenu.add(domainMenu);
        }
        // The three "all" items go after the domain submenus and are recognised in actionPerformed
        // by source, not by action command.
        areaMenu.add(itemSelectAll);
        itemSelectAll.addActionListener(this);
        areaMenu.add(itemSelectAdmission);
        itemSelectAdmission.addActionListener(this);
        areaMenu.add(itemSelectLeave);
        itemSelectLeave.addActionListener(this);
        areaMenu.revalidate();
        // pack gives the menu its preferred size before it is first shown, so the positioning in
        // actionPerformed can use getSize.
        areaMenu.pack();
    }
    
    /**
     * Checks every branch independently, so one event can match more than one. Picking "all data"
     * enables the content choice; the other sheet choices disable it and force a matching content
     * option.
     */
    public void actionPerformed(ActionEvent e) {
        
        if (e.getSource() == rOrderPatient) myOrdering = ORDER_PATIENT;
        if (e.getSource() == rOrderPerson) myOrdering = ORDER_PERSON;
        if (e.getSource() == rOrderDomain) myOrdering = ORDER_DOMAIN;
        
        if (e.getSource() == rPrintAny && rPrintAny.isSelected()) {
            setContentSelectionEnabled(true);
        }
        if (e.getSource() == rPrintForm && rPrintForm.isSelected()) {
            setContentSelectionEnabled(false);
            rPrintAsForm.setSelected(true);
        }
        if (e.getSource() == rPrintData && rPrintData.isSelected()) {
            setContentSelectionEnabled(false);
            rPrintAsAny.setSelected(true);
        }
        if (e.getSource() == rPrintEmpty && rPrintEmpty.isSelected()) {
            setContentSelectionEnabled(false);
            rPrintAsForm.setSelected(true);
        }
        if (e.getSource() == bSelectArea) {
            // Aligns the menu's right edge with the button's right edge and opens it above the
            // button with a 2 pixel gap. Example: button width 100, menu 250 by 300 gives the
            // position (-150, -302).
            areaMenu.show(bSelectArea, 
                    bSelectArea.getSize().width - areaMenu.getSize().width, 
                    -(areaMenu.getSize().height + 2));
        }
        // Any event whose action command matches an area field name selects that single area and
        // clears both "all" flags; a null result leaves the selection unchanged.
        ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(e.getActionCommand());
        if (area != null) {
            myAllAdmission = false;
            myAllLeave = false;
            myArea = area;
            updateAreaDisplay();
        }
        if (e.getSource() == itemSelectAll) {
            myAllAdmission = true;
            myAllLeave = true;
            myArea = null;
            updateAreaDisplay();
        }
        if (e.getSource() == itemSelectAdmission) {
            myAllAdmission = true;
            myAllLeave = false;
            myArea = null;
            updateAreaDisplay();
        }
        if (e.getSource() == itemSelectLeave) {
            myAllAdmission = false;
            myAllLeave = true;
            myArea = null;
            updateAreaDisplay();
        }
    }
    
    /**
     * Blanks the display instead of showing updateAreaDisplay's placeholder text, and resets the
     * state so isAnyAreaSelected returns false.
     */
    public void clearAreaSelection() {
        lDisplayArea.setText(null);
        myArea = null;
        myAllAdmission = false;
        myAllLeave = false;
    }
    
    public JComponent getAreaSelection() {
        return myAreaSelectionPanel;
    }
    
    public MProblemAreasTable getAreaTable() {
        return myTable;
    }

    public JComponent getContentSelection() {
        return myContentSelectionPanel;
    }
    
    public JButton getFilterButton() {
        return myFilterButton;
    }
    
    public int getOrdering() {
        return myOrdering;
    }
    
    public JComponent getOrderingSelection() {
        return myOrderingSelectionPanel;
    }
    
    public JComponent getSheetSelection() {
        return mySheetSelectionPanel;
    }
    
    /**
     * True for a single chosen area or for either "all" flag.
     */
    public boolean isAnyAreaSelected() {
        return myArea != null || myAllAdmission || myAllLeave;
    }
    
    /**
     * The area check uses reference identity against myArea. For example, an area with time 1
     * matches when myAllLeave is set, even if myArea is null.
     */
    public boolean isAreaForPrint(ProblemArea area) {
        if (area == null) return false;
        // Time 0 denotes admission, time 1 denotes leave.
        return area == myArea  
                	|| (area.getTime() == 0 && myAllAdmission)
                	|| (area.getTime() == 1 && myAllLeave);
    }
    
    public boolean printAsForm() {
        return rPrintAsForm.isSelected();
    }
    
    /**
     * True only when the single-empty-sheet option is chosen; in that case printWithData and
     * printWithoutData both return false.
     */
    public boolean printSingleSheet() {
        return rPrintEmpty.isSelected();
    }
    
    /**
     * rPrintAny makes both this method and printWithoutData true; rPrintData makes only this one
     * true, and rPrintForm makes only printWithoutData true.
     */
    public boolean printWithData() {
        return rPrintAny.isSelected() || rPrintData.isSelected();
    }

    public boolean printWithoutData() {
        return rPrintAny.isSelected() || rPrintForm.isSelected();
    }
    
    private void registerRadio(JRadioButton button, ButtonGroup group, JPanel panel) {
        // Sets a minimum height of 20 pixels and uses it as the initial size; the panel's
        // GridLayout decides the final bounds.
        button.setMinimumSize(new Dimension(0, (int)20));
        button.setSize(button.getMinimumSize());
        group.add(button);
        panel.add(button);
        button.addActionListener(this);
    }
    
    private void setContentSelectionEnabled(boolean enabled) {
        rPrintAsForm.setEnabled(enabled);
        rPrintAsAny.setEnabled(enabled);
    }
    
    /**
     * Picks the text from the flags first: both flags give the combined text, and either flag
     * alone gives its own text. Otherwise it shows the single area as domain, area name and
     * upper-cased field name, or a placeholder if none is chosen.
     */
    private void updateAreaDisplay() {
        if (myAllAdmission) {
            lDisplayArea.setText(
                    myAllLeave ? "Alle Modulb\u00f6gen (Aufnahme + Entlassung)" : "Alle Aufnahme-B\u00f6gen");
        } else {
            if (myAllLeave) {
                lDisplayArea.setText("Alle Entlassungs-B\u00f6gen");
            } else {
                lDisplayArea.setText(myArea == null ? "<kein Modulbogen ausgew\u00e4hlt>" : 
                    myArea.getDomain().getName() + " : " + myArea.getName() +
                    " (" + myArea.getFieldName().toUpperCase() + ")");
            }
        }
    }
}
