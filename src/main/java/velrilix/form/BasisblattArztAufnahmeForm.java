/*
 * Checks and pre-fills the physician's admission record. internalCheckData adds one message for
 * each missing item: weight, height, admission day, at least one rehab goal, and the occupation
 * key when the patient admission row's pb1bt code is 0, 1 or 3. internalUpdateRecord first runs
 * the superclass update. It then fills admission day, payer, sex and age from the initial personal
 * data wherever the record still has no value.
 */
package velrilix.form;

import java.util.Calendar;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.database.RecordNumberException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattArztAufnahmeForm extends EssentialFieldsForm
{
	private Table tPb1;

	public BasisblattArztAufnahmeForm(ProblemArea theArea, TableFactory theFactory,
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
	 * Turns a field value into an int and returns the default when the text is null, empty or not
	 * a number.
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
		final String LOCATION = "velrilix.form.BasisblattArztAufnahmeForm.internalCheckData()";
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

		// If no admission row matches, or pb1bt cannot be parsed, the code is 9, and the
		// occupation check below is skipped.
		int myBT = (myValues != null ? getInt(myValues.getValue("pb1bt"), 9) : 9);
		int myInt;

		// Aufnahmegewicht
		if (getInt(myData.getValue("ab1ag"), 999) == 999)
		{
			myError = true;
			theMessages.add(new Message(null, "Aufnahmegewicht", "ag", 1, LOCATION));
		}

		// Groesse
		if (getInt(myData.getValue("ab1gr"), 999) == 999)
		{
			myError = true;
			theMessages.add(new Message(null, "Grösse", "gr", 1, LOCATION));
		}

		// Aufnahmetag
    String myString = myData.getValue("ab1at");
    if((myString == null) || (myString.length() == 0)) 
    {
			myError = true;
			theMessages.add(new Message(null, "Aufnahmetag", "at", 1, LOCATION));
    }
    
		// Reha-Ziel
		boolean rehaNotSet = true;

    // The rehab goals are the consecutive fields from ab1zvd to ab1zsb, and the swap lets the loop
    // run upward whichever of the two comes first in the name set.
    int myStartIndex = myData.getNameSet().getIndex("ab1zvd");
    int myEndIndex = myData.getNameSet().getIndex("ab1zsb");

    if (myStartIndex > myEndIndex)
    {
    	int myTemp = myStartIndex;
    	myStartIndex = myEndIndex;
    	myEndIndex = myTemp;
    }
    
    for (int i = myStartIndex; i <= myEndIndex; i++)
		{
			// A goal counts as given when it is 1 or 2, and any other value, including unparsable
			// text mapped to 9, keeps the search going.
			myInt = getInt(myData.getValue(i), 9);
			if (myInt == 1 || myInt == 2)
			{
				rehaNotSet = false;
				break;
			}
		}

		if (rehaNotSet)
		{
			myError = true;
			theMessages.add(createMissingMessage("Mindestens ein Reha-Ziel muss angegeben sein", "zvd bis zsb"));
		}

		if (myBT == 0 || myBT == 1 || myBT == 3)
		{
    	// Berufsgruppe
			if (getInt(myData.getValue("ab1be"), 9999) == 9999)
			{
				// Here the key either failed to parse or is 9999, but the letter R in either case
				// is still accepted, so "R" passes while "abc" or "9999" is reported.
				String myBE = myData.getValue("ab1be");
				if (!"R".equalsIgnoreCase(myBE))
				{
					myError = true;
					theMessages.add(createMissingMessage("Berufsgruppenschlüssel", "be"));
				}
			}
		}
	}

	protected ValueSet internalUpdateRecord(ValueSet theRecord)
	{
		// The superclass update runs first, and the defaults below only fill fields that are still
		// null, so values already present are kept.
		theRecord = super.internalUpdateRecord(theRecord);

		ValueSet myPersonalData = getInitialData();
		
		if (myPersonalData != null)
		{
			// set Aufnahmetag
			if (theRecord.getValue("ab1at") == null)
			{
				theRecord.setValue("ab1at", myPersonalData.getValue("aufn_datum"));
			}

			// set Kostentraeger
			if (theRecord.getValue("ab1kt") == null)
			{
				theRecord.setValue("ab1kt", myPersonalData.getValue("kostentraeger"));
			}

			// set Geschlecht
			if (theRecord.getValue("ab1ge") == null)
			{
				String geschlecht = myPersonalData.getValue("geschlecht");
				
				// Sex letters map to codes: M becomes 0, W becomes 1, and anything else, including
				// null, becomes 9.
				if ("M".equalsIgnoreCase(geschlecht))
				{
					theRecord.setValue("ab1ge", "0");
				}
				else if ("W".equalsIgnoreCase(geschlecht))
				{
					theRecord.setValue("ab1ge", "1");
				}
				else
				{
					theRecord.setValue("ab1ge", "9");
				}
			}

			// set age
			if ((theRecord.getValue("ab1al") == null) || ("999".equals(theRecord.getValue("ab1al"))))
			{
				// Age is recomputed only when it is absent or 999, and any failure reading or
				// parsing either date leaves it unchanged.
				try
				{
					Calendar myAdmissionDate = Calendar.getInstance();
					myAdmissionDate.setTime(Configuration.FORMAT_DATE_DATABASE.parse(myPersonalData.getValue("aufn_datum")));
					
					Calendar myBirthDate = Calendar.getInstance();
					myBirthDate.setTime(Configuration.FORMAT_DATE_DATABASE.parse(myPersonalData.getValue("geb_datum")));
					
					// Age starts at the year difference minus one and gains one once the birthday
					// is reached in the admission year. For example, a year difference of 40 with
					// admission on day 10 and a birthday on day 15 of the same month gives 39,
					// while admission on day 15 or later gives 40.
					int alter = (myAdmissionDate.get(Calendar.YEAR) - myBirthDate.get(Calendar.YEAR)) - 1;
					if (myAdmissionDate.get(Calendar.MONTH) > myBirthDate.get(Calendar.MONTH))
					{
						alter += 1;
					}
					else if (myAdmissionDate.get(Calendar.MONTH) == myBirthDate.get(Calendar.MONTH))
					{
						// Geburtstag ist am oder vor dem Aufnahmetag erreicht
						if (myAdmissionDate.get(Calendar.DAY_OF_MONTH) >= myBirthDate.get(Calendar.DAY_OF_MONTH))
						{
							alter += 1;
						}
					}
					theRecord.setValue("ab1al", Integer.toString(alter));
				}
				catch (Exception e)
				{
					// nothing to do
				}
			}
		}


		return theRecord;
	}
}
