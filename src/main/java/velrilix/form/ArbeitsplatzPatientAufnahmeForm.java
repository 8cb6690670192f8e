/*
 * Checks the workplace part of the patient admission record. internalCheckData reads the patient
 * admission row matched by myFilter and takes its pb1bt code. When that code is 0, 1 or 3, it
 * requires answers in pa1za and pa1wa, and it adds one message to the caller's vector for each one
 * that is missing.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.RecordNumberException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class ArbeitsplatzPatientAufnahmeForm extends EssentialFieldsForm
{
	private Table tPb1;

	public ArbeitsplatzPatientAufnahmeForm(ProblemArea theArea, TableFactory theFactory,
		Layout theLayout)
	{
		super(theArea, theFactory, theLayout);
		tPb1 = theFactory.getTable("basisblatt_patient_aufnahme");
	}

	private Message createMissingMessage(String theType, String theOption)
	{
		return new Message(null, theType, theOption, 1, null);
	}

	/**
	 * Parses a field value and falls back to the default for null, empty or non-numeric text, so
	 * "3" gives 3 and "" gives the default.
	 */
	private int getInt(String theValue, int theDefaultValue)
	{
		int rc;

		try
		{
			rc = Integer.parseInt(theValue);
		}
		catch (NumberFormatException e)
		{
			rc = theDefaultValue;
		}

		return rc;
	}

	/**
	 * Prueft ob alle Daten vorhanden sind
	 */
	protected void internalCheckData(Vector theMessages)
	{
		final String LOCATION = "velrilix.form.BasisblattArztAufnahmeForm.beforeSaveHook()";
		ValueSet myData = getRecord();
		boolean myError = false;
		ValueSet myValues;

		try
		{
			myValues = tPb1.getSecureRecord(myFilter);
		}
		catch (RecordNumberException e)
		{
			myValues = null;
		}

		// If there is no admission row, or pb1bt cannot be parsed, the code becomes 9, which is
		// outside {0,1,3}, so neither workplace field is required.
		int myBT = (myValues != null ? getInt(myValues.getValue("pb1bt"), 9) : 9);


		if (myBT == 0 || myBT == 1 || myBT == 3)
			{
			if (getInt(myData.getValue("pa1za"), 9) == 9)
				// Arbeitsplatzzufriedenheit
			{
				myError = true;
				theMessages.add(createMissingMessage("Arbeitsplatzzufriedenheit", "za" + " wenn pb1bt in {0,1,3}"));
			}

			if (getInt(myData.getValue("pa1wa"), 9) == 9)
				// Wiederaufnahme Arbeitsplatz
			{
				myError = true;
				theMessages.add(createMissingMessage("Wiederaufnahme Arbeitsplatz", "wa" + " wenn pb1bt in {0,1,3}"));
			}
		}
	}
}
