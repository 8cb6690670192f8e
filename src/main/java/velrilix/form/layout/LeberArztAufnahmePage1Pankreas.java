/*
 * Builds the pancreas block of a liver admission form as a three-column grid. prepareLayout
 * creates seven coded inputs and registers them in a Vector. It then places each input under a
 * heading or label on its own grid row, using a row counter that only moves forward. In print mode
 * the default inset height is zeroed and each input row also gets margin text. The returned
 * ConcreteLayoutInstance carries the registered inputs; the weight integer is registered through
 * its checkbox wrapper rather than directly.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputInteger;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputNestedCheckBox;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

class LeberArztAufnahmePage1Pankreas extends GridBagSectionLayout {

    /**
     * Grid rows are assigned by the local counter in placement order, so adding or reordering a
     * block shifts every later row index, including the ones passed to setMarginText.
     */
    protected LayoutInstance prepareLayout(final boolean forPrint) {
        final Vector myInputElements = new Vector();

        // Each option pairs a stored code with a label, and codes are not positional: index 2
        // stores "7" for sonst and index 3 stores "8" for unklar.
        final InputMultiRadio input_al1pu = new InputMultiRadio("al1pu", "9", 4, true);
          input_al1pu.setRadio(0,"1" , "Alkohol");
          input_al1pu.setRadio(1,"2" , "biliär");
          input_al1pu.setRadio(2,"7" , "sonst" );
          input_al1pu.setRadio(3,"8" , "unklar");

        // Six options fill indices 0 to 5, matching the arguments 3 and 2; the codes jump from "4"
        // straight to "8" for unklar.
        final InputMultiRadio input_al1pvo = new InputMultiRadio("al1pvo", "9", 3, 2, true);
          input_al1pvo.setRadio(0, "0"  , "keine");
          input_al1pvo.setRadio(1, "1"  , "endoskop. (Stent)");
          input_al1pvo.setRadio(2, "2"  , "Drainage (Zyste, Seit-Seit)");
          input_al1pvo.setRadio(3, "3"  , "Resektion m. Duod. Passage");
          input_al1pvo.setRadio(4, "4"  , "Resektion o. Duod. Passage");
          input_al1pvo.setRadio(5, "8"  , "unklar");
          input_al1pvo.setDynamicCells(true);
        // The year of the last operation is its own input, placed inline in a sentence panel
        // further down.
        final InputElement input_al1pvj = InputInteger.createYear("al1pvj");

        final InputMultiRadio input_al1pz = new InputMultiRadio("al1pz", "9", 4, true);
          input_al1pz.setRadio(0,"0"  , "nein");
          input_al1pz.setRadio(1,"1"  , "ja und < 5cm");
          input_al1pz.setRadio(2,"2"  , "ja und > 5cm");
          input_al1pz.setRadio(3,"8"  , "unklar");
          input_al1pz.setDynamicCells(true);

        // Display order differs from code order here: "ja" is shown first with code "1", ahead of
        // "nein" with "0".
        final InputMultiRadio input_al1pn = new InputMultiRadio("al1pn", "9", 4, true);
          input_al1pn.setRadio(0,"1"  , "ja (s. Diabetesbogen)");
          input_al1pn.setRadio(1,"0"  , "nein");
          input_al1pn.setRadio(2,"8"  , "unklar");
          input_al1pn.setRadio(3,"7"  , "nicht untersucht");
          input_al1pn.setDynamicCells(true);

        final InputMultiRadio input_al1px = new InputMultiRadio("al1px", "9", 5, true);
          input_al1px.setRadio(0,"0"  , "kein Hinweis");
          input_al1px.setRadio(1,"1"  , "möglich");
          input_al1px.setRadio(2,"2"  , "sicher");
          input_al1px.setRadio(3,"8"  , "unklar");
          input_al1px.setRadio(4,"7"  , "nicht untersucht");
          input_al1px.setDynamicCells(true);

        // The integer and the wrapper below both use "999".
        final InputInteger input_al1pg = new InputInteger("al1pg", (String)null, "999", true);
          input_al1pg.setColumns(4);
        // The wrapper, labelled "unklar", is what gets registered, not input_al1pg itself.
        final InputElement input_al1pg_wrap = new InputNestedCheckBox(input_al1pg, "999", false, "unklar");

        // Registration order here is the element order handed to ConcreteLayoutInstance at the
        // end.
        myInputElements.add(input_al1pu);
        myInputElements.add(input_al1pvo);
        myInputElements.add(input_al1pvj);
        myInputElements.add(input_al1pz);
        myInputElements.add(input_al1pn);
        myInputElements.add(input_al1px);
        myInputElements.add(input_al1pg_wrap);

        // Traced: separator row 0, heading row 1, cause row 2, surgery heading row 3, surgery
        // options row 4, year row 5, pseudocyst row 6, then headings and inputs through to the
        // weight panel on row 11.
        int line = 0;
        int col = 0;
        super.setColumnNumber(3);
        if (forPrint)
          super.setDefaultInsetsHeight(0,0);

        super.addSpace(8);
        add(col, line++, 3, new Separator(Color.gray));
        add(col, line++, 3, new BoldText("PANKREAS"));
        final MLabel label = new MLabel("Als führende Ursache gilt:");
        label.setMinimumSize(label.getPreferredSize());
        add(col, line, 2, label);
        add(col+1, line, new MLabel("       ") );
        add(col+2, line, input_al1pu.getComponent());
        if (forPrint)
            setMarginText(line, input_al1pu);
        line++;

        // 8/2 gives 4, half the gap left before the block's separator.
        super.addSpace(8/2);
        add(col, line++, 3, new BoldText("Letzte Voroperation:"));
        add(col, line, 3, input_al1pvo.getComponent());
        if (forPrint)
          setMarginText(line, input_al1pvo);
        line++;

        super.addSpace(8/2);
        // Left FlowLayout with zero gaps keeps the sentence text and the year box flush on one
        // row.
        MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Die letzte Operation erfolgte im Jahr "));
        panel.add(input_al1pvj.getComponent());
        add(col, line, 3, panel );
        if (forPrint)
          setMarginText(line, input_al1pvj);
        line++;

        add(col  , line, 2, new MLabel("Mind. eine Pseudozyste:") );
        add(col+2, line, input_al1pz.getComponent());
        if (forPrint)
          setMarginText(line, input_al1pz);
        line++;

        super.addSpace(8/2);
        add(col, line++, 3, new BoldText("Endokrine Insuffizienz:"));
        add(col, line, 3, input_al1pn.getComponent() );
        if (forPrint)
          setMarginText(line, input_al1pn);
        line++;

        super.addSpace(8/2);
        add(col, line++, 3, new BoldText("Exokrine Insuffizienz:"));
        add(col, line, 3, input_al1px.getComponent());
        if (forPrint)
          setMarginText(line, input_al1px);
        line++;

        // The label, integer box, unit text and "unklar" checkbox share one flow panel spanning
        // all three columns.
        panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        panel.add(new MLabel("Gewicht vor 1 Jahr    "));
        panel.add(input_al1pg.getComponent());
        panel.add(new MLabel(" kg    "));
        panel.add(input_al1pg_wrap.getComponent());
        add(col, line, 3, panel);
        // Margin text is keyed to the inner integer input, although the wrapper is the registered
        // element.
        if (forPrint)
          setMarginText(line, input_al1pg);
        line++;

        return new ConcreteLayoutInstance(myInputElements);
    }

}
