/*
 * Builds the first page of an admission questionnaire covering self-measurement, diabetes
 * training, hospital days, sick days at home and severe hypoglycaemia. Integer fields, one yes/no
 * radio group and one year field are created and collected in the vector returned inside a
 * ConcreteLayoutInstance. Their components are placed row by row in an eight-column grid. When
 * forPrint is true, the page gets extra top space, and each row holding inputs is passed to
 * setMarginText with its row index and those inputs.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MTextDisplay;

public class DiabetesPatientAufnahmePage1 extends GridBagSectionLayout {
    
    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        // InputElement creation

        InputInteger input_pd1bzw = new InputInteger("pd1bzw", null, "99", true);
        // Weekly count fields get two character columns, while measurement and day fields get
        // four.
        input_pd1bzw.setColumns(2);
        InputInteger input_pd1hzw = new InputInteger("pd1hzw", null, "99", true);
        input_pd1hzw.setColumns(2);
        InputInteger input_pd1bz1 = new InputInteger("pd1bz1", null, "999", true);
        input_pd1bz1.setColumns(4);
        InputInteger input_pd1bz2 = new InputInteger("pd1bz2", null, "999", true);
        input_pd1bz2.setColumns(4);
        InputInteger input_pd1bz3 = new InputInteger("pd1bz3", null, "999", true);
        input_pd1bz3.setColumns(4);
        InputInteger input_pd1rs1 = new InputInteger("pd1rs1", null, "999", true);
        input_pd1rs1.setColumns(4);
        InputInteger input_pd1rd1 = new InputInteger("pd1rd1", null, "999", true);
        input_pd1rd1.setColumns(4);
        InputInteger input_pd1rs2 = new InputInteger("pd1rs2", null, "999", true);
        input_pd1rs2.setColumns(4);
        InputInteger input_pd1rd2 = new InputInteger("pd1rd2", null, "999", true);
        input_pd1rd2.setColumns(4);
        InputInteger input_pd1rs3 = new InputInteger("pd1rs3", null, "999", true);
        input_pd1rs3.setColumns(4);
        InputInteger input_pd1rd3 = new InputInteger("pd1rd3", null, "999", true);
        input_pd1rd3.setColumns(4);

        // The yes/no group and the year field come from factory methods rather than the
        // constructor-plus-setColumns pattern used for the others.
        InputElement input_pd1sg = InputMultiRadio.createYesNo("pd1sg");
        InputInteger input_pd1sgz = new InputInteger("pd1sgz", null, "99", true);
        input_pd1sgz.setColumns(2);
        InputInteger input_pd1sgj = InputInteger.createYear("pd1sgj");
        InputInteger input_pd1kht = new InputInteger("pd1kht", null, "999", true);
        input_pd1kht.setColumns(4);
        InputInteger input_pd1aut  = new InputInteger("pd1aut", null,  "999", true); input_pd1aut.setColumns(4);
        InputInteger input_pd1uzz = new InputInteger("pd1uzz", null, "99", true);
        input_pd1uzz.setColumns(3);

        myInputElements.add(input_pd1bzw);
        myInputElements.add(input_pd1hzw);
        myInputElements.add(input_pd1bz1);
        myInputElements.add(input_pd1bz2);
        myInputElements.add(input_pd1bz3);
        myInputElements.add(input_pd1rs1);
        myInputElements.add(input_pd1rd1);
        myInputElements.add(input_pd1rs2);
        myInputElements.add(input_pd1rd2);
        myInputElements.add(input_pd1rs3);
        myInputElements.add(input_pd1rd3);
        myInputElements.add(input_pd1sg);
        myInputElements.add(input_pd1sgz);
        myInputElements.add(input_pd1sgj);
        myInputElements.add(input_pd1kht);
        myInputElements.add(input_pd1aut);
        myInputElements.add(input_pd1uzz);
        
        // layout creation
        int line = 0;
        int col  = 0;
            
        super.setColumnNumber(8);
        // The extra space before the separator is added only for the printed form; on screen the
        // separator comes first.
        if (forPrint) addSpace(4);
        
        add(col, line++, 8, new Separator());
        add(col, line++, 8, new BoldText("Wie oft messen Sie Zuckerwerte im Blut oder Urin selbst?")); 
        add(col, line++, 8, new BoldText("Wenn Sie nicht messen, tragen Sie bitte 0 ein!"));
        // The row splits into two halves: a right-aligned label over columns 0-2 with its field at
        // column 3, and another over columns 4-6 with its field at column 7. Left labels pass 0.5
        // and right labels 0.2 as the extra argument, a pair repeated in later rows.
        add(col,   line,   3, 0.5, new MLabel("Blutzuckermessungen/Woche: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1bzw.getComponent(), GridBagConstraints.WEST);
        add(col+4, line,   3, 0.2, new MLabel("Harnzuckermessungen/Woche: ", SwingConstants.RIGHT));
        add(col+7, line,          input_pd1hzw.getComponent(), GridBagConstraints.WEST);
        // setMarginText gets the current row before line is incremented, so it refers to the row
        // just filled. Moving the increment above it would hand every call the next row's index.
        if (forPrint) setMarginText(line,input_pd1bzw, input_pd1hzw);
        line++;
        // Each question block ends with addSpace(8) before the next heading.
        super.addSpace(8);

        add(col, line++, 8,  new BoldText("Bitte geben Sie Ihre letzten 3 selbst gemessenen Blutzuckerwerte an"));
        // Each of the three readings takes its own row, with no right-hand half.
        add(col, line,   3, 0.5, new MLabel("Messung 1: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1bz1.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line,input_pd1bz1);
        line++;
        add(col, line,   3, 0.5, new MLabel("Messung 2: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1bz2.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line,input_pd1bz2);
        line++;
        add(col, line,   3, 0.5, new MLabel("Messung 3: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1bz3.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line,input_pd1bz3);
        line++;
        super.addSpace(8);
        
        add(col, line++, 8,  new BoldText("Bitte geben Sie Ihre letzten 3 selbst gemessenen Blutdruckwerte an"));
        // This row holds only the two column headings and no inputs, so it gets no setMarginText
        // call.
        add(col, line,   3, 0.5, new MLabel("Systolischer Blutdruck", SwingConstants.RIGHT));
        add(col+4, line,   3, 0.2, new MLabel("Diastolischer Blutdruck", SwingConstants.RIGHT));
        line++;
        add(col, line,   3, 0.5, new MLabel("Messung 1: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1rs1.getComponent(), GridBagConstraints.WEST);
        // The diastolic value uses the right half, so one row and one setMarginText call cover
        // both values of a measurement.
        add(col+4, line,   3, 0.2,    new MLabel("Messung 1: ", SwingConstants.RIGHT));
        add(col+7, line,          input_pd1rd1.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line, input_pd1rs1, input_pd1rd1);
        line++;
        add(col, line,   3, 0.5, new MLabel("Messung 2: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1rs2.getComponent(), GridBagConstraints.WEST);
        add(col+4, line,   3, 0.2,    new MLabel("Messung 2: ", SwingConstants.RIGHT));
        add(col+7, line,          input_pd1rd2.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line, input_pd1rs2, input_pd1rd2);
        line++;
        add(col, line,   3, 0.5, new MLabel("Messung 3: ", SwingConstants.RIGHT));
        add(col+3, line,          input_pd1rs3.getComponent(), GridBagConstraints.WEST);
        add(col+4, line,   3, 0.2,    new MLabel("Messung 3: ", SwingConstants.RIGHT));
        add(col+7, line,          input_pd1rd3.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line, input_pd1rs3, input_pd1rd3);
        line++;
        super.addSpace(8);
        // Long questions use MTextDisplay, which receives forPrint, instead of the single-line
        // BoldText used for shorter headings.
        add(col, line++, 8, new MTextDisplay("Haben Sie bereits an einer Diabetes-Schulung in einer Gruppe mit anderen Patienten (mindestens 3 Unterrichtsstunden à 45 Minuten) teilgenommen?",
                'B',forPrint));
        // The radio group spans three columns and gets no anchor argument, unlike the fields
        // placed with WEST.
        add(col, line,   3,                 input_pd1sg.getComponent());
        if (forPrint) setMarginText(line, input_pd1sg);
        line++;
        // These follow-up rows split the grid evenly: the label spans columns 0-3 and the field
        // spans columns 4-7.
        add(col,   line, 4,                new MLabel("wenn ja, Anzahl der Schulungen: ", SwingConstants.RIGHT));
        add(col+4, line, 4,                input_pd1sgz.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line, input_pd1sgz);
        line++;
        add(col, line, 4,                 new MLabel("Zuletzt im Jahr: ", SwingConstants.RIGHT));
        add(col+4, line, 4,               input_pd1sgj.getComponent(), GridBagConstraints.WEST);
        if (forPrint) setMarginText(line, input_pd1sgj);
        line++;
        super.addSpace(8);
        add(col, line++, 8, new BoldText("Wieviele Tage waren Sie während der vergangenen 12 Monate im Krankenhaus?"));
        // The short label in column 0 and the field in column 1 leave six columns, which the unit
        // label spans to reach column 7.
        add(col,    line,       new MLabel("etwa  ", SwingConstants.RIGHT));
        add(col+1,  line,          input_pd1kht.getComponent(), GridBagConstraints.WEST);
        add(col+2,  line,  6,      new MLabel("Tage"));
        if (forPrint) setMarginText(line,input_pd1kht);
        line++;
        super.addSpace(8);
        add(col, line++, 8, new MTextDisplay("Wieviele Tage waren Sie in den letzten 12 Monaten, zusätzlich zu den Krankenhaustagen, krank (arbeitsunfähig) zuhause?",
                'B',forPrint));
        add(col,    line,       new MLabel("etwa  ", SwingConstants.RIGHT));
        add(col+1,  line,          input_pd1aut.getComponent(), GridBagConstraints.WEST);
        add(col+2,  line,  6,      new MLabel("Tage"));
        if (forPrint) setMarginText(line,input_pd1aut);
        line++;
        super.addSpace(8);
        add(col, line++, 8, new MTextDisplay("Wie oft hatten Sie in den letzten 12 Monaten eine schwere Unterzuckerung, bei der Sie fremde Hilfe benötigt haben oder sogar ins Krankenhaus eingewiesen wurden?",
                'B',forPrint));
        // This row has no leading label; placing the field in column 1 lines it up under the
        // day-count fields above.
        add(col+1, line,          input_pd1uzz.getComponent(), GridBagConstraints.WEST);
        add(col+2, line,   new MLabel("mal"));
        if (forPrint) setMarginText(line,input_pd1uzz);
        line++;
        return new ConcreteLayoutInstance(myInputElements);
    }
}
