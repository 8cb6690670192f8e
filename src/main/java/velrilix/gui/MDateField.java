/*
 * Text field for dates in the configured display format: its document is built on that format,
 * Enter reformats the typed text, and dates are read and written through the same format.
 */
package velrilix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.Date;

import javax.swing.text.Document;

import velrilix.Configuration;


public class MDateField extends MTextField implements ActionListener {
    private String oldValue;

    public MDateField() {
        init();
    }

    public MDateField(int columns) {
        super(columns);
        init();
    }

    public void actionPerformed(ActionEvent e) {
        formatInput();
    }

    protected Document createDefaultModel() {
        return new FormattedDocument(Configuration.FORMAT_DATE_DISPLAY);
    }

    private void formatInput() {
        try {
            setText(Configuration.FORMAT_DATE_DISPLAY.format(Configuration.FORMAT_DATE_DISPLAY.parse(getText())));
        } catch (ParseException e) {
            // Unparsable text is cleared, so the field ends up empty rather than holding an
            // invalid date.
            setText(null);
        }
    }

    public Date getDate() {
        Date myDate = null;

        try {
            // Gives null for empty or unparsable text.
            myDate = Configuration.FORMAT_DATE_DISPLAY.parse(getText());
        } catch (ParseException e) {
            myDate = null;
        }

        return myDate;
    }

    private final void init() {
        this.addActionListener(this);
    }

    public void setDate(Date theDate) {
        setText(theDate != null ? Configuration.FORMAT_DATE_DISPLAY.format(theDate) : null);
    }

    public void setEnabled(boolean enabled) {
        // A disabled field turns transparent and shows its parent's background.
        setOpaque(enabled);
        super.setEnabled(enabled);
    }

}
