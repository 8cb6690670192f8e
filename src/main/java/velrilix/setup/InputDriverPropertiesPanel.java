/*
 * Lets the user choose between a JDBC driver, with free source, protocol and driver fields plus a
 * login-in-URL option, and an ODBC driver whose protocol and driver are fixed, so only the data
 * source name is typed. init fills the fields from connection properties and picks the mode.
 * internalUpdateFields enables only the fields of the selected mode, and the getters return the
 * values of that mode.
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
import javax.swing.JTextField;

import velrilix.form.layout.Separator;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

public class InputDriverPropertiesPanel extends JPanel implements ActionListener {
	/**
	 * Fixed values shown in the read-only ODBC fields; init also compares against them to detect
	 * stored ODBC settings.
	 */
	private static final String ODBC_DRIVER = "sun.jdbc.odbc.JdbcOdbcDriver";
	private static final String ODBC_PROTOCOL = "jdbc:odbc:";
	private JRadioButton myJdbc = new JRadioButton("JDBC-Treiber");
	private JTextField myJdbcDriver;
	private JTextField myJdbcProtocol;
	private JTextField myJdbcSource;
	private JCheckBox myLoginUrl;
	private JRadioButton myOdbc = new JRadioButton("ODBC-Treiber");
	private JTextField myOdbcDriver;
	private JTextField myOdbcProtocol;
	private JTextField myOdbcSource;

public InputDriverPropertiesPanel() {
	myLoginUrl = new JCheckBox("Zugangsdaten in der URL übertragen");
	myJdbcSource = new MTextField();
	myJdbcProtocol = new MTextField();
	myJdbcDriver = new MTextField();
	myOdbcSource = new MTextField();
	myOdbcProtocol = new MTextField(ODBC_PROTOCOL);
	myOdbcDriver = new MTextField(ODBC_DRIVER);
	// The layout is built first; the fixed ODBC fields are then made read-only and the radio
	// buttons grouped.
	jbInit();	
	myOdbcDriver.setEnabled(false);
	myOdbcDriver.setOpaque(false);
	myOdbcProtocol.setEnabled(false);
	myOdbcProtocol.setOpaque(false);	
	// The button group makes the two radio buttons mutually exclusive; JDBC is the default until
	// init selects otherwise.
	ButtonGroup bGroup = new ButtonGroup();
	bGroup.add(myJdbc);
	bGroup.add(myOdbc);
	myJdbc.setSelected(true);
	myJdbc.addActionListener(this);
	myOdbc.addActionListener(this);
	internalUpdateFields();
}

public void actionPerformed(ActionEvent e) {
	internalUpdateFields();	
}

public String getDriver() {
	return myJdbc.isSelected() ? myJdbcDriver.getText() : myOdbcDriver.getText();
}

public String getLoginByUrl() {
	// Returns "yes" only when JDBC is selected and the checkbox is ticked; ODBC always yields
	// "no".
	return myJdbc.isSelected() ? myLoginUrl.isSelected() ? "yes" : "no" : "no";
}

public String getProtocol() {
	return myJdbc.isSelected() ? myJdbcProtocol.getText() : myOdbcProtocol.getText();
}

public String getSource() {
	return myJdbc.isSelected() ? myJdbcSource.getText() : myOdbcSource.getText();
}

public void init(Properties prop) {
	String driver = prop.getProperty("driver");
	String protocol = prop.getProperty("protocol");
	String source = prop.getProperty("source");
	boolean login = "yes".equals(prop.getProperty("login_by_url", "no"));

	// Settings count as ODBC only when both driver and protocol equal the fixed ODBC values.
	// Anything else, including missing keys, opens in JDBC mode with the stored values.
	boolean jdbc = (!ODBC_DRIVER.equals(driver)) || (!ODBC_PROTOCOL.equals(protocol));
	// The fields of the unused mode are cleared, so switching modes later does not show stale
	// values.
	myJdbcDriver.setText(jdbc ? driver : null);
	myJdbcProtocol.setText(jdbc ? protocol : null);
	myJdbcSource.setText(jdbc ? source : null);
	myLoginUrl.setSelected(jdbc ? login : false);
	myJdbc.setSelected(jdbc);

	// Only the DSN is restored in ODBC mode, since its protocol and driver fields keep the
	// constants.
	myOdbcSource.setText(!jdbc ? source : null);
	myOdbc.setSelected(!jdbc);

	internalUpdateFields();
}

private void internalUpdateFields() {
	// Opacity follows the enabled flag, so the inactive mode's fields are drawn transparent.
	boolean jdbc = myJdbc.isSelected();
	myJdbcDriver.setEnabled(jdbc);
	myJdbcDriver.setOpaque(jdbc);
	myJdbcProtocol.setEnabled(jdbc);
	myJdbcProtocol.setOpaque(jdbc);
	myJdbcSource.setEnabled(jdbc);
	myJdbcSource.setOpaque(jdbc);
	myLoginUrl.setEnabled(jdbc);
	myLoginUrl.setOpaque(jdbc);
	myOdbcSource.setEnabled(!jdbc);
	myOdbcSource.setOpaque(!jdbc);
}
/**
 * Builds the form on a GridBag grid where the line counter advances once per row. Rows 0 to 5 hold
 * the separator, JDBC button, source, protocol, driver and login checkbox. Rows 6 to 10 hold the
 * second separator, ODBC button, DSN, protocol and driver. Labels sit in column 1 and fields in
 * column 2, while separators and radio buttons span all three columns.
 */
void jbInit(){
	int line;
	setLayout(new BorderLayout(0, 0));
	setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
	MTextDisplay info =
		new MTextDisplay(
			"Wählen Sie den Treibertyp und geben Sie die entsprechenden Informationen an:",
			'B',
			false);
	add(info, BorderLayout.NORTH);
	JPanel inputPanel = new JPanel(new GridBagLayout());
	inputPanel.add(
		new JLabel(),
		new GridBagConstraints(0,1,1,1,1,0,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2),0,0));
	line = 0;
	inputPanel.add(
		new Separator(Color.gray),
		new GridBagConstraints(0, line++, 3, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myJdbc,
		new GridBagConstraints(0, line++, 3, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		new JLabel("Quelle: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myJdbcSource,
		new GridBagConstraints(2, line++, 1, 1 ,1 ,0 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0 ));	
	inputPanel.add(
		new JLabel("Protokoll: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myJdbcProtocol,
		new GridBagConstraints(2, line++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0 ));	
	inputPanel.add(
		new JLabel("Treiber: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myJdbcDriver,
		new GridBagConstraints(2, line++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,0,2), 0,0 ));
	inputPanel.add(
		myLoginUrl,
		new GridBagConstraints(1, line++, 2, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,2,2,0), 0,0 ));
	// The 20-pixel top inset sets the ODBC block apart from the JDBC block above it.
	inputPanel.add(
		new Separator(Color.gray),
		new GridBagConstraints(0, line++, 3, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(20,0,0,0), 0, 0));
	inputPanel.add(
		myOdbc,
		new GridBagConstraints(0, line++, 3, 1, 1,  0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		new JLabel("DSN: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myOdbcSource,
		new GridBagConstraints(2, line++, 1, 1 ,1 ,0 ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0 ));	
	inputPanel.add(
		new JLabel("Protokoll: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myOdbcProtocol,
		new GridBagConstraints(2, line++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0 ));	
	inputPanel.add(
		new JLabel("Treiber: "),
		new GridBagConstraints(1, line, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
	inputPanel.add(
		myOdbcDriver,
		new GridBagConstraints(2, line++, 1, 1, 1, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(2,2,2,2), 0,0 ));
	add(inputPanel, BorderLayout.CENTER);
}
}
