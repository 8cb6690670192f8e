package velrilix.gui;

import java.text.DateFormat;
import java.text.Format;
import java.util.Date;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document of a field bound to a format: it takes digits and the other characters that the format
 * writes (for example the decimal separator and minus sign, or the separators of a date), and
 * drops everything else.
 */
public class FormattedDocument extends PlainDocument {
    private final String myAllowed;

    public FormattedDocument(Format format) {
        // The allowed characters are whatever the format writes for a sample value: the current
        // date for a date format, otherwise -1234567.891, which brings in the minus sign and the
        // grouping and decimal separators.
        myAllowed = "0123456789"
            + format.format((format instanceof DateFormat) ? (Object) new Date() : (Object) new Double(-1234567.891));
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        // A null insert changes nothing.
        if (str == null) {
            return;
        }
        StringBuffer accepted = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            if (myAllowed.indexOf(str.charAt(i)) >= 0) {
                accepted.append(str.charAt(i));
            }
        }
        // Rejected characters are dropped silently; if none are left, an empty string is inserted.
        super.insertString(offs, accepted.toString(), a);
    }
}
