/*
 * Shows a login form with a name field, a password field and a user-type choice, each preset from
 * the constructor arguments. The choice always offers "U", and offers "N" and "A" only when the
 * matching allow flag is set. runDialog shows the dialog and reports whether the Login button
 * produced the result. The getters then read back the entered values and the chosen type.
 */
package velrilix.database;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.form.input.InputComboBox;
import velrilix.form.input.InputPassword;
import velrilix.form.input.InputText;
import velrilix.gui.dialog.MDialog;

public class LoginDialog extends MDialog implements ActionListener {
    private static final String[] BUTTONS = new String[] { "Login", "Abbrechen" };
    private static final String[] ICONS = new String[] { "login", "cancel" };

    private InputText myLoginNameInput;
    private InputPassword myLoginPinInput;
    private InputComboBox myUserTypeCombo;

    {
        myLoginNameInput = new InputText(null, null, true);
        myLoginPinInput = new InputPassword(null, null, true);
        myUserTypeCombo = new InputComboBox(null, true);
    }

    public LoginDialog(String loginName, String loginPin, boolean isNewUser, boolean isAdmin, boolean allowNewUser, boolean allowAdmin) {
        // BUTTONS and ICONS are paired by position, so "Login" gets the "login" icon and
        // "Abbrechen" gets "cancel".
        super(null, -1, BUTTONS, ICONS);

        super.setTitle("Velrilix V2.0");

        myLoginNameInput.setValue(loginName);
        myLoginPinInput.setValue(loginPin);

        myUserTypeCombo.addValue("Normaler Benutzer", "U");
        if(allowNewUser) myUserTypeCombo.addValue("Neuer Benutzer", "N");
        if(allowAdmin) myUserTypeCombo.addValue("Administrator", "A");
        // Admin takes precedence over new user: when isAdmin and isNewUser are both true, "A" is
        // selected.
        myUserTypeCombo.setValue(isAdmin ? "A" : (isNewUser ? "N" : "U"));

        JPanel panel = new JPanel(new GridBagLayout());

        // Uses a single-column layout; only gridy changes between adds, so each label and input
        // sits on its own row.
        GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0, 0);
        con.gridy = 0; panel.add(new JLabel("Username:"), con);
        con.gridy = 1; panel.add(myLoginNameInput.getComponent(), con);
        con.gridy = 2; panel.add(new JLabel("Passwort:"), con);
        con.gridy = 3; panel.add(myLoginPinInput.getComponent(), con);
        con.gridy = 4; panel.add(myUserTypeCombo.getComponent(), con);

        super.setComponent(panel);
    }

    public String getLoginName() {
        return myLoginNameInput.getValue();
    }
    public String getLoginPin() {
        return myLoginPinInput.getValue();
    }

    /**
     * With the literal as receiver, a null selection gives false instead of an exception.
     */
    public boolean isAdmin() {
        return "A".equalsIgnoreCase(myUserTypeCombo.getValue());
    }
    public boolean isNewUser() {
        return "N".equalsIgnoreCase(myUserTypeCombo.getValue());
    }

    /**
     * Returns true only when the stored result is the first BUTTONS entry, the Login label; any
     * other result, such as Abbrechen, gives false.
     */
    public boolean runDialog() {
        super.setVisible(true);
        myLoginNameInput.requestFocus();
        return this.getResult() == BUTTONS[0];
    }
}
