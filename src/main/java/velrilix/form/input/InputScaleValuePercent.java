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
 * This class displays a scale value as a percent value within its parent's
 * population regarding that scale. To compute this rank a table buffer is
 * needed containing all parent's population records and their scales.
 * 
 * A 'value' entered in the associated scale may be either real or missing. A
 * mean substitution is used for missing values.
 */
public class InputScaleValuePercent extends JTextField implements InputElement,
		ChangeListener, RecordChangeListener {
	
	public static final String FIELD_ANGST = "skala_angst";
	public static final String FIELD_DEPRESSION = "skala_depression";
	public static final String FIELD_DISPLAY = "prozentrang";
	public static final String FIELD_UMGANG = "skala_umgang";
	private static final String DISPLAY_INVALID = "?";
	/** a symbolic value indicating an out-of-bounds value */
	private static final double MISSING_VALUE = 99.9;
	/** maximum proportion of missing values when computing a substitution value */
	private static final double THRESHOLD = 0.30;
	/**
	 * This method is a wrapper to the next method using hardcoded field names
	 * for the database table (see below).
	 */
	public static int computePercentage(TableBuffer psBuffer, String psField,
			double scale) {
		return computePercentage(psBuffer, psField, FIELD_DISPLAY, scale);
	}

	/**
	 * Returns the greatest percentage value within the specified records wrt to a
	 * given scale. The result value is the greatest fitting percentage.
	 * 
	 * The name of the percentage field in the data table has to be given.
	 * 
	 * If the scale parameter contains an out-of-bounds value -1 ist returned.
	 */
	public static int computePercentage(TableBuffer psBuffer, String psField,
			String transField, double scale) {
		// A scale at or above 98.9 is treated as out of bounds, which catches MISSING_VALUE (99.9).
		if (scale >= 98.9)
			return -1;
		// When no record's scale value lies below the given scale, the result stays 0.
		int result = 0;
		int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
		int displayFieldIndex = psBuffer.getSource().getFields().getIndex(
				transField);
		Iterator i = psBuffer.getRecords().iterator();
		while (i.hasNext()) {
			ValueSet vs = (ValueSet) i.next();
			try {
				double psValue = Double.parseDouble(vs.getValue(psFieldIndex));
				// The comparison is strict, so a record whose scale equals the given scale does
				// not count, and the greatest percentage over all smaller scales wins.
				if (scale > psValue) {
					int percentFit = Integer.parseInt(vs
							.getValue(displayFieldIndex));
					if (percentFit > result)
						result = percentFit;
				}
			} catch (NumberFormatException ex) {
				System.out
						.println("InputScaleValue.computePercentage() : Cannot parse to double");
				ex.printStackTrace();
			}
		}
		return result;
	}

	private Vector myComputationElements;
	private String myFieldName;
	private TableBuffer myPsBuffer;
	/** The field name of the scale value in the parents' records */
	private String myPsField;
	private double myValue;
	private boolean myValueIsValid;

	public InputScaleValuePercent(String fieldName, TableBuffer psBuffer,
			String psField) {
		super(4);
		myFieldName = fieldName;
		myComputationElements = new Vector();
		myValue = MISSING_VALUE;
		myValueIsValid = false;
		myPsBuffer = psBuffer;
		myPsField = psField;
		myPsBuffer.addRecordChangeListener(this);
		this.setDisabledTextColor(Color.black);
		this.setOpaque(false);
		this.setEnabled(false);
	}

	public void allRecordsChanged(RecordChangeEvent e) {
		redisplay();
	}

	/**
	 * adds the given input element to the set of elements which are used for
	 * computations. Elements are expected to return numeric values.
	 */
	public void attach(InputMultiRadio multiRadio) {
		myComputationElements.add(multiRadio);
		multiRadio.addChangeListener(this);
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
		// The stored value is the percentage of the scale; a missing scale gives -1.
		return Double.toString(computePercentage(myPsBuffer, myPsField, myValue));
	}

	/**
	 * sums up the numerical values of the attached elements (9 counts as
	 * missing) and substitutes missing ones by the mean of the others. If the
	 * proportion of missing values reaches the threshold, the value becomes
	 * invalid.
	 */
	private void recompute() {
		double oldValue = myValue;
		// With no attached elements, overall is 0 and missingProp becomes NaN; the comparison with
		// THRESHOLD is then false, so the value turns invalid.
		int overall = myComputationElements.size();
		int valCount = 0;
		int sum = 0;
		Iterator i = myComputationElements.iterator();
		while (i.hasNext()) {
			InputElement ie = (InputElement) i.next();
			try {
				int intValue = Integer.parseInt(ie.getValue());
				// A value of 9 counts as missing, and a non-numeric value also ends up counted as
				// missing because valCount is not raised for it.
				if (intValue != 9) {
					valCount++;
					sum += intValue;
				}
			} catch (NumberFormatException ex) {
			}
		}
		int missingValues = overall - valCount;
		// For example, 10 elements with 3 missing gives 0.30, which is not below THRESHOLD, so the
		// value is invalid; 2 missing (0.20) still passes.
		double missingProp = (double) missingValues / (double) overall;
		if (missingProp < THRESHOLD) {
			double median = (double) sum / (double) valCount;
			// Each missing value is filled with the mean of the present ones. For example, sum 14
			// over 7 values with 3 missing gives 14 + 3 * 2.0 = 20.0.
			myValue = sum + (double) missingValues * median;
			myValueIsValid = true;
		} else {
			myValue = MISSING_VALUE;
			myValueIsValid = false;
		}
		redisplay();
	}

	public void recordChanged(RecordChangeEvent e) {
		redisplay();
	}

	private void redisplay() {
		this.setText(myValueIsValid ? Integer.toString(computePercentage(
				myPsBuffer, myPsField, myValue)) : DISPLAY_INVALID);
	}

	public void setEditMode(boolean editMode) {
		// never editable
	}

	public void setValue(String value) {
		// The argument is ignored, and the value is always recomputed from the attached elements.
		recompute();
	}

	public void stateChanged(ChangeEvent e) {
		recompute();
	}
}
