/*
 * Builds the M. Crohn supplementary sheet (CDAI) on page 3 as a five-column grid of item number,
 * description, an entry line, the multiplier label and a line for the product. Most entries are
 * blank MLine components. Only i_cdai81 and i_cdai82 are input fields; they sit in the value and
 * product columns of item 8 and are the only elements returned in the LayoutInstance.
 */
package velrilix.form.layout;

import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MLine;
import velrilix.gui.MTextDisplay;

/**
    Layout manager for "main" portion of third page of Problemblatt
*/

class ProblemblattLayoutPage3Main extends GridBagSectionLayout {
    /**
       Prepare a layout instance of main portion of page 3
    */

    protected LayoutInstance prepareLayout(boolean forPrint) {
	// Receives only the two item-8 fields. Every label and line below is added to the grid without
	// registration.
	final Vector myInputElements = new Vector();

	// Only two to remember
	final InputText input_cdai81 = new InputText("i_cdai81");
	// Unlike the page-2 field, neither item-8 field calls setColumns, so their width comes from
	// the component's defaults.
	input_cdai81.setHorizontalAlignment(SwingConstants.CENTER);
	
	final InputText input_cdai82 = new InputText("i_cdai82");
	input_cdai82.setHorizontalAlignment(SwingConstants.CENTER);
	

	// And let's remember them
	myInputElements.add(input_cdai81);
	myInputElements.add(input_cdai82);

	int col = 0;
	int line = 0;

	setDefaultInsetsHeight(0,0);
	setColumnNumber(5);

	// Equals the column count, so full-width rows span all five columns, and cwidth-1 below spans
	// columns 1 to 4.
	final int cwidth = 5;

	add(col, line++, cwidth, new Separator());
	addSpace(8);
	add(col, line++, cwidth, 
	    new BoldText("Zusatzbogen M.CROHN",SwingConstants.CENTER));    
	addSpace(8);
	add(col, line++, cwidth, 
	    new MTextDisplay
	    ("Anhand Ihrer Angaben (Bogen A-U1) ergeben sich Hinweise auf eine "
	     +"Aktivit\u00e4t des M.Crohn.\n"
	     +"Zur Verifizierung sollte der CDAI errechnet werden.\n"
	     +"Im Anhang folgt ein \"Schmerz- und Stuhlprotokoll "
	     +"Allgemeinbefinden\", das Sie dem/r Patienten/in m\u00F6glichst "
	     +"unmittelbar aush\u00E4ndigen und mit dem er/sie \u00FCber die "
	     +"n\u00E4chsten 7 Tage die entsprechenden Angaben protokolliert. "
	     +"Die Ergebnisse werden in den "
	     +" folgenden Score eingetragen. Frage 8 wird das Programm errechnen, "
	     +"wenn das Gewicht im Bogen A-B1 eingetragen wurde.",
	     'C',
	     forPrint));

	// A row holding only a blank label separates the introduction from item 1.
	add(col,line++,new MLabel("  "));

	addSpace(4);
	add(col,line,new MLabel("1."),18);
	add(col+1,line,new MLabel("Anzahl der weichen St\u00FChle"
				  +" in der letzten Woche"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x2 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());

	addSpace(4);
	add(col,line,new MLabel("2."),18);
	// The heading takes a full row of its own, and line++ moves the entry line, multiplier and
	// result onto the scale row below.
	add(col+1,line++,cwidth-1,new MLabel("Grad der Bauchschmerzen "
					     +"(Summe t\u00E4glich"
					     +" \u00fcber eine Woche)"));
	add(col+1,line,new MLabel("0=keine, 1=leicht, 2=m\u00E4\u00dFig, "
				  +"3=stark"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x5 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());      

	addSpace(4);
	add(col,line,new MLabel("3."),18);
	add(col+1,line++,cwidth-1,new MLabel("Allgemeinbefinden (Summe"
					     +" t\u00E4glich \u00fcber eine "
					     +"Woche)"));
	add(col+1,line++,cwidth-1,new MLabel("0=gut, 1=nicht ganz gut, "
					     +"2=schlecht,"));
	// Item 3 needs three rows: the heading and the first part of the scale each span columns 1 to
	// 4, and the last part carries the entry and result columns.
	add(col+1,line,new MLabel("3=sehr schlecht, 4=unertr\u00E4glich"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x7 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());   

	addSpace(4);
	add(col,line,new MLabel("4."),18);
	add(col+1,line++,cwidth-1,new MLabel("Andere mit M.Crohn assoziierte "
					     +"Symptome:"));
	// Each associated symptom gets an entry line only in column 2 with no multiplier. Only the sum
	// row at 535 is multiplied.
	add(col+1,line,new MLabel("Gelenkschmerzen, Arthritis = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Erythema nodosum = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Stomatitis aphtosa = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Iritis, Uveitis = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Pyoderma gangraenosum = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Analfissur, -fistel = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Andere Fisteln = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Abszesse = 1"));
	add(col+2,line++,new MLine());
	add(col+1,line,new MLabel("Temperaturen > 37,5\u00B0C in der letzten "
				  +"Woche = 1"));
	add(col+2,line++,new MLine());
	// Example: arthritis plus an anal fistula count 1 + 1 = 2, and 2 × 20 gives 40.
	add(col+1,line,new MLabel("Summe der Anzahl der zutreffenden Punkte"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x20 =",SwingConstants.RIGHT));
	add(col+4,line++,new MLine());
   
	addSpace(4);
	add(col,line,new MLabel("5."),18);
	add(col+1,line++,cwidth-1,new MLabel("Symptomatische "
					     +"Durchfallbehandlung "));
	// Example: "ja" scores 1, and 1 × 30 gives 30 points.
	add(col+1,line,new MLabel("0=nein, 1=ja"));
	add(col+2,line,new MLine()); 
	add(col+3,line,new MLabel(" x30 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());         
      
	addSpace(4);
	add(col,line,new MLabel("6."),18);
	add(col+1,line++,cwidth-1,new MLabel("Resistenz im Abdomen"));
	add(col+1,line,new MLabel("0=nein, 1=ja"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x10 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());

	addSpace(4);
	add(col,line,new MLabel("7."),18);
	add(col+1,line,new MLabel("H\u00E4matokrit"));
	add(col+2,line,new MLine());
	add(col+3,line,new MLabel(" x10 =", SwingConstants.RIGHT));
	add(col+4,line++,new MLine());
	// Example: a woman with Hkt 38 scores 42 − 38 = 4, and 4 × 10 gives 40. A man with Hkt 50
	// scores 47 − 50 = −3, and −3 × 10 gives −30, which is why the sign matters.
	add(col+1,line++,cwidth-1,new MLabel("Frauen: 42-Hkt, M\u00E4nner: "
					     +"47-Hkt, "
					     +"Vorzeichen beachten!"));

	addSpace(4);
	add(col,line,new MLabel("8."),18);
	// Example: a weight of 65.16 kg gives 1 − 65.16 / 72.4 = 0.1 in i_cdai81, and 0.1 × 100 gives
	// 10 in i_cdai82.
	add(col+1,line,new MLabel("1- (Gewicht (kg)/"
				  +"Standardgewicht (72,4 kg)) ="));
	add(col+2,line,input_cdai81.getComponent());
	add(col+3,line,new MLabel(" x100 =", SwingConstants.RIGHT));
	add(col+4,line++,input_cdai82.getComponent());
	// The sum label sits in the multiplier column so that its line lines up with the product
	// column above.
	add(col+3,line,new BoldText("Summe: ",SwingConstants.RIGHT));
	add(col+4,line++,new MLine());
    
	addSpace(8);
	add(col,line++,cwidth,new MLabel("Bewertung:"));
	// Example: 40 + 35 + 40 + 10 = 125 would stay below the 150 threshold.
	add(col,line++,cwidth,
	    new MLabel("Summe (=CDAI) > 150 : akuter Schub"));

	addSpace(8);
	add(col,line++,cwidth,
	    new BoldText("Bitte tragen Sie die Punktzahl in den Fragebogen A-U2 ein",
			 SwingConstants.CENTER));

	// The returned instance holds exactly the two item-8 fields.
	return new ConcreteLayoutInstance(myInputElements);
    }
}
