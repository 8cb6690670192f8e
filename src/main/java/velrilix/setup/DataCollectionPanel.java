/*
 * Setup step that collects configuration in three tabs: institute number, database connection and
 * user administration. The tabs unlock in order as Next is pressed, and Save becomes available
 * only after Next moves past the last tab. Pressing Save notifies the listener given at
 * construction. The caller then reads the entries back through the two fill methods into its
 * configuration and connection properties.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import velrilix.gui.MGuiStyleFactory;

public class DataCollectionPanel extends JPanel implements ActionListener {
	/**
	 * Number of tabs; when the active-tab counter reaches this value, every tab has been visited.
	 */
	private static final int CARDS = 3;
	private int myActiveTab;
	private InputDriverPropertiesPanel myInputDriverPropertiesPanel;
	private InputInstituteNumberPanel myInputInstituteNumberPanel;
	private InputUserAdministrationPanel myInputUserAdministrationPanel;
	private JButton myNextButton;
	private ActionListener myNotify;
	private JButton myOkButton = MGuiStyleFactory.createSaveButton();
	private JTabbedPane myTabbedPane;
	
	public DataCollectionPanel(Properties prop, Properties conn, ActionListener listener) {
		myNextButton = MGuiStyleFactory.createNextButton();
		myTabbedPane = new JTabbedPane(JTabbedPane.LEFT);
		myInputInstituteNumberPanel = new InputInstituteNumberPanel();
		myInputDriverPropertiesPanel = new InputDriverPropertiesPanel();
		myInputUserAdministrationPanel = new InputUserAdministrationPanel();
		myActiveTab = 0;
		// Save stays off until actionPerformed completes the Next sequence.
		myOkButton.setEnabled(false);	
		setLayout(new BorderLayout());
		setMinimumSize(new Dimension(640, 480));
		setPreferredSize(getMinimumSize());
		setSize(getPreferredSize());

		myNotify = listener;
		// The panels are seeded from the existing settings: the institute panel from prop, and the
		// driver and user panels from conn.
		myInputInstituteNumberPanel.init(prop);
		myInputDriverPropertiesPanel.init(conn);
		myInputUserAdministrationPanel.init(conn);
		
		add(MGuiStyleFactory.createHeadlineLabel("Konfigurationsdaten eingeben"), BorderLayout.NORTH);
		myTabbedPane.addTab(
			"Institutsnummer",
			null,
			myInputInstituteNumberPanel,
			"Geben Sie hier Ihre Institutsnummer an");
		myTabbedPane.addTab(
			"Verbindung",
			null,
			myInputDriverPropertiesPanel,
			"Geben Sie hier die Informationen über Treiber und Datenbank an");
		myTabbedPane.addTab(
			"Benutzerverwaltung",
			null,
			myInputUserAdministrationPanel,
			"Wählen Sie hier das Verwaltungsschema für die Velrilix-Benutzer");
		// Only the first tab starts enabled; actionPerformed unlocks the others one by one.
		myTabbedPane.setEnabledAt(1,false);
		myTabbedPane.setEnabledAt(2,false);
		add(myTabbedPane, BorderLayout.CENTER);

		JPanel buttonPanel = MGuiStyleFactory.createButtonPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 8,4));
		buttonPanel.add(myNextButton);
		buttonPanel.add(myOkButton);
		add(buttonPanel, BorderLayout.SOUTH);
		myNextButton.addActionListener(this);
		myOkButton.addActionListener(this);
	}

	/**
	 * The Save press is forwarded as an ACTION_PERFORMED event (id 1001) with the command "next"
	 * and this panel as source, keeping the original modifiers; without a listener it does
	 * nothing.
	 */
	public void actionPerformed(java.awt.event.ActionEvent event) {
	/* OnNext->Registerkarten durchblättern; Ok-Button ab letzter Karte aktiv. */
		if (event.getSource() == myNextButton) {
			// Trace from 0: the first press enables and selects tab 1, the second does the same
			// for tab 2, and the third reaches CARDS, which disables Next and enables Save.
			myActiveTab++;
			if (myActiveTab == CARDS) {
				myNextButton.setEnabled(false);
				myOkButton.setEnabled(true);
			}
			else {
				myTabbedPane.setEnabledAt(myActiveTab,true);
				myTabbedPane.getModel().setSelectedIndex(myActiveTab);
			}
		}
		/* OnOk-> weiter in der aufrufenden Klasse. */		
		if (event.getSource() == myOkButton && myNotify != null)
			myNotify.actionPerformed(new ActionEvent(this, 1001, "next", event.getModifiers()));	
	}
	public void fillConfigurationProperties(Properties prop) {
		prop.setProperty("institute_number", myInputInstituteNumberPanel.getInstituteNumber());
	}

	public void fillConnectionProperties(Properties prop) {
		prop.setProperty("source", myInputDriverPropertiesPanel.getSource());
		prop.setProperty("protocol", myInputDriverPropertiesPanel.getProtocol());
		prop.setProperty("driver", myInputDriverPropertiesPanel.getDriver());
		prop.setProperty("login_by_url", myInputDriverPropertiesPanel.getLoginByUrl());
		prop.setProperty("allow_new_user", myInputUserAdministrationPanel.getAllowNewUser());
		// Properties rejects null values, so a missing default name removes the key instead of
		// storing it.
		String name = myInputUserAdministrationPanel.getDefaultName();
		if (name == null)
			prop.remove("default_user");
		else
			prop.setProperty("default_user", name);
	}
}
