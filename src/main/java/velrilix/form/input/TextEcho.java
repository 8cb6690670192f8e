package velrilix.form.input;

import velrilix.gui.MTextField;

/**
 * Shows again the text of an input: it shares the input's document, so it follows every change,
 * and it cannot be edited itself.
 */
public class TextEcho extends MTextField {

    public TextEcho(InputText input) {
        super();
        // Sharing the document, not copying its text, is what keeps the echo in step with every
        // edit of the input.
        this.setDocument(input.getDocument());
        this.setEnabled(false);
        this.setOpaque(false);
    }
}
