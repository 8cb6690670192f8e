/*
 * Computes a combined score from seventeen answers in attached multi-choice radios and shows it in
 * a read-only text field, either as the score itself or as a percentile looked up in myPsBuffer.
 * Each attach method stores a radio in one of five group lists and subscribes this field to it.
 * Every radio change, and every setValue call, runs recompute, which collects the answers, derives
 * the score into myValue and redisplays it. In percentage mode the percentile also replaces
 * myValue, so getValue returns it.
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
import velrilix.database.ValueSet;
import velrilix.database.event.RecordChangeEvent;
import velrilix.database.event.RecordChangeListener;

public class InputIRES extends JTextField implements InputElement, ChangeListener, RecordChangeListener
{
	public static final String FIELD_DISPLAY = "prozentrang";
	public static final String FIELD_DIABETES = "diabetes";
	/**
	 * Starting value; computePercentage treats any scale of 98.9 or more as missing and returns
	 * -1, which also covers the 99.0 that recompute stores for incomplete answers.
	 */
	private static final double MISSING_VALUE = 99.9;

	/**
	 * One list per question group; within a group, attachment order decides which slot of
	 * recompute's value arrays an answer fills.
	 */
	private Vector myRiskElements = new Vector();
	private Vector myPainElements  = new Vector();
	private Vector myBurnoutElements  = new Vector();
	private Vector myProfessionElements  = new Vector();
	private Vector myScoreElements  = new Vector();
	private TableBuffer myPsBuffer;
	private String myFieldName;
	private double myValue;
	private boolean myPercentage;

	public InputIRES(String field, TableBuffer psBuffer, boolean percentage)
	{
		super(4);
		myFieldName = field;
		myValue = MISSING_VALUE;
		myPsBuffer = psBuffer;
		myPercentage = percentage;

		setDisabledTextColor(Color.black);
		setOpaque(false);
		setEnabled(false);
	}

	public void allRecordsChanged(RecordChangeEvent e) { }

	/**
	 * Like the other attach methods, subscribes this field so that any selection change in the
	 * radio triggers recompute.
	 */
	public void attachburnout(InputMultiRadio radio)
	{
		myBurnoutElements.add(radio);
		radio.addChangeListener(this);
	}

	public void attachpain(InputMultiRadio radio)
	{
		myPainElements.add(radio);
		radio.addChangeListener(this);
	}

	public void attachprofession(InputMultiRadio radio)
	{
		myProfessionElements.add(radio);
		radio.addChangeListener(this);
	}

	public void attachrisk(InputMultiRadio radio)
	{
		myRiskElements.add(radio);
		radio.addChangeListener(this);
	}

	public void attachscore(InputMultiRadio radio)
	{
		myScoreElements.add(radio);
		radio.addChangeListener(this);
	}

	/**
	 * Scans every record and, among those whose psField threshold lies strictly below scale,
	 * returns the largest integer in transField, or 0 if none qualifies; records (2.0, 30), (3.5,
	 * 55) and (5.0, 80) with scale 4.0 give 55.
	 */
	public static int computePercentage
			(TableBuffer psBuffer, String psField,
			 String transField, double scale)
	{
		int result = 0;
		if (scale >= (MISSING_VALUE - 1.0))
		{
			return -1;
		}

		int psFieldIndex = psBuffer.getSource().getFields().getIndex(psField);
		int displayFieldIndex = psBuffer.getSource().getFields().getIndex(transField);

		Iterator records = psBuffer.getRecords().iterator();
		while (records.hasNext())
		{
			ValueSet record = (ValueSet)records.next();
			try
			{
				double threshold = Double.parseDouble(record.getValue(psFieldIndex));
				if (scale > threshold)
				{
					int percentage = Integer.parseInt(record.getValue(displayFieldIndex));
					if (percentage > result)
					{
						result = percentage;
					}
				}
			}
			catch (NumberFormatException e)
			{
				// A record whose threshold or percentile cannot be parsed is reported and skipped,
				// and the scan goes on.
				System.out.println("InputScaleValue.computePercentage() : Cannot parse to double");
				e.printStackTrace();
			}
		}
		return result;
	}

	public JComponent getComponent()
	{
		return this;
	}

	public String getFieldName()
	{
		return myFieldName;
	}

	public JComponent getQuickComponent()
	{
		return null;
	}

	public String getValue()
	{
		return Double.toString(myValue);
	}

	/**
	 * Re-reads all attached radios on every call and counts answered items in t; a score is
	 * derived only when t reaches 17, matching the array sizes 6+2+3+3+3.
	 */
	private void recompute()
	{
		InputElement element;

		//INITIALISIEREN
		int[] riskValues = new int[6];
		int[] painValues = new int[2];
		int[] burnoutValues = new int[3];
		int[] professionValues = new int[3];
		int[] scoreValues = new int[3];

		int i = 0;
		int t = 0;

		//ABFRAGEN RISIKO retT ob und wie viele beantwortet sind (0-6)
		for (Iterator elements = myRiskElements.iterator(); elements.hasNext();)
		{
			element = (InputElement)elements.next();
			try
			{
				int elementValue = Integer.parseInt(element.getValue());
				// An answer of 9 counts as unanswered and leaves the slot free; non-integer text
				// is skipped the same way by the empty catch.
				if (elementValue != 9)
				{
					riskValues[i] = elementValue;
					i++;
				}
			}
			catch (NumberFormatException e) { }
		}
		t += i;
		i = 0;
		//ABFRAGEN PAIN  retP ob und wie viele beantwortet sind (0-2)
		for (Iterator elements = myPainElements.iterator(); elements.hasNext();)
		{
			element = (InputElement)elements.next();
			try
			{
				int elementValue = Integer.parseInt(element.getValue());

				if (elementValue != 9)
				{
					painValues[i] = elementValue;
					i++;
				}
			}
			catch (NumberFormatException e) { }
		}
		t += i;
		i = 0;
		//ABFRAGEN BURNOUT  retSibO ob und wie viele beantwortet sind (0-3)
		for (Iterator elements = myBurnoutElements.iterator(); elements.hasNext();)
		{
			element = (InputElement)elements.next();
			try
			{
				int elementValue = Integer.parseInt(element.getValue());
				if (elementValue != 9)
				{
					burnoutValues[i] = elementValue;
					i++;
				}
			}
			catch (NumberFormatException e) { }
		}
		t += i;
		i = 0;
		//ABFRAGEN PROFESSION  retSibG ob und wie viele beantwortet sind (0-3)
		for (Iterator elements = myProfessionElements.iterator(); elements.hasNext();)
		{
			element = (InputElement)elements.next();
			try
			{
				int elementValue = Integer.parseInt(element.getValue());
				if (elementValue != 9)
				{
					professionValues[i] = elementValue;
					i++;
				}
			}
			catch (NumberFormatException e) { }
		}
		t += i;
		i = 0;
		//ABFRAGEN SCORE  RETs ob und wie viele beantwortet sind (0-3)
		for (Iterator elements = myScoreElements.iterator(); elements.hasNext();)
		{
			element = (InputElement)elements.next();
			try
			{
				int elementValue = Integer.parseInt(element.getValue());

				if (elementValue != 9)
				{
					scoreValues[i] = elementValue;
					i++;
				}
			}
			catch (NumberFormatException e) { }
		}
		// Risk adds the first four answers and triples the last two, so answers 1,1,1,1,2,2 give 4
		// + 12 = 16.
		t += i;

		// nur wenn alle 17 Fragen beantwortet sind
		if (t == 17)
		{
				//Risk  Default =0;
				double risk = (riskValues[0]+riskValues[1]+riskValues[2]+riskValues[3])+(riskValues[4]+riskValues[5])*3;

				// Pain multiplies both answers and scales by 10/16, so 4 and 4 give 10.0.
				double pain = (painValues[0]*painValues[1])*10/16.0;

				//Berechnung Burnout und Beruf
				double burnout = (burnoutValues[0]+burnoutValues[1]+burnoutValues[2])*10/9.0;
				// Burnout and profession scale the sum of three answers by 10/9, so 3, 3, 3 gives
				// 10.0.
				double profession = (professionValues[0]+professionValues[1]+professionValues[2])*10/9.0;

				// The first and third score answers are inverted before all seven parts are
				// averaged; score answers 0, 0, 0 with risk 16 and the other parts 10 give (10 + 0
				// + 10 + 16 + 10 + 10 + 10) / 7 ≈ 9.43.
				double score = ((10-(2.5*scoreValues[0]))+(3.33*scoreValues[1])+(10-(3.33*scoreValues[2]))+risk+pain+burnout+profession)/7.0;
				myValue = score;
				if (!myPercentage)
				{
					redisplay(); //Score wird angezeigt
				}
				else
				{
					redisplayPercentage();  //Score wird in eine anzuzeigende Prozentzahl umgerechnet
				}
		}
		else
		{
				// Incomplete answers store 99.0, shown as 99. in score mode and as -1 in
				// percentage mode.
				myValue = 99.0;
				if (!myPercentage)
				{
					redisplay();
				}
				else
				{
					redisplayPercentage();
				}

		}
	}

	public void recordChanged(RecordChangeEvent e) { }

	private void redisplay()
	{
		// Shows only the first three characters, so 9.428... appears as 9.4.
		setText(Double.toString(myValue).substring(0, 3));
	}

	private void redisplayPercentage()
	{
		setText(Integer.toString(computePercentage(myPsBuffer, FIELD_DIABETES, FIELD_DISPLAY, myValue)));
		// The percentile overwrites myValue, so getValue then returns e.g. 55.0 instead of the
		// score, or -1.0 for incomplete answers.
		myValue = computePercentage(myPsBuffer, FIELD_DIABETES, FIELD_DISPLAY, myValue);
	}

	public void setEditMode(boolean edit) { }

	/**
	 * The argument is ignored; the value always comes from the attached radios.
	 */
	public void setValue(String value)
	{
                recompute();
	}

	public void stateChanged(ChangeEvent e)
	{
                recompute();
	}
}
