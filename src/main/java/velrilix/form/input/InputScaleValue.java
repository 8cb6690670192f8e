package velrilix.form.input;

import java.awt.Color;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.database.TableBuffer;
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;

/**
 * Computation support and indicator of scalevalue specific to a reference value.
 *
 */
public class InputScaleValue
        extends JTextField
        implements InputElement, ChangeListener, RecordChangeListener {

  private static final String DISPLAY_INVALID = "?";
  public static final String FIELD_ANGST = "skala_angst";
  public static final String FIELD_DEPRESSION = "skala_depression";
  public static final String FIELD_DISPLAY = "prozentrang";
  public static final String FIELD_UMGANG = "skala_umgang";
  private static final double MISSING_VALUE = 99.9;
  private static final double THRESHOLD = 0.3;
  private Vector myComputationElements;
  private String myFieldName;
  private TableBuffer myPsBuffer;
  private String myPsField;
  private double myValue;
  private boolean myValueIsValid;

  /**
   * Constructor
   *
   * @param field the field name
   * @param psBuffer the buffer with ps inputs.
   * @param psField the field name in the ps buffer to get the ->value-->
   */
  public InputScaleValue(String field, TableBuffer psBuffer, String psField) {
    // Four columns wide; the field is display-only and disabled.
    super(4);
    myFieldName = field;
    myComputationElements = new Vector();
    myValue = MISSING_VALUE;
    myValueIsValid = false;
    myPsBuffer = psBuffer;
    myPsField = psField;
    // A change in the conversion table redisplays the percentage without recomputing the score.
    myPsBuffer.addRecordChangeListener(this);
    setDisabledTextColor(Color.black);
    setOpaque(false);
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

  public static int computePercentage(TableBuffer psBuffer, String psField, double scale) {
    return computePercentage(psBuffer, psField, FIELD_DISPLAY, scale);
  }

  /**
   * Model conversion operation. based on specified parameters returns the correct
   * percentage value
   *
   * @param psBuffer the buffer holding the conversion table
   * @param psField the field with the scale thresholds
   * @param transField the field with the percentage values
   * @param scale the scale value to convert
   * @return the percentage, or -1 for a missing scale value
   */
  public static int computePercentage(TableBuffer psBuffer, String psField, String transField, double scale) {
    // 98.9 rather than 99.9 leaves margin so the missing sentinel is caught despite rounding.
    if (scale >= 98.9) {// small error in floating point number.
      return -1;
    }
    int result = 0;
    // If a field name is unknown the lookup result is used as-is for every record.
    int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
    int displayFieldIndex = psBuffer.getSource().getFields().getIndex(transField);
    Iterator records = psBuffer.getRecords().iterator();
    while (records.hasNext()) {
      ValueSet record = (ValueSet) records.next();
      try {
        double threshold = Double.parseDouble(record.getValue(psFieldIndex));
        // Takes the highest percentage among rows whose threshold is strictly below the score, so
        // row order does not matter. A score below every threshold gives 0.
        if ((scale) > threshold) {
          int percentage = Integer.parseInt(record.getValue(displayFieldIndex));
          if (percentage > result) {
            result = percentage;
          }
        }
      } catch (NumberFormatException e) {
        // A row with an unparsable number is logged and skipped; the rest still count.
        System.out.println("InputScaleValue.computePercentage() : Cannot parse to double");
        e.printStackTrace();
      }
    }
    return result;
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
          // Same rule as InputScale: 9 or non-numeric means unanswered.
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
    double missingRatio = (double) missing / (double) existing;
    if (missingRatio < THRESHOLD) {
      // The 30% limit keeps filledOut above zero here, so this never divides by zero.
      double mean = (double) sum / (double) filledOut;
      // Example: 10 items, 8 answered summing 12, gives 15.0 before percentage conversion.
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
    // Shows the percentage for a valid score and "?" otherwise.
    setText( myValueIsValid ? Integer.toString(computePercentage(myPsBuffer, myPsField, myValue)) : DISPLAY_INVALID);
  }

  public void setEditMode(boolean edit) {
  }

  public void setValue(String value) {
    // The argument is ignored; the value comes only from attached inputs.
    recompute();
  }

  public void stateChanged(ChangeEvent e) {
    recompute();
  }
}
