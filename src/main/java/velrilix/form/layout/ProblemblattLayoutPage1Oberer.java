/*
 * Builds the upper gastrointestinal section of page one as a six-column grid. prepareLayout
 * creates display elements for the ao1* fields, the operation date, the weight change, a domain
 * switch, a match-text field and five complaint lines, and adds all of them to a Vector. It then
 * lays out their components row by row. Operations and prior diseases are stacked vertically in
 * BoxLayout panels with labels anchored top-left, and each complaint line takes a full row. The
 * Vector is returned inside a ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.BoxLayout;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowAo1v;
import velrilix.form.input.ShowComponentOnDomain;
import velrilix.form.input.ShowExplanation;
import velrilix.form.input.ShowOperation;
import velrilix.form.input.ShowTextOnMatch;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class ProblemblattLayoutPage1Oberer extends GridBagSectionLayout {
	
	
	// AO1VHP: Helicobacter status
	  private static final String[] TEXT_AO1VHP = new String[] {
		  "negativ",                        // 0: negativ

		  "positiv",                        // 1: positiv

		  null,

		  null,

		  null,

		  null,

		  null,

		  "nicht untersucht",               // 7: nicht untersucht bzw. k.A.

		  "unklar",                         // 8: unklar

		  "?? (bei Aufnahme)",                          // 9: nicht bekannt
	  };
	  
	  protected LayoutInstance prepareLayout(boolean forPrint) {
			Vector myInputElements = new Vector();
			
			// ************************** Create input elements **************************
			
			InputElement input_ao1opo = new ShowOperation("ao1opo","Ösophagusresektion");
			// Each ShowOperation pairs an ao1op* field with the operation name it shows. All
			// seven, plus the date, end up stacked in the Operationen cell.
			InputElement input_ao1opf = new ShowOperation("ao1opf","Fundoplikatio");
			InputElement input_ao1opu = new ShowOperation("ao1opu","Ulcusübernährung");
			InputElement input_ao1op1 = new ShowOperation("ao1op1","BI-Resektion");
			InputElement input_ao1op2 = new ShowOperation( "ao1op2","BII-Resektion");
			InputElement input_ao1opy = new ShowOperation("ao1opy","Y-Roux");
			InputElement input_ao1ops = new ShowOperation("ao1ops","Sonstige Operation");
			
			// The date goes inside the operations stack as its last line, not in a row of its own.
			InputElement input_date = new Show("i_obererDatum");
			
			
			// ShowAo1v takes the field, the disease name and two method labels. null is passed
			// where a disease has only one method, as with Manometrie alone for ao1vfd and
			// histologisch alone for the three gastritis types.
			InputElement input_ao1vfd = new ShowAo1v("ao1vfd","Funktionelle Dysphagie",null,"Manometrie");
			InputElement input_ao1vre = new ShowAo1v("ao1vre","Refluxkrankheit","Endoskopie","pH-Metrie");
			InputElement input_ao1vuv = new ShowAo1v("ao1vuv","Ulcus ventriculi","Endoskopie","Röntgen");
			InputElement input_ao1vud = new ShowAo1v("ao1vud","Ulcus duodeni","Endoskopie","Röntgen");
			InputElement input_ao1vub = new ShowAo1v("ao1vub","Ulkusblutung/-perforation","Endoskopie","Röntgen");
			
			InputElement input_ao1vga = new ShowAo1v("ao1vga","A-Gastritis","histologisch",null);
			InputElement input_ao1vgb = new ShowAo1v("ao1vgb","B-Gastritis","histologisch",null);
			InputElement input_ao1vgc = new ShowAo1v("ao1vgc","C-Gastritis","histologisch",null);
			
			// Helicobacter status uses TEXT_AO1VHP: code 7 reads nicht untersucht, and code 9 adds
			// (bei Aufnahme).
			InputElement input_ao1vhp = new ShowExplanation("ao1vhp",TEXT_AO1VHP);
			
			InputElement input_delta = new Show("i_deltaGewicht");
			
			// Receives the layout panel and the code "O", which matches the print margin letter.
			// It is never placed in the grid.
			InputElement input_switch = new ShowComponentOnDomain("i_domains","O",this.getLayoutPanel());
			
			// Given the value "1" and a fixed text. It gets a full-width row of its own below
			// HP-Status.
			InputElement input_ao1vfo = new ShowTextOnMatch("ao1vfo","1","Funktionelle Oberbauchbeschwerden");
			
			// Five separate complaint fields, obesch1 to obesch5, each later given its own
			// full-width row.
			InputElement input_besch1 = new Show("obesch1");
			InputElement input_besch2 = new Show("obesch2");
			InputElement input_besch3 = new Show("obesch3");
			InputElement input_besch4 = new Show("obesch4");
			InputElement input_besch5 = new Show("obesch5");
		
			
			
			// ************************** Input elements to controller **************************
			myInputElements.add(input_ao1opo);
			myInputElements.add(input_ao1opf);
			myInputElements.add(input_ao1opu);
			myInputElements.add(input_ao1op1);
			myInputElements.add(input_ao1op2);
			myInputElements.add(input_ao1opy);
			myInputElements.add(input_ao1ops);
			
			myInputElements.add(input_date);
			
			myInputElements.add(input_ao1vfd);
			myInputElements.add(input_ao1vre);
			myInputElements.add(input_ao1vuv);
			myInputElements.add(input_ao1vud);
			myInputElements.add(input_ao1vub);
			
			myInputElements.add(input_ao1vga);
			myInputElements.add(input_ao1vgb);
			myInputElements.add(input_ao1vgc);
			
			myInputElements.add(input_ao1vhp);
			
			myInputElements.add(input_delta);
			
			myInputElements.add(input_switch);
			
			myInputElements.add(input_ao1vfo);
			
			myInputElements.add(input_besch1);
			myInputElements.add(input_besch2);
			myInputElements.add(input_besch3);
			myInputElements.add(input_besch4);
			myInputElements.add(input_besch5);
			
			// ************************** Create layout **************************
			int col = 0;
			int line = 0;
			// Label cells are in column 0, and the stacked panels take columns 1 to 5 with width
			// 5.
			super.setColumnNumber(6);
			super.setDefaultInsetsHeight(0,0);
			
			this.add(col,line++,6, new Separator(Color.gray));
			
			// The heading sits on row 1, and when printing the margin letter O goes on that same
			// row before line advances.
			this.add(col,line,6, new BoldText("OBERER GASTROINTESTINALTRAKT"));
			if (forPrint) {
				setMarginText(line," O ");
			}
			
			line++;
			
			// NORTHWEST keeps the label level with the top of the tall stack beside it.
			this.add(col,line,new MLabel("Operationen:"),GridBagConstraints.NORTHWEST);
			MPanel panel = new MPanel();
			// A Y_AXIS BoxLayout stacks the seven operations and the date one under another, all
			// inside the single cell at column 1, row 2.
			BoxLayout layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
			panel.setLayout(layout);
			panel.add(input_ao1opo.getComponent());
			panel.add(input_ao1opf.getComponent()); 
			panel.add(input_ao1opu.getComponent());
		 	panel.add(input_ao1op1.getComponent());
		 	panel.add(input_ao1op2.getComponent());
		 	panel.add(input_ao1opy.getComponent());
		 	panel.add(input_ao1ops.getComponent());
		 	panel.add(input_date.getComponent());
		 	this.add(col+1,line,5,panel);
		 	
		 	line++;
		 	
		 	// Row 3 stacks eight disease elements the same way: the five from the first group,
		 	// then the three gastritis types.
		 	this.add(col,line,new MLabel("Vorerkrankungen:"),GridBagConstraints.NORTHWEST);
		 	panel = new MPanel();
			layout = new BoxLayout(panel, BoxLayout.Y_AXIS);
			panel.setLayout(layout);
			panel.add(input_ao1vfd.getComponent());
		 	panel.add(input_ao1vre.getComponent()); 
		 	panel.add(input_ao1vuv.getComponent());
		 	panel.add(input_ao1vud.getComponent());
		 	panel.add(input_ao1vub.getComponent());
		 	
		 	panel.add(input_ao1vga.getComponent());
		  	panel.add(input_ao1vgb.getComponent());
		 	panel.add(input_ao1vgc.getComponent());
		 	
		 	
		 	this.add(col+1,line,5,panel);
		 	
		 	line++;
		 	
		 	// Row 4 pairs HP-Status (columns 0 and 1) with Gewicht/Jahr (columns 2 and 3), with
		 	// both values anchored WEST. line advances only after the second pair.
		 	this.add(col,line,new MLabel("HP-Status:"));
		 	this.add(col+1,line,input_ao1vhp.getComponent(),GridBagConstraints.WEST);
		 	
			this.add(col+2,line,new MLabel("Gewicht/Jahr:"));
			this.add(col+3,line++,input_delta.getComponent(),GridBagConstraints.WEST);
			
			// Rows 5 and 6 hold the match text and then the Beschwerden heading, each with width
			// 6.
			this.add(col,line++,6,input_ao1vfo.getComponent());
			
			this.add(col,line++,6,new BoldText("Beschwerden:"));
			// Rows 7 to 11 hold obesch1 to obesch5 in order, and each line++ moves to the next
			// row.
			this.add(col,line++,6,input_besch1.getComponent());
			this.add(col,line++,6,input_besch2.getComponent());
			this.add(col,line++,6,input_besch3.getComponent());
			this.add(col,line++,6,input_besch4.getComponent());
			this.add(col,line++,6,input_besch5.getComponent());
			
			
			
			return new ConcreteLayoutInstance(myInputElements);
		}

	  
    

}
