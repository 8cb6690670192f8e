/*
 * Lays out the error report's body in one column: the problem domain and the form area through
 * Show elements, then a bold request to correct fields, then the messages list. The elements are
 * registered in the order messages, domain, area, which differs from their on-screen order of
 * domain, area, messages.
 */
package velrilix.form.layout;

import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.Show;
import velrilix.form.input.ShowStrings;
import velrilix.gui.BoldText;

class ErrorReportLayoutPage1 extends GridBagSectionLayout {

    protected LayoutInstance prepareLayout(final boolean forPrint) {
        final Vector myInputElements = new Vector();

        /* Elemente erzeugen */
        final InputElement input_messages = new ShowStrings("messages");
        final InputElement show_domain = new Show("domain");
        final InputElement show_area = new Show("area");

        myInputElements.add(input_messages);
        myInputElements.add(show_domain);
        myInputElements.add(show_area);

        int col = 0;
        int line = 0;
        // With one column, col stays 0 and each add uses line++, so every label and value gets its
        // own row.
        super.setColumnNumber(1);

        super.addSpace(16);
        super.add(col, line++, new BoldText("Problembereich:"));
        super.add(col, line++, show_domain.getComponent());
        super.addSpace(8);
        super.add(col, line++, new BoldText("Modulbogen:"));
        super.add(col, line++, show_area.getComponent());

        super.setSpace(16);
        super.add(col, line++, new BoldText("Bitte korrigieren Sie die Angaben der folgenden Felder:",
                                            2));

        super.setSpace(8);
        super.add(col, line++, input_messages.getComponent());

        return new ConcreteLayoutInstance(myInputElements);
    }

}
