/*
 * Builds the scores section of page one: a domain list and the Cage value on the left, and a small
 * inner grid of four labelled scores on the right. The IRES score reads from the IRES buffer and
 * is retargeted by a SetIresField bound to the domain field. The coping, anxiety and depression
 * scales read from the scores buffer. Both buffers come in through the only constructor and are
 * kept in fields for prepareLayout.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.database.TableBuffer;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputIRES;
import velrilix.form.input.SetIresField;
import velrilix.form.input.Show;
import velrilix.form.input.ShowDomainList;
import velrilix.form.input.ShowScore;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Scores extends GridBagSectionLayout {
	
	/**
	 * IRES table buffer handed to the i_ires ShowScore.
	 */
	TableBuffer myIresBuffer;
    /**
     * Buffer read by the three scale ShowScores shown as COP, ANG and DEP.
     */
    TableBuffer myScoresBuffer;
	
	public ProblemblattLayoutPage1Scores (TableBuffer bIres,TableBuffer bScores) {
		myIresBuffer = bIres;
	    myScoresBuffer = bScores;
	}
    
   
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();
		
		// ************************** Create input elements **************************
		InputElement input_domains = new ShowDomainList("i_domains");
		InputElement input_cage = new Show("i_cage");
		// Starts on the IRES threshold column that InputIRES uses; SetIresField switches it by domain.
		ShowScore input_ires = new ShowScore("i_ires", InputIRES.FIELD_DIABETES, myIresBuffer);
		
    	// Bound to the same i_domains field as the domain list and given input_ires, the score it
    	// changes. It appears only in the element list and is never placed in the layout.
    	SetIresField input_ires_field = new SetIresField("i_domains",input_ires); 
    	
    	// Each scale gets its pb1s* field and a skala_* name, read from myScoresBuffer: umgang
    	// shows as COP, angst as ANG, depression as DEP.
    	ShowScore input_umgang = new ShowScore("pb1su", "skala_umgang", myScoresBuffer);
    	ShowScore input_angst = new ShowScore("pb1sa", "skala_angst", myScoresBuffer);
    	ShowScore input_depression = new ShowScore("pb1sd", "skala_depression", myScoresBuffer);
    	
	    
	    myInputElements.add(input_domains);
	    myInputElements.add(input_cage);
	    myInputElements.add(input_ires);
	    myInputElements.add(input_ires_field);
	    myInputElements.add(input_umgang);
	    myInputElements.add(input_angst);
	    myInputElements.add(input_depression);
	
	    int col = 0;
	    int line = 0;
		super.setColumnNumber(3);
		
	    add(0,0,3, new Separator(Color.gray));
		// The margin text goes on row 1 whatever forPrint is, unlike the other sections, which set
		// it only when printing.
		setMarginText(1,"Scores");
		
		// In column 0, the domain list is anchored top-left on row 1 and the Cage panel
		// bottom-left on row 2.
		add(0,1,input_domains.getComponent(),GridBagConstraints.NORTHWEST);
		
		MPanel cagePanel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		cagePanel.add(new BoldText("Cage: "));
		cagePanel.add(input_cage.getComponent());
		add(0,2,cagePanel,GridBagConstraints.SOUTHWEST);
		
		// A blank label in column 1 keeps a gap between the left block and the score grid.
		add(1,1,new MLabel(" "));
		
		
		MPanel scorePanel = new MPanel(new GridBagLayout());
		// The label constraints use column 0, no horizontal weight and 4 extra pixels of internal
		// height. The score constraints use column 1 with weightx 1.0, so the scores take all
		// spare width, and fill BOTH with insets of 2 and 4 pixels.
		GridBagConstraints textCon = new GridBagConstraints(0, 0, 1, 1, 0, 0,
		        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
		        new Insets(0, 0, 0, 0), 0, 4);
		GridBagConstraints scoreCon = new GridBagConstraints(1, 0, 1, 1, 1.0,
		        0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
		        new Insets(2, 4, 2, 4), 0, 0);
		
		// GridBagLayout copies the constraints on each add, so one constraints object per column
		// can be reused with gridy raised for each pair: IRE on row 0, COP on 1, ANG on 2, DEP on
		// 3.
		textCon.gridy = 0;
		scoreCon.gridy = 0;
		scorePanel.add(new MLabel(" IRE: ",SwingConstants.RIGHT), textCon);
		scorePanel.add(input_ires.getComponent(), scoreCon);
		textCon.gridy += 1;
		scoreCon.gridy += 1;
		scorePanel.add(new MLabel(" COP: ",SwingConstants.RIGHT), textCon);
		scorePanel.add(input_umgang.getComponent(), scoreCon);
		textCon.gridy += 1;
		scoreCon.gridy += 1;
		scorePanel.add(new MLabel(" ANG: ",SwingConstants.RIGHT), textCon);
		scorePanel.add(input_angst.getComponent(), scoreCon);
		textCon.gridy += 1;
		scoreCon.gridy += 1;
		scorePanel.add(new MLabel(" DEP: ",SwingConstants.RIGHT), textCon);
		scorePanel.add(input_depression.getComponent(), scoreCon);
		
		// The inner grid goes in column 2 starting at row 1, beside both the domain-list row and
		// the Cage row.
		add(2,1,1,2, scorePanel);
		
		
	    
	    
	    return new ConcreteLayoutInstance(myInputElements);
	    
	}
	
	

}
