/*
 * Builds a grid section of nine numeric entry fields: seven integer and two decimal. Each field is
 * created, right-aligned, given a 40-pixel minimum width and collected in a vector. Each field's
 * component, not the element itself, goes into an eight-column grid beside a label, two pairs per
 * row, below extra space and a full-width separator. The vector is returned inside a
 * ConcreteLayoutInstance.
 */
package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.gui.MLabel;

class DiabetesCheckPage1Values extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(boolean forPrint) {
        Vector myInputElements = new Vector();
        
        // InputElement creation
        InputInteger input_dc_bzw = new InputInteger("dc_bzw", null, "99", true);
        // Right alignment keeps digits against the field's right edge, matching the NORTHEAST
        // anchor used when the component is placed.
        input_dc_bzw.setHorizontalAlignment(SwingConstants.RIGHT);
        // The height is read from the field's own minimum size before that size is replaced, so
        // only the width is forced to 40 and the row height stays as the field reports it; every
        // field below repeats this pair of calls.
        input_dc_bzw.setMinimumSize(new Dimension(40, input_dc_bzw.getMinimumSize().height));
        InputInteger input_dc_hzw = new InputInteger("dc_hzw", null, "99", true);
        input_dc_hzw.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_hzw.setMinimumSize(new Dimension(40, input_dc_hzw.getMinimumSize().height));
        InputInteger input_dc_ag = new InputInteger("dc_ag", null, "999", true);
        input_dc_ag.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_ag.setMinimumSize(new Dimension(40, input_dc_ag.getMinimumSize().height));
        InputInteger input_dc_eg = new InputInteger("dc_eg", null, "999", true);
        input_dc_eg.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_eg.setMinimumSize(new Dimension(40, input_dc_eg.getMinimumSize().height));
        InputFloat input_dc_hba = new InputFloat("dc_hba", "999.0");
        input_dc_hba.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_hba.setMinimumSize(new Dimension(40, input_dc_hba.getMinimumSize().height));
        InputFloat input_dc_hbe = new InputFloat("dc_hbe", "999.0");
        input_dc_hbe.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_hbe.setMinimumSize(new Dimension(40, input_dc_hbe.getMinimumSize().height));
        InputInteger input_dc_bz = new InputInteger("dc_bz", "999");
        input_dc_bz.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_bz.setMinimumSize(new Dimension(40, input_dc_bz.getMinimumSize().height));
        InputInteger input_dc_rs = new InputInteger("dc_rs", "999");
        input_dc_rs.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_rs.setMinimumSize(new Dimension(40, input_dc_rs.getMinimumSize().height));
        InputInteger input_dc_rd = new InputInteger("dc_rd", "999");
        input_dc_rd.setHorizontalAlignment(SwingConstants.RIGHT);
        input_dc_rd.setMinimumSize(new Dimension(40, input_dc_rd.getMinimumSize().height));
        
        // The vector holds the input elements themselves and is what the returned layout instance
        // carries, apart from the components placed in the grid.
        myInputElements.add(input_dc_bzw);
        myInputElements.add(input_dc_hzw);
        myInputElements.add(input_dc_ag);
        myInputElements.add(input_dc_eg);
        myInputElements.add(input_dc_hba);
        myInputElements.add(input_dc_hbe);
        myInputElements.add(input_dc_bz);
        myInputElements.add(input_dc_rs);
        myInputElements.add(input_dc_rd);
        
        // layout creation
        int line = 0;
        int col  = 0;
            
        super.setColumnNumber(8);
        super.setDefaultInsetsHeight(0, 0);
        super.addSpace(8);
        // The separator spans all eight columns on row 0, and the post-increment puts the first
        // data row on row 1.
        add(0, line++, 8, new Separator());
        super.setDefaultInsetsHeight(0, 0); 
        // Each row follows one pattern: a label over columns 0-1, its field in column 2, a second
        // label over columns 4-5 and its field in column 6. Only the second field's add increments
        // line, so both pairs share a row.
        add(0, line,   2, new MLabel("Blutzuckermessungen/Woche"));
        add(2, line,    input_dc_bzw.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,   2, new MLabel("Harnzuckermessungen/Woche"));
        add(6, line++,  input_dc_hzw.getComponent(), GridBagConstraints.NORTHEAST);
        add(0, line,   2, new MLabel("Körpergewicht bei Aufnahme"));
        add(2, line,    input_dc_ag.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,   2, new MLabel("Körpergewicht bei Entlassung"));
        add(6, line++,  input_dc_eg.getComponent(), GridBagConstraints.NORTHEAST);
        add(0, line,   2, new MLabel("HbA1C-Wert bei Aufnahme"));
        add(2, line,    input_dc_hba.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,   2, new MLabel("HbA1C-Wert bei Entlassung"));
        add(6, line++,  input_dc_hbe.getComponent(), GridBagConstraints.NORTHEAST);
        // This row has one field only: the wide label over columns 0-3 introduces the averaged
        // values, and the blood-sugar pair sits in the right half.
        add(0, line,   4, new MLabel("Jeweils Mittelwert aus drei Messungen:"));
        add(4, line,   2, new MLabel("Blutzuckerselbstmessung"));
        add(6, line++,  input_dc_bz.getComponent(), GridBagConstraints.NORTHEAST);
        add(0, line,   2, new MLabel("Blutdruckselbstmessung systolisch"));
        add(2, line,    input_dc_rs.getComponent(), GridBagConstraints.NORTHEAST);
        add(4, line,   2, new MLabel("Blutdruckselbstmessung diastolisch"));
        add(6, line++,  input_dc_rd.getComponent(), GridBagConstraints.NORTHEAST);

        return new ConcreteLayoutInstance(myInputElements);
    }
}
