/*
 * Builds the oncology section of page one as a five-column grid. prepareLayout creates display
 * elements for tumour stage, treatment intent, stoma, weights, disclosure and information-wish
 * fields, a BSC score and a domain switch. It collects them in a Vector and places their
 * components row by row. Each row has a left label and value in columns 0 and 1; most rows also
 * have a right label spanning columns 2 and 3, with its value in column 4. The code tables give
 * the text shown by the ShowExplanation elements.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowScore;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Tumor extends GridBagSectionLayout {
	
	 /**
	  * Disclosure texts for at1auf: codes 0 to 2 and 8 to 9 have text, and 3 to 7 have none.
	  */
	 private static final String[] TEXT_AT1AUF = new String[] {
		 "nein",                           // 0: nein

		 "teilweise",                      // 1: teilweise

		 "umfassend",                      // 2: ja

		 null,

		 null,

		 null,

		 null,

		 null,

		 "unklar",

		 "??",                             // 9: nicht bekannt

	 };

	  
	  /**
	   * Treatment-intent texts for at1bia: codes 8 and 9 both mean unknown but show different
	   * texts.
	   */
	  private static final String[] TEXT_AT1BIA = new String[] {
		  "kurativ",                               // 0: kurativ

		  "palliativ",                               // 1: palliativ

		  null,

		  null,

		  null,

		  null,

		  null,

		  null ,

		  "nicht bekannt",                                    // 8: nicht bekannt

		  "??",                                    // 9: unbekannt/keine Angabe

	   };
	   
	  /**
	   * This stoma table has only five entries, so its unknown marker is at code 4 rather than 9.
	   * Codes 1 and 2 tell a temporary stoma still in place from one already reversed.
	   */
	  private static final String[] TEXT_AT1STO = new String[] {
		  "nein",                  // 0: keine g.B.

		  "passager noch vorhanden",                   // 1: passager eingestellt

		  "passager bereits zurückverlegt",

		  "definitiv",               // 3: definitiv

		  "??",                   // 4: unbekannt

	   };

	   /**
	    * Subjective disclosure codes for pt1ins run from 0 to 3, with unknown at 3 and no text for
	    * 0.
	    */
	   private static final String[] TEXT_PT1INS = new String[] {
		  null,                                     // 0: leer

		  "umfassend",                             // 1: umfassend

		  "zu wenig",                             // 2: zu wenig

		  "??",                                     // 3: unbekannt

		};

		 /**
		  * Information-wish codes for pt1inw, with the same 0 to 3 shape as TEXT_PT1INS.
		  */
		 private static final String[] TEXT_PT1INW = new String[] {
				  null,                  		    // 0: leer

				  "nein",                		    // 1: kein Wunsch

				  "ja",              		    // 2: mehr Information

				  "??",                  		    // 3: k.A.

				};
	
	protected LayoutInstance prepareLayout(boolean forPrint) {
		
		Vector myInputElements = new Vector();
		

		
		// ************************** Create input elements **************************
		
		InputElement input_at1t1 = new Show("at1t1");
		// The four stage values are plain Show elements; their T=, N=, R= and G= prefixes are
		// labels added in the layout.
		InputElement input_at1n1 = new Show("at1n1");
		InputElement input_at1tre = new Show("at1tre");
		InputElement input_at1g1 = new Show("at1g1");
		
		InputElement input_at1bia = new ShowExplanation("at1bia", TEXT_AT1BIA);
		InputElement input_at1sto = new ShowExplanation("at1sto", TEXT_AT1STO);
		
		InputElement input_pt1gfr = new Show("pt1gfr");
		InputElement input_pt1gkh = new Show("pt1gkh");
		
		InputElement input_at1auf = new ShowExplanation("at1auf",TEXT_AT1AUF);
		InputElement input_pt1ins = new ShowExplanation("pt1ins",TEXT_PT1INS);
		InputElement input_pt1inw = new ShowExplanation("pt1inw",TEXT_PT1INW);
		
		// The BSC score is created with no field name and no buffer, unlike the ShowScores in the
		// scores section.
		InputElement input_bsc = new ShowScore("i_bsc",null,null);
		
		
		// Receives the layout panel and the code "T", which matches the print margin letter. It
		// appears only in the element list.
		InputElement input_switch = new ShowComponentOnDomain("i_domains","T",this.getLayoutPanel());
		
		
		
		// ************************** Input elements to controller **************************
		myInputElements.add(input_at1t1);
		myInputElements.add(input_at1n1);
		myInputElements.add(input_at1tre);
		myInputElements.add(input_at1g1);
		
		myInputElements.add(input_at1bia);
		myInputElements.add(input_at1sto);
		
		myInputElements.add(input_pt1gfr);
		myInputElements.add(input_pt1gkh);
		
		
		myInputElements.add(input_at1auf);
		myInputElements.add(input_pt1ins);
		myInputElements.add(input_pt1inw);
		
		myInputElements.add(input_bsc);
		myInputElements.add(input_switch);
		
		// ************************** Create layout **************************
		int col = 0;
		int line = 0;
		// Column 0 holds the left label, 1 the left value, 2 to 3 the right label and 4 the right
		// value.
		super.setColumnNumber(5);
		super.setDefaultInsetsHeight(0,0);
		MPanel panel;
	
		this.add(col,line++,5, new Separator(Color.gray));
		
		// The heading sits on row 1, and when printing the margin letter T goes on the same row
		// before line advances.
		this.add(col,line,5, new BoldText("ONKOLOGIE"));
		if (forPrint) {
			setMarginText(line," T ");
		}
			
		line++;
		
		this.add(col,line,new MLabel("Tumorstadium:"));
		// Row 2: one zero-gap panel in column 1 alternates labels and values: T=, at1t1, N=,
		// at1n1, R=, at1tre, G=, at1g1.
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		panel.add(new MLabel("T="));
		panel.add(input_at1t1.getComponent());
		panel.add(new MLabel(" N="));
		panel.add(input_at1n1.getComponent());
		panel.add(new MLabel(" R="));
		panel.add(input_at1tre.getComponent());
		panel.add(new MLabel(" G="));
		panel.add(input_at1g1.getComponent());
		this.add(col+1,line,panel);

		this.add(col+2,line,2,new MLabel("Aufkl\u00E4rung:"));
		this.add(col+4,line,input_at1auf.getComponent());
		line++;
		
		// Rows 3 and 4 repeat the same pattern: treatment intent and stoma on the left, subjective
		// disclosure and information wish on the right.
		this.add(col,line,new MLabel("Behandlungsintention:"));
		this.add(col+1,line,input_at1bia.getComponent());

		this.add(col+2,line,2,new MLabel("Subj. Aufkl\u00E4rung:"));
		this.add(col+4,line,input_pt1ins.getComponent());

		line++;
		
		this.add(col,line,new MLabel("Stoma:"));
		this.add(col+1,line,input_at1sto.getComponent());

		this.add(col+2,line,2,new MLabel("Informationswunsch:"));
		this.add(col+3,line,new MLabel(" ")); 
		this.add(col+4,line,input_pt1inw.getComponent());		

		line++;
		
		// Row 5: weight before illness, then the BSC label in column 2 with the score starting at
		// column 3.
		this.add(col,line,new MLabel("Gewicht vor Erkrankung:"));
		this.add(col+1,line,input_pt1gfr.getComponent());
		 
		this.add(col+2,line,new MLabel("BSC"));
		this.add(col+3,line,2,1,1, input_bsc.getComponent()); 

		line++;
		
		// Row 6, the last row: weight at hospital discharge, and the FBK label in column 2.
		this.add(col,line,new MLabel("Gewicht bei KH-Entl.:"));
		this.add(col+1,line,input_pt1gkh.getComponent());
		
		this.add(col+2,line,new MLabel("FBK"));
		 
		line++;	
		
		return new ConcreteLayoutInstance(myInputElements);
	}

	
	

}
