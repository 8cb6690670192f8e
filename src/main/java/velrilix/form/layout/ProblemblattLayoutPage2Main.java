/*
 * Builds the Reizdarm (irritable bowel) supplementary sheet on page 2 as a four-column grid of
 * item number, question, a "ja" checkbox and the points that item subtracts. Below that come sum
 * rows, an assessment text and a reference copy of the Kruis score with the four patient
 * questions. Only the field i_kruis is registered in the returned LayoutInstance. The checkboxes
 * and the sum and total text fields are plain components with no field binding in this code.
 * forPrint is simply passed on to every MTextDisplay.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MCheckBox;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;
import velrilix.gui.MTextField;

/**
    Layout manager for "main" portion of second page of Problemblatt
*/

class ProblemblattLayoutPage2Main extends GridBagSectionLayout {

    /**
       Prepare a layout instance of main portion of page 2
    */
    protected LayoutInstance prepareLayout(boolean forPrint) {
	// Receives only input_kruis. Every other component on this page is added to the grid without
	// being registered.
	final Vector myInputElements = new Vector();

	// Only one to remember
	final InputText input_kruis = new InputText("i_kruis");
	// Eight columns, centred. On page 1 the same field name is bound as a four-column
	// InputInteger.
	input_kruis.setColumns(8);
	input_kruis.setHorizontalAlignment(SwingConstants.CENTER);


	// And let's remember it
	myInputElements.add(input_kruis);

	int col = 0;
	int line = 0;

	setDefaultInsetsHeight(0,0);
	setColumnNumber(4);
	
	// Equals the column count from setColumnNumber(4), so rows added with cwidth span the full
	// width.
	final int cwidth = 4;

	add(col, line++, cwidth, new Separator());
	add(col, line++, cwidth,
	    new BoldText("Zusatzbogen REIZDARM", SwingConstants.CENTER));
	add(col, line++, cwidth,
	    new MTextDisplay
	    ("Anhand Ihrer Angaben (Bogen A-U1) oder der Patientenfragen "
	     +"ergeben sich Hinweise auf das Vorliegen eines Reizdarm-Syndroms. "
	     +"Um den Kruis-Score pr\u00e4zise zu errechnen,  muss der Patient "
	     +"die Fragen des Bogens P-U1 komplett beantwortet haben. Das "
	     +" Ergebnis der Patientenfragen erscheint automatisch hier im Bogen "
	     +"unter \"\u00dcbertrag Patientenfragen\".\n"
	     +"Sie m\u00fcssen die fehlenden Fragen 1. bis 5. erg\u00e4nzen und "
	     +"k\u00f6nnen den Kruis-Score errechnen.\n"
	     +"Unten als Anhang der Originalscore, falls Sie ihn \"per Hand\" "
	     +"errechnen m\u00f6chten.",
	     'C',
	     forPrint));
	addSpace(cwidth);
	// line is not incremented until column 3 is filled at 263, so the number, question, checkbox
	// and points share one row. Items 2 to 5 repeat this four-step pattern.
	add(col,line,new MLabel("1. "),18);
	addSpace(cwidth);
	add(col+1,line,
	    new MTextDisplay
	    ("Anamnestische oder k\u00f6rperliche Befunde, die pathognomonisch "
	     + "f\u00fcr eine Diagnose au\u00dferhalb des Reizdarm Syndroms "
	     +"sind?",
	     'P',
	     forPrint));
	// The checkbox label " ja = " reads together with the points label in column 3, for example "
	// ja = -47".
	add(col+2,line,new MCheckBox(" ja = "));
	add(col+3,line++,new MLabel("-47",SwingConstants.RIGHT));

	add(col,line,new MLabel("2. "),18);
	add(col+1,line,new MLabel("BSG > 10mm/h oder > 20 mm/2h?"));
	add(col+2,line,new MCheckBox(" ja = "));
	add(col+3,line++,new MLabel("-13",SwingConstants.RIGHT));      

	add(col,line,new MLabel("3. "),18);
	add(col+1,line,new MLabel("Leukozyten > 10.000/ mm\u00B3?"));
	add(col+2,line,new MCheckBox(" ja = "));
	add(col+3,line++,new MLabel("-50",SwingConstants.RIGHT));   

	add(col,line,new MLabel("4. "),18);
	add(col+1,line,
	    new MLabel("Hb m\u00E4nnlich < 14 g/dl oder weiblich < 12 g/dl?"));
	add(col+2,line,new MCheckBox(" ja = "));
	add(col+3,line++,new MLabel("-98",SwingConstants.RIGHT));  

	add(col,line,new MLabel("5. "),18);
	add(col+1,line,new MLabel("Blut im Stuhl (auch anamnestisch)? "));
	add(col+2,line,new MCheckBox(" ja = "));
	add(col+3,line++,new MLabel("-98",SwingConstants.RIGHT));  

	// The separator spans only columns 2 and 3, underlining the checkbox and points column above
	// the sum rows.
	add(col+2,line++,2, new Separator(Color.gray));
	MPanel p = new MPanel(new FlowLayout(FlowLayout.RIGHT));
	p.add( new MLabel("Summe:", SwingConstants.RIGHT));
	// This sum field and the total field at 299 are new MTextField objects that belong to no
	// registered element.
	p.add( new MTextField(8));
	add(col, line++, cwidth, p );

	p = new MPanel(new FlowLayout(FlowLayout.RIGHT));
	p.add( new MLabel("\u00dcbertrag Patientenfragen:", SwingConstants.RIGHT));
	// Placed inside a right-aligned panel that spans all four columns, like the sum and total rows
	// around it.
	p.add( input_kruis.getComponent()); // Note we use the component!
	add(col, line++, cwidth, p );

	p = new MPanel(new FlowLayout(FlowLayout.RIGHT));
	p.add( new MLabel("Gesamtpunktzahl:", SwingConstants.RIGHT));
	p.add( new MTextField(8));
	add(col, line++, cwidth, p );

	add(col,line++,cwidth, 
	    new BoldText("Beurteilung:"));
	// The patient questions give at most 34 + 16 + 23 + 14 = 87 points. With all four answered
	// "ja" and only the BSG item ticked, 87 − 13 = 74, which is above 44. With only questions 1
	// and 2 answered "ja", 34 + 16 = 50, and a leukocyte deduction of 50 brings the total to 0.
	add(col,line++,cwidth, 
	    new MTextDisplay
	    ("Wenn Gesamtpunktzahl > 44 ist anhand des Kruis-Score eine "
	     +"organische Erkrankung mit 99%er Wahrscheinlichkeit ausgeschlossen "
	     +"und die Diagnose eines Reizdarm-Syndroms mit 64%er "
	     +"Wahrscheinlichkeit gestellt.",
	     'P',
	     forPrint));

	add(col,line++,cwidth,
	    new BoldText("Bitte tragen Sie die Punktzahl in den Fragebogen A-U2 ein.",
			 SwingConstants.CENTER));
	// Leaves a gap before the reference copy of the Kruis score that starts with the separator
	// below.
	addSpace(8);

	add(col,line++,cwidth, new Separator());
	add(col,line++,cwidth, new MLabel("Kruis-Score:",SwingConstants.CENTER));
	// In the reference part there is no checkbox or points column, so each text spans the three
	// columns from col+1.
	add(col,line,new MLabel("1."),18);
	add(col+1,line++,3, 
	    new MTextDisplay
	    ("Anamnestische oder k\u00f6rperliche Befunde, die pathognomonisch "
	     + "f\u00fcr eine Diagnose au\u00dferhalb des Reizdarm Syndroms "
	     +"sind? Falls ja minus 47 Punkte.",
	     'P',
	     forPrint));

	add(col,line,new MLabel("2."),18);
	add(col+1,line++,3,
	    new MTextDisplay("BSG:__mm/2h "
			     +"Falls BSG > 20mm/h "
			     +"minus 13 Punkte.",
			     'P',
			     forPrint));

	add(col,line,new MLabel("3."),18);
	add(col+1,line++,3,
	    new MTextDisplay
	    ("Leukozyten: ___/mm\u00B3 "
	     +"Falls Leukozyten > 10.000/ mm\u00B3 "
	     +"minus 50 Punkte.",
	     'P',
	     forPrint));

	add(col,line,new MLabel("4."),18);
	add(col+1,line++,3,
	    new MTextDisplay("Hb    ___ g/dl "
			     +"Falls Hb m < 14 g/dl, w < 12 g/dl "
			     +"minus 98 Punkte.",
			     'P',
			     forPrint));

	add(col,line,new MLabel("5."),18);
	add(col+1,line++,3,
	    new MTextDisplay("Blut im Stuhl (auch anamnestisch)? "
			     +"Falls ja, minus 98 Punkte.",
			     'P',
			     forPrint));
	add(col,line++,cwidth,new MLabel("Fragen an den Patienten:"));

	add(col,line,new MLabel("1."),18);
	// The 34 points apply only when all three questions are answered yes; two out of three gives
	// 0.
	add(col+1,line++,3,
	    new MTextDisplay("Suchen Sie den Arzt wegen Bauchschmerzen auf?\n"
			     +"Leiden Sie unter Bl\u00e4hbeschwerden?\n"
			     +"Haben Sie Schwierigkeiten beim Stuhlgang? "
			     +"Nur wenn alle drei fragen mit ja beantwortet wurden, "
			     +"34 Punkte eintragen.",
			     'P',
			     forPrint));   
			     
	add(col,line,new MLabel("2."),18);
	add(col+1,line++,3,
	    new MTextDisplay("Bestehen Ihre Beschwerden schon "
			     +"l\u00E4nger als 2 Jahre? "
			     +"Falls ja: 16 Punkte eintragen.",
			     'P',
			     forPrint)); 

	add(col,line,new MLabel("3."),18);
	// Example: "brennend" alone has Sb 3 and reaches the threshold, giving 23 points, while
	// "Druckgefühl" plus "dumpf" sum to Sb 2 and give none.
	add(col+1,line++,3,
	    new MTextDisplay("Wie w\u00fcrden Sie Ihre Bauchschmerzen beschreiben? "
			     +"(Mehrfachnennungen m\u00f6glich): brennend (Schmerzbewertung "
			     +"(=Sb) 3), stechend  scharf (Sb 3), sehr stark (Sb 3), "
			     +"vernichtend (Sb 3), Druckgef\u00fchl (Sb 1), dumpf "
			     +"(Sb 1), bohrend (Sb 1), nicht so schlimm (Sb 1). "
			     +"Betr\u00E4gt die Summe der Schmerzbewertungen wenigstens "
			     +"3, dann 23 Punkte eintragen.",
			     'P',
			     forPrint));

	add(col,line,new MLabel("4."),18);
	add(col+1,line++,3,
	    new MTextDisplay("Leiden Sie unter einem Wechsel von Verstopfung und "
			     +"Durchf\u00e4llen? Falls ja: 14 Punkte eintragen.",
			     'P',
			     forPrint));

	// The returned instance holds exactly one element, input_kruis.
	return new ConcreteLayoutInstance(myInputElements);
    }
}
