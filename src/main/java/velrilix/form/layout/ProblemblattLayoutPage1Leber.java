/*
 * Builds the liver, pancreas and bile-duct section of page one as a four-column grid.
 * prepareLayout creates display elements for the al1* fields, a weight field and a domain switch,
 * and collects them in a Vector. It then places their components row by row with a running line
 * counter, putting several per row in left-aligned FlowLayout panels. The code tables below give
 * the text handed to the ShowExplanation elements. The collected Vector is returned inside a
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowAl1lu;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

/**
 * Overrides only prepareLayout; column count, insets and margin text are set through the
 * GridBagSectionLayout base setters.
 */
class ProblemblattLayoutPage1Leber extends GridBagSectionLayout {
        
	/**
	 * Texts for al1lhb: an entry's position in the array is the code number shown in the trailing
	 * comments, 0 through 10, so the array has 11 entries. Null marks codes that have no text
	 * here, and codes 0 and 10 both give an empty string.
	 */
	private static final String[] TEXT_LHB = new String[] {
			   "",                      // 0: leer

			   "Histo: unspez. Zellschaden ", // 1: unspezifischer Zellschaden

			   "Entz. ohne Fibrose ", // 2: Entz. ohne Fibrose

			   "Entz. mit Fibrose ", // 3: Entz. mit Fibrose

			   "Zirrhose ",             // 4: Zirrhose

			   null,                    // 5: n.e.

			   null,                    // 6: n.e.

			   null,                    // 7: n.e.

			   null,                    // 8: n.e.

			   "??",                    // 9: unbekannt

			   ""                       //10: nicht zutreffend

			};

		/**
		 * Texts for al1lvb, shown after the al1lhb text in the same Vorbefunde panel, which is why
		 * each entry starts with a comma. Codes 1 and 2 give the same ", Varizen: +". This table
		 * stops at code 9, while TEXT_LHB goes up to 10.
		 */
		private static final String[] TEXT_LVB = new String[] {
			   ", Varizen: -",

			   ", Varizen: +",

			   ", Varizen: +",

			   null,                    // 3: n.e.

			   null,                    // 4: n.e.

			   null,                    // 5: n.e.

			   null,                    // 6: n.e.

			   null,                    // 7: n.e.

			   ", Varizen: ?",                    // 8: unbekannt

			   ""                       // 9: nicht zutreffend

			};

		  /**
		   * Pancreas cause texts for al1pu at positions 0 to 9. Codes 0 and 3 to 6 have no text.
		   */
		  private static final String[] TEXT_PU = new String[] {
			  null,                   // 0: leer

			  "Alkohol ",             // 1: Alkohol

			  "biliär ",              // 2: biliär

			  null,

			  null,

			  null,

			  null,

			  "sonstige ",            // 7: sonst. Ursache

			  "unklar",               // 8: unklar

			  "??",                   // 9: unbekannt/k.A.
		  };



		  /**
		   * Texts for earlier pancreas operations, used by al1pvo. Codes 3 and 4 both read
		   * "Resektion ", so those two codes look the same on the form. The text appears next to
		   * the al1pvj value.
		   */
		  private static final String[] TEXT_PVO = new String[] {
			  null,                           // 0: nicht zutreffend

			  "endoskop. ",

			  "Drainage ",

			  "Resektion " ,

			  "Resektion ",

			  null,

			  null,

			  null,

			  "unklar ",                     // 8: unklar bzw. bei Pat. nicht untersucht

			  "??",                           // 9: unbekannt/k.A.
		  };



		  /**
		   * Grades for al1px. Unlike most tables here, code 0 has a text ("nein") rather than
		   * null.
		   */
		  private static final String[] TEXT_PX = new String[] {
			  "nein",                         // 0: nein

			  "möglich",                         // 1: möglich

			  "sicher",                         // 2: sicher

			  null,

			  null,

			  null,

			  null,

			  null,

			  "unklar",                         // 8: unklar

			  "??",                           // 9: unbekannt

		  };
		  
		  /**
		   * Stone-disease texts for al1gu. Codes 1 to 3 all become the single word Steinleiden, so
		   * the form does not show which of those cases applies.
		   */
		  private static final String[] TEXT_GU = new String[] {
				  null,               // 0: leer
				  "Steinleiden",
				  "Steinleiden",   // 2: Steinbedingte Koliken
				  "Steinleiden",                  // 3: Stein mit Cholangitis
				  null,
				  null,        // 5: n.e.
				  null,             // 6:  n.e.
				  null,                  // 7: n.e.
				  "Steinleiden unklar",                  // 8: unklar
				  "Steinleiden: ??",                // 9: unbekannt
			  };

			  /**
			   * Cholestasis texts for al1gc. Codes 1 and 2 both show Cholestase, and the text
			   * shares a cell with the TEXT_GU text.
			   */
			  private static final String[] TEXT_GC = new String[] {
					  null,                      // 0: leer
					  "Cholestase", // 1: primär biliäre Zirrhose
					  "Cholestase",  // 2: primär sklerosierende Cholangitis
					  null,
					  null,
					  null,                      // 5: n.e.
					  null,                      // 6: n.e.
					  null,                      // 7: n.e.
					  "Cholestase unklar",                      // 8: unklar
					  "Cholestase: ??",                      // 9: unbekannt
				  };

				  /**
				   * Texts for earlier bile-duct operations, used by al1gvo: codes 1 to 4 each have
				   * their own text, and 0 and 5 to 7 have none.
				   */
				  private static final String[] TEXT_GVO = new String[] {
					  null,               // 0: nicht zutreffend
					  "Zystektomie lap. ",
					  "Zystektomie offen ",
					  "Gallenwegs Op. endosk. (PC Stent)",
					  "Gallenwegs Op. offen ",
					  null,
					  null,
					  null,
					  "unklar ",             // 8: unklar bzw. bei Pat. nicht untersucht
					  "??"                 // 9: unbekannt/k.A.
				  };
				  
	  @Override
	protected LayoutInstance prepareLayout(boolean forPrint) {
		// Holds every element created below, including input_switch, whose component is never
		// placed in the grid. The returned instance sees only the elements added to this Vector.
		Vector myInputElements = new Vector();
		
		// ************************** Create input elements **************************
		
		InputElement input_al1luv = new ShowAl1lu("al1luv", "Virus");
		// The three ShowAl1lu elements each pair a field with a fixed label (Virus, Alkohol,
		// Sonstiges) and later sit side by side in the liver-cause row.
		InputElement input_al1lua = new ShowAl1lu("al1lua", "Alkohol");
		InputElement input_al1lus = new ShowAl1lu("al1lus", "Sonstiges");
		
		InputElement input_al1lhj = new Show("al1lhj");
		// al1lhj is a plain Show, while al1lhb and al1lvb are ShowExplanation elements given the
		// code tables above.
		InputElement input_al1lhb = new ShowExplanation("al1lhb",TEXT_LHB);
		InputElement input_al1lvb = new ShowExplanation("al1lvb",TEXT_LVB);
		
		InputElement input_al1pu = new ShowExplanation("al1pu",TEXT_PU);
		InputElement input_al1pvo = new ShowExplanation("al1pvo",TEXT_PVO);
		InputElement input_al1pvj = new Show("al1pvj");
		InputElement input_al1px = new ShowExplanation("al1px",TEXT_PX);
		
		InputElement input_delta = new Show("i_deltaLeber");
		InputElement input_al1gu = new ShowExplanation("al1gu",TEXT_GU);
		InputElement input_al1gc = new ShowExplanation("al1gc",TEXT_GC);
		InputElement input_al1gvo = new ShowExplanation("al1gvo",TEXT_GVO);
		InputElement input_al1gvj = new Show("al1gvj");
		// Receives this section's layout panel and the code "L", the same letter used as the print
		// margin text. It gets no grid cell of its own.
		InputElement input_switch = new ShowComponentOnDomain("i_domains","L",this.getLayoutPanel());
		
		
		// ************************** Input elements to controller **************************
		myInputElements.add(input_al1luv);
		myInputElements.add(input_al1lua);
		myInputElements.add(input_al1lus);
		myInputElements.add(input_al1lhj);
		myInputElements.add(input_al1lhb);
		myInputElements.add(input_al1lvb);
		myInputElements.add(input_al1pu);
		myInputElements.add(input_al1pvo);
		myInputElements.add(input_al1pvj);
		myInputElements.add(input_al1px);
		myInputElements.add(input_delta);
		myInputElements.add(input_al1gu);
		myInputElements.add(input_al1gc);
		myInputElements.add(input_al1gvo);
		myInputElements.add(input_al1gvj);
		myInputElements.add(input_switch);
		
		// ************************** Create layout **************************
		int col = 0;
		int line = 0;
		// Column 0 holds the row labels and columns 1 to 3 the values; most value panels are added
		// with width 3 to cover all three.
		super.setColumnNumber(4);
		super.setDefaultInsetsHeight(0,0);
		
		// The line++ inside the call puts the separator on row 0 and moves the counter on to row
		// 1.
		this.add(col,line++,4, new Separator(Color.gray));
		
		this.add(col,line,4, new BoldText("LEBER, PANKREAS, GALLE"));
		// When printing, the heading row (line is 1 here) gets the margin letter L. line only
		// advances after this check, so both calls refer to the same row.
		if (forPrint) {
			setMarginText(line," L ");
		}
		
		line++;
		
		this.add(col,line,new BoldText("Leber-Ursache:"));
		// Each row with several values uses a zero-gap, left-aligned FlowLayout panel, so its
		// components sit one after another in a single cell spanning columns 1 to 3.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		panel.add(input_al1luv.getComponent());
		panel.add(input_al1lua.getComponent());
		panel.add(input_al1lus.getComponent());
		this.add(col+1,line++,3, panel);
		this.add(col,line,new MLabel("Vorbefunde:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		// The order shows the al1lhb text, then the al1lhj value, then the ", Varizen: ..." text
		// from TEXT_LVB.
		panel.add(input_al1lhb.getComponent());
		panel.add(input_al1lhj.getComponent());
		panel.add(input_al1lvb.getComponent());
		this.add(col+1,line++,3, panel);
		this.add(col,line,new BoldText("Pankreas-Ursache:"));
		// Row 4: the pancreas cause is added without a width argument, unlike the panels around
		// it.
		this.add(col+1,line++,input_al1pu.getComponent());
		this.add(col,line,new MLabel("Vor-Op.:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		panel.add(input_al1pvo.getComponent());
		panel.add(input_al1pvj.getComponent());
		this.add(col+1,line++,3, panel);
		
		// Row 6 is the only row split into two pairs: Exokrine Insuff. in columns 0 and 1, and
		// Gewicht/Jahr in columns 2 and 3. line advances only after the fourth cell. Counting from
		// 0 (separator), 1 (heading), 2 to 5 (liver and pancreas rows), this is row 6.
		this.add(col,line,new MLabel("Exokrine Insuff.:"));
		this.add(col+1,line,input_al1px.getComponent());
		
		this.add(col+2,line,new BoldText("Gewicht/Jahr:"));
		this.add(col+3,line++,input_delta.getComponent());
		
		this.add(col,line,new BoldText("Gallenwege-Ursache:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		// Row 7: the stone-disease and cholestasis texts share one panel.
		panel.add(input_al1gu.getComponent());
		panel.add(input_al1gc.getComponent());
		this.add(col+1,line++,3, panel);
		
		this.add(col,line,new MLabel("Vor-Op.:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT,0,0));
		// Row 8, the last: the bile-duct operation text followed by the al1gvj value.
		panel.add(input_al1gvo.getComponent());
		panel.add(input_al1gvj.getComponent());
		this.add(col+1,line++,3, panel);
		
		return new ConcreteLayoutInstance(myInputElements);
	}

	
	

}
