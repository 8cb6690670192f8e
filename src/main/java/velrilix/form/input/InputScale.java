/*
 * Shows a scale total derived from the attached radio groups in a disabled text field. Each
 * attached InputMultiRadio reports changes through stateChanged, which recomputes the total and
 * redraws it. Record changes in the buffer only redraw the current value. setValue ignores its
 * argument and recomputes, so the shown value comes only from the attached inputs.
 */
package velrilix.form.input;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.database.TableBuffer;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;

/**
 * Computation support and indicator of scale 
 *
 */
public class InputScale
        extends JTextField
        implements InputElement, ChangeListener, RecordChangeListener {

  private static final String DISPLAY_INVALID = "?";
  public static final String FIELD_ANGST = "skala_angst";
  public static final String FIELD_DEPRESSION = "skala_depression";
  public static final String FIELD_DISPLAY = "prozentrang";
  public static final String FIELD_UMGANG = "skala_umgang";
  private static final double MISSING_VALUE = 99.9;
  /**
   * More than 70% of attached inputs must be answered for a valid score, as in InputScaleValue.
   */
  private static final double THRESHOLD = 0.3;
  private Vector myComputationElements;
  private String myFieldName;
  private TableBuffer myPsBuffer;
  private double myValue;
  private boolean myValueIsValid;

  /**
   * Constructor
   *
   * @param field the field name
   * @param psBuffer the buffer with ps inputs.
   */
  public InputScale(String field, TableBuffer psBuffer) {
    super(4);
    myFieldName = field;
    myComputationElements = new Vector();
    myValue = MISSING_VALUE;
    myValueIsValid = false;
    myPsBuffer = psBuffer;
    myPsBuffer.addRecordChangeListener(this);
    setDisabledTextColor(Color.black);
    setOpaque(false);
    // Disabled so the user cannot type into it; the black disabled text color set above keeps the
    // value readable.
    setEnabled(false);
  }

  public void allRecordsChanged(RecordChangeEvent e) {
    redisplay();
  }

  /**
   * Include a new input value in the computation
   *
   * @param radio the input to include
   */
  public void attach(InputMultiRadio radio) {
    myComputationElements.add(radio);
    radio.addChangeListener(this);
  }

  public JComponent getComponent() {
    return this;
  }

  public String getFieldName() {
    return myFieldName;
  }

  public JComponent getQuickComponent() {
    return null;
  }

  public String getValue() {
    return Double.toString(myValue);
  }

  /**
   * Compute new value
   */
  private void recompute() {
    double oldValue = myValue;
    int existing = myComputationElements.size();
    int filledOut = 0;
    int sum = 0;
    Iterator elements = myComputationElements.iterator();
    {
      while (elements.hasNext()) {
        InputElement element = (InputElement) elements.next();
        try {
          int elementValue = Integer.parseInt(element.getValue());
          // 9 is the no-value code the InputMultiRadio factories pass, so it counts as unanswered,
          // as does any value that is not an integer.
          if (elementValue != 9) {
            filledOut++;
            sum += elementValue;
          }
        } catch (NumberFormatException e) {
          // ignore
        }
      }
    }
    int missing = existing - filledOut;
    // With no attached inputs this is 0.0 / 0.0, which is NaN; the comparison below is then false
    // and the value falls back to MISSING_VALUE.
    double missingRatio = (double) missing / (double) existing;
    // The ratio must be strictly below 0.3, so 3 missing of 10 gives 0.3 and is invalid. filledOut
    // is at least one in this branch, because all missing gives a ratio of 1.0.
    if (missingRatio < THRESHOLD) {
      double mean = (double) sum / (double) filledOut;
      // Missing answers are filled with the mean of the given ones: 8 of 10 answered summing 12
      // gives a mean of 1.5 and a total of 12 + 2 * 1.5 = 15.0.
      myValue = sum + (missing * mean);
      myValueIsValid = true;
    } else {
      myValue = MISSING_VALUE;
      myValueIsValid = false;
    }
    redisplay();
  }

  /**
   * Update the display value
   *
   * @param e the record change event
   */
  public void recordChanged(RecordChangeEvent e) {
    redisplay();
  }

  /**
   * Update the display value
   */
  private void redisplay() {
    // The raw double is shown, so the invalid case reads 99.9.
    setText(Double.toString(myValue));
  }

  public void setEditMode(boolean edit) {
  }

  public void setValue(String value) {
    recompute();
  }

  public void stateChanged(ChangeEvent e) {
    recompute();
  }
}
