/*
 * Checks the patient admission record. At least one rehab goal between pb1zvd and pb1zsb must be 1
 * or 2. When the record's own pb1bt code is 0 to 3, the pension application, activity type and
 * sick-leave answers are also required. Each missing item adds one message to the caller's vector.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattPatientAufnahmeForm extends EssentialFieldsForm
{
	public BasisblattPatientAufnahmeForm(ProblemArea theArea, TableFactory theFactory, Layout theLayout)
	{
		super(theArea, theFactory, theLayout);
	}

	private Message createMissingMessage(String theType, String theOption)
	{
		return new Message(null, theType, theOption, 1, null);
	}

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
		final String LOCATION = "velrilix.form.BasisblattPatientAufnahmeForm.beforeSaveHook()";
		ValueSet myData = getRecord();
		boolean myError = false;

		// Reha-Ziel
		boolean rehaNotSet = true;
    int myInt;

    int myStartIndex = myData.getNameSet().getIndex("pb1zvd");
    int myEndIndex = myData.getNameSet().getIndex("pb1zsb");

    // Swapping the indices lets the loop run upward whichever goal field comes first in the name
    // set.
    if (myStartIndex > myEndIndex)
    {
    	int myTemp = myStartIndex;
    	myStartIndex = myEndIndex;
    	myEndIndex = myTemp;
    }
    
    for (int i = myStartIndex; i <= myEndIndex; i++)
		{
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
			theMessages.add(createMissingMessage("Mindestens ein Reha-Ziel muss angegeben sein", "Felder zvd bis zsb"));
		}

		// pb1bt is read from this record itself, and an empty or unparsable value becomes 9, which
		// skips the block below.
		int myBT = getInt(myData.getValue("pb1bt"), 9);
		
		if (myBT >=0 && myBT <=3)
		{
	    // Rentenantrag
			if (getInt(myData.getValue("pb1re"), 9) == 9)
			{
				myError = true;
				theMessages.add(createMissingMessage("Rentenantrag", "re"));
			}

			// Taetigkeitsart
			if (getInt(myData.getValue("pb1au"), 9) == 9)
			{
				myError = true;
				theMessages.add(createMissingMessage("Tätigkeitsart", "au"));
			}

			// AU-Zeiten
			if (getInt(myData.getValue("pb1wau"), 99) == 99)
			{
				// Sick-leave time uses 99 as its unanswered value, so an empty field and 99 are
				// reported alike.
				myError = true;
				theMessages.add(createMissingMessage("AU-Zeiten", "wau"));
			}
		}
	}
}
