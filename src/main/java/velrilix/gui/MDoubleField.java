/*
 * Number field bound to a DecimalFormat: its document is a FormattedDocument on that format, Enter
 * reformats the text, and the value is read back as a double, with NaN standing for no number.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;
import java.text.ParseException;

public class MDoubleField extends MTextField implements ActionListener {
    private static final String DEFAULT_PATTERN = "0.000";

    private static final DecimalFormat LONG_FORMAT = new DecimalFormat(DEFAULT_PATTERN);

    public static final String LONG_PATTERN = "0.000";

    private static final DecimalFormat SHORT_FORMAT = new DecimalFormat("0.0##");

    public static final String SHORT_PATTERN = "0.0##";

    private DecimalFormat myFormat;

    private String oldValue;

    public MDoubleField(String pattern) {
        init(pattern);
    }

    public MDoubleField() {
        this.init(DEFAULT_PATTERN);
    }

    public MDoubleField(int columns) {
        super(columns);
        this.init(DEFAULT_PATTERN);
    }

    public MDoubleField(int columns, String pattern) {
        super(columns);
        this.init(pattern);
    }

    public void actionPerformed(ActionEvent e) {
        formatCurrentContent();
    }

    public void formatCurrentContent() {
        // Empty text stays empty instead of going through the parse.
        if ((getText() == null) || (getText().length() == 0)) {
            setText(null);
            return;
        }

        try {
            double value = myFormat.parse(getText()).doubleValue();
            // The parsed value is written back in the field's pattern; e.g. 2.5 is shown with
            // three decimals under 0.000 and with one under 0.0##.
            setText((Double.isNaN(value)) ? null : myFormat.format(value));
        } catch (ParseException e) {
            setText(null);
        }
    }

    public double getDouble() {
        double value = Double.NaN;
        try {
            value = myFormat.parse(super.getText()).doubleValue();
        } catch (ParseException e) {
            // NaN tells callers that the text held no parsable number.
            value = Double.NaN;
        }

        return value;
    }

    private void init(String pattern) {
        oldValue = null;
        // Passing SHORT_PATTERN or LONG_PATTERN itself reuses a shared static format; any other
        // pattern string gets its own DecimalFormat.
        if (pattern == SHORT_PATTERN) {
            myFormat = SHORT_FORMAT;
        } else {
            if (pattern == LONG_PATTERN) {
                myFormat = LONG_FORMAT;
            } else {
                myFormat = new DecimalFormat(pattern);
            }
        }
        this.setDocument(new FormattedDocument(myFormat));

        // Disabled text is drawn in black instead of the look-and-feel's disabled colour.
        this.setDisabledTextColor(Color.black);
        this.addActionListener(this);
        this.addFocusListener(this);
    }

    public void setDouble(double value) {
        this.setText(myFormat.format(value));
    }

    public void setEnabled(boolean enabled) {
        this.setOpaque(enabled);
        super.setEnabled(enabled);
    }
}
