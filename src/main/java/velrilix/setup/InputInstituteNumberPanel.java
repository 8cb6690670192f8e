/*
 * Setup page where the user either enters an institute number or declines to join the data pool,
 * and which reports the resulting value. The two radio buttons share one ButtonGroup, and the
 * panel listens to both so that the number field is editable only while the participation option
 * is selected. init reads a stored institute_number from Properties. When a value is present, it
 * locks all three controls, so the stored choice can no longer be changed. getInstituteNumber
 * turns the current selection back into either the typed text or the fixed non-participation
 * value.
 */
package velrilix.setup;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;

import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MIntegerField;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

public class InputInstituteNumberPanel extends JPanel implements ActionListener
{
	private JRadioButton myCheckYes;
	private JRadioButton myCheckNo;
	/**
	 * Holds the typed number. It is only read while myCheckYes is selected.
	 */
	private MIntegerField myInputNumber;

	public InputInstituteNumberPanel()
	{
		myCheckYes = new JRadioButton("Ich habe eine Nutzungsvereinbarung mit der BSPG geschlossen.");
		myCheckNo = new JRadioButton("Ich möchte nicht am Datenpool teilnehmen.");
		myInputNumber = new MIntegerField();
		// The controls must exist before jbInit places them in the layout, so they are created
		// first.
		jbInit();
	
		// Neither button is selected yet, so the number field starts enabled until a button is
		// clicked or init runs.
		myCheckYes.addActionListener(this);
		myCheckNo.addActionListener(this);
    
		// Grouping makes the options mutually exclusive: selecting one deselects the other.
		ButtonGroup bGroup = new ButtonGroup();
		bGroup.add(myCheckYes);
		bGroup.add(myCheckNo);
	}

  public void actionPerformed(final ActionEvent e)
  {
    // Both buttons share this handler. Because only one can be selected, the field is enabled and
    // opaque exactly while the participation option is chosen, and greyed out and transparent
    // otherwise.
    myInputNumber.setEnabled(myCheckYes.isSelected());
    myInputNumber.setOpaque(myCheckYes.isSelected());
  }

  public String getInstituteNumber()
  {
    // Returns "9999" whenever the participation option is not selected, including on a fresh panel
    // where no button is selected. For example, with the participation option selected and 1234
    // typed, the result is "1234". With the other option selected, the result is "9999" whatever
    // the field holds.
    return myCheckYes.isSelected() ? myInputNumber.getText() : "9999";
  }
  
  public void init(final Properties prop)
  {
    // Null when no number has been stored yet. In that case the panel stays editable, with the
    // participation option preselected.
    final String inr = prop.getProperty("institute_number");
    myInputNumber.setText(inr);
    // setSelected fires no ActionEvent, so actionPerformed does not run here and the field keeps
    // its current enabled state.
    myCheckYes.setSelected(true);
    if (inr != null)
    {
      // "9999" marks non-participation in the data pool
      if ("9999".equals(inr))
      {
	      myCheckNo.setSelected(true);
	      // Clears the field so the sentinel value is not shown as if it were a real number.
	      myInputNumber.setText(null);
      }
      // Any stored value, whether the sentinel or a real number, freezes the choice.
      myCheckYes.setEnabled(false);
      myCheckNo.setEnabled(false);
      myInputNumber.setEnabled(false);
      myInputNumber.setOpaque(false);
    }
  }  
    
	/**
	 * Places the explanatory text in the scrollable centre and the choice block at the bottom.
	 */
	void jbInit()
	{
		setLayout(new BorderLayout(0,0));
		setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		
		// The displayed text is loaded from a file under data/info rather than held in code.
		MTextDisplay textDisplay = MTextDisplay.createFileDisplay("data/info/first.txt", 'P', false);
    textDisplay.setEnabled(false);
		JScrollPane textScroller = new JScrollPane(textDisplay);
		textScroller.setBorder(BorderFactory.createLoweredBevelBorder());
    textDisplay.setBackground(MGuiStyleFactory.COLOR_LIST_ENABLED_BG);
    textDisplay.setOpaque(true);
		
		add(textScroller, BorderLayout.CENTER);
		
		MPanel dataPanel = new MPanel(new GridBagLayout());
		
    myInputNumber.setToolTipText("Geben Sie hier die Instituts-Nummer ein");
    myInputNumber.setColumns(10);
    
		MPanel inputPanel = new MPanel(new GridBagLayout());
		inputPanel.setBorder(BorderFactory.createEmptyBorder(0,20,10,20));
		
		MTextDisplay inputText = new MTextDisplay("Geben Sie bitte die Instituts-Nummer ein, die Sie von der BSPG erhalten haben:", 'P', false);
		
		add(dataPanel, BorderLayout. SOUTH);


		// In dataPanel the participation option sits in row 0, the input block in row 1 at column
		// 1, and the refusal option in row 2.
		dataPanel.add(myCheckYes, 	new GridBagConstraints(0, 0, 2, 1, 1.0, 0.0 ,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

    dataPanel.add(inputPanel, 	new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0 ,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    inputPanel.add(inputText, 	new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0 ,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
		// Fill NONE keeps the field at its ten-column width instead of stretching it across the
		// row.
		inputPanel.add(myInputNumber, 	new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0 ,
			GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

		dataPanel.add(myCheckNo,    new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0 ,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	}
}
