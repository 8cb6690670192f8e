/*
 * Setup page where the administrator chooses between one shared database login for all clients and
 * a separate database user per application user, and which exposes the resulting settings. The two
 * radio buttons form one ButtonGroup. internalUpdateFields enables the shared-user name field and
 * the new-user checkbox only in shared mode. It runs at the end of construction, on every button
 * click and at the end of init, so the controls always match the selected mode. init fills the
 * controls from the default_user and allow_new_user properties. The getters turn the current
 * selection back into values, giving null and "no" whenever individual mode is selected.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import velrilix.form.layout.Separator;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

/**
 * Setup page choosing between one shared database login for all clients and one database user per
 * Velrilix user.
 */
public class InputUserAdministrationPanel extends JPanel implements ActionListener
{
	private JRadioButton myCommon;
	private JRadioButton myIndividual;
	/**
	 * Name of the shared database login. It is only reported in shared mode.
	 */
	private MTextField myDefaultName;
	/**
	 * Lets clients create new users. It is only meaningful in shared mode.
	 */
	private JCheckBox myAllowNewUser;

	public InputUserAdministrationPanel()
	{
		myCommon = new JRadioButton("Gemeinsame Datenbank-Anmeldung");
		myIndividual = new JRadioButton("Individuelle Datenbank-Anmeldung");
		myDefaultName = new MTextField();
		myAllowNewUser = new JCheckBox("Client kann neue Benutzer anlegen");
		// Controls are created before jbInit because jbInit adds them to the layout.
		jbInit();
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(myCommon);
		bGroup.add(myIndividual);

    // Shared mode is the default for a fresh panel. The call below then enables its dependent
    // controls.
    myCommon.setSelected(true);
		myCommon.addActionListener(this);
		myIndividual.addActionListener(this);
		// Needed because setSelected fires no ActionEvent, so the listener would not have
		// synchronised the controls.
		internalUpdateFields();
	}

    public void actionPerformed(ActionEvent e) {
    	internalUpdateFields();
    }
    
    /**
     * Yields "yes" only when shared mode is selected and the checkbox is ticked. A ticked box left
     * over from shared mode still gives "no" once individual mode is selected.
     */
    public String getAllowNewUser() {
    	return myCommon.isSelected() ?
				(myAllowNewUser.isSelected() ? "yes" : "no") : "no";
    }
    
    public String getDefaultName() {
    	// Null signals individual mode. An empty name typed in shared mode yields an empty string,
    	// not null.
    	return myCommon.isSelected() ? myDefaultName.getText() : null;
    }
    
    public void init(Properties prop) {
        String defaultName = prop.getProperty("default_user");
        // The presence of default_user alone decides the mode. Any value, even an empty one,
        // selects shared mode, while a missing key selects individual mode.
        myCommon.setSelected(defaultName != null);
        myDefaultName.setText(defaultName);
        // Only the exact value "yes" ticks the box. A missing or different value leaves it
        // unticked.
        myAllowNewUser.setSelected("yes".equals(prop.getProperty("allow_new_user")));
        // Selecting the individual button explicitly is what moves the group's selection away from
        // the shared button when default_user is absent.
        myIndividual.setSelected(defaultName == null);
        internalUpdateFields();
    }
    
    /**
     * Disabled controls also turn transparent. Their contents are kept, so switching back to
     * shared mode restores the earlier input.
     */
    private void internalUpdateFields() {
    	boolean common = myCommon.isSelected();
    	myDefaultName.setEnabled(common);
    	myDefaultName.setOpaque(common);
    	myAllowNewUser.setEnabled(common);
    	myAllowNewUser.setOpaque(common);
    }
    
    void jbInit() {
		setLayout(new BorderLayout(0,0));
		setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		MTextDisplay info = new MTextDisplay("Wählen Sie die Art der Benutzerverwaltung:", 'B', false);
		add(info, BorderLayout.NORTH);
		// Row counter for the grid. Rows shared by a label and its field advance it only once, on
		// the second component.
		int line = 0;
		
		JPanel inputPanel = new JPanel(new GridBagLayout());
		// A blank label gives column 0 a width, so the components starting at column 1 appear
		// indented under their radio button.
		inputPanel.add(new JLabel("          "),
			        new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,
			                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
			                    new Insets(2, 2, 2, 2), 0, 0));
		
		inputPanel.add(new Separator(Color.gray),
					new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		inputPanel.add(myCommon,
					new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		inputPanel.add(new MTextDisplay(
				"Alle Clients melden sich mit dem gleichen Benutzernamen und Passwort an der Datenbank an, " +
				"der beim Programmstart angegebene Benutzername dient lediglich der Identifikation.", 'P', false),
					new GridBagConstraints(1, line++, 2, 1, 0.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// The label in column 1 and the name field in column 2 share one row. Only the field's
		// constraint increments line.
		inputPanel.add(new JLabel("Gemeinsamer Benutzername: "),
					new GridBagConstraints(1, line, 1, 1, 0.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		inputPanel.add(myDefaultName,
					new GridBagConstraints(2, line++, 1, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2, 2, 2, 2), 0, 0));
		inputPanel.add(myAllowNewUser,
					new GridBagConstraints(1, line++, 2, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 2, 2, 0), 0, 0));
		
		// The top inset of 20 pixels visibly separates the individual-login block from the
		// shared-login block.
		inputPanel.add(new Separator(Color.gray),
					new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(20, 0, 0, 0), 0, 0));
		inputPanel.add(myIndividual,
					new GridBagConstraints(0, line++, 3, 1, 1.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		inputPanel.add(new MTextDisplay(
		"Für jeden Velrilix-Benutzer gibt es einen jeweiligen Datenbank-Benutzer mit eigenen Namen und Passwort. " +
		"Das Anlegen dieser Benutzer muss allerdings durch den Datenbank-Administrator geschehen.", 'P', false),
					new GridBagConstraints(1, line++, 2, 1, 0.0, 0.0 ,
						GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		add(inputPanel, BorderLayout.CENTER);
    }
}
