/*
 * Checks and pre-fills the physician's discharge record and joins it with the physician's
 * admission record. internalAddAb1 looks up the admission row for the record's aufn_nr and
 * institute, then copies both records into one combined value set. getPrintRecord and
 * internalUpdateRecord both return that merged set. internalCheckData reports each missing
 * discharge item, and some items depend on the pb1bt code read from the patient admission table
 * through the same filter.
 */
package velrilix.form;

import java.util.Vector;

import velrilix.database.MultipleRecordsException;
import velrilix.database.NameSet;
import velrilix.database.NoRecordsException;
import velrilix.database.RecordNumberException;
import velrilix.database.StringSet;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;
import velrilix.message.Message;

public class BasisblattArztEntlassungForm extends EssentialFieldsForm
{
	private Table tPb1, tAb1;

	/**
	 * internalAddAb1 loads the admission number into this filter, and the composed filter pairs it
	 * with an institute match. internalCheckData reuses the composed filter, so its patient lookup
	 * uses whatever number internalAddAb1 set last.
	 */
	private IntegerFilter 	 myAdmissionFilter;
	private ComposedFilter   myFilter;

	/**
	 * One reused set holds the discharge fields followed by the admission fields, and each merge
	 * overwrites it and returns this same instance.
	 */
	private ValueSet         myCombinedValues;

	public BasisblattArztEntlassungForm(ProblemArea theArea, TableFactory theFactory,
																Layout theLayout)
	{
		super(theArea, theFactory, theLayout);

		myAdmissionFilter = new IntegerFilter("aufn_nr");
		myFilter = new ComposedFilter();

		tPb1 = theFactory.getTable("basisblatt_patient_aufnahme");
		tAb1 = theFactory.getTable("basisblatt_arzt_aufnahme");

		// create filter
		myAdmissionFilter.setOption(0);
		myAdmissionFilter.setCompareType(1);
		myFilter.addFilter(myAdmissionFilter);
		myFilter.addFilter(new InstituteFilter("instituts_nr"));
		myFilter.setEnabled(true);

		// get fields of basisblatt zr + ab1 and create valueset
		NameSet myBzrNameSet = theFactory.getTable(theArea.getTableName()).getFields();
		NameSet myAb1NameSet = tAb1.getFields();
		// The combined name set has room for both tables, with the discharge names first and the
		// admission names after them, so 40 and 30 names fill positions 0-39 and 40-69.
		NameSet myDataNameSet = new NameSet(myBzrNameSet.getNameNumber() + myAb1NameSet.getNameNumber());
		// create combined name set
		for (int i = 0; i < myBzrNameSet.getNameNumber(); i++)
		{
			myDataNameSet.setName(i, myBzrNameSet.getName(i));
		}
		for (int i = 0; i < myAb1NameSet.getNameNumber(); i++)
		{
			myDataNameSet.setName(i + myBzrNameSet.getNameNumber(), myAb1NameSet.getName(i));
		}
		myCombinedValues = myDataNameSet.createValueSet();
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

	protected ValueSet getPrintRecord()
	{
		return internalAddAb1(getRecord());
	}

	private ValueSet internalAddAb1(ValueSet theRecord)
	{
		try
		{
			ValueSet myAb1Data;
			int      myAdmissionNumber;

			// A missing or non-numeric aufn_nr throws here, and the record is returned unmerged.
			myAdmissionNumber = Integer.parseInt(theRecord.getValue("aufn_nr"));
			myAdmissionFilter.setCompare(myAdmissionNumber);
			// A NoRecordsException or MultipleRecordsException from this lookup is caught below
			// and logged to the console, and the record likewise stays unmerged.
			myAb1Data = tAb1.getSecureRecord(myFilter);
			// create combined value set
			myCombinedValues.setValues(theRecord);
			NameSet myAb1Names = myAb1Data.getNameSet();
			for (int i = 0; i < myAb1Data.getValueNumber(); i++)
			{
				// Admission values are written by name, so a name present in both tables ends up
				// with the admission value.
				myCombinedValues.setValue(myAb1Names.getName(i), myAb1Data.getValue(i));
			}
			// The number is written back as the parsed int, so a value such as 012 comes back as
			// 12.
			myCombinedValues.setValue("aufn_nr", Integer.toString(myAdmissionNumber));
			theRecord = myCombinedValues;
		}
		catch (NumberFormatException nfe)
		{
			// ignore it; record won't be updated with basisblatt arzt aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : cannot parse " + theRecord.getValue("aufn_nr") + " to int");
		}
		catch (NoRecordsException nre)
		{
			// ignore it; record won't be updated with basisblatt arzt aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : no records for aufn_nr=" + theRecord.getValue("aufn_nr") + " and institute=" + theRecord.getValue("instituts_nr"));
		}
		catch (MultipleRecordsException mre)
		{
			// ignore it; record won't be updated with basisblatt arzt aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalAddAb1(...) : multiple records for aufn_nr=" + theRecord.getValue("aufn_nr") + " and institute=" + theRecord.getValue("instituts_nr"));
		}
		return theRecord;
	}

	/**
	 * Prueft ob alle Daten vorhanden sind
	 */
	protected void internalCheckData(Vector theMessages)
	{
		final String LOCATION = "velrilix.form.BasisblattArztEntlassungForm.internalCheckData()";
		// The record is cast to StringSet so the checkbox checks below can use getBoolean.
		StringSet myData = (StringSet)getRecord();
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

		// If there is no patient admission row, or pb1bt cannot be read, the code is 9, and every
		// pb1bt-dependent check below is skipped.
		int myBT = (myValues != null ? getInt(myValues.getValue("pb1bt"), 9) : 9);

		int myInt;
		String myDI, myDS, myDB;
		String myString;
		boolean myOk;

		// Entlassungstag
		myString = myData.getValue("ab2et");
    if((myString == null) || (myString.length() == 0)) 
    {
			myError = true;
			theMessages.add(createMissingMessage("Entlassungstag fehlt", "et"));
    }

		// Entlassungsform fehlt
		if (getInt(myData.getValue("ab2ef"), 9) == 9)
		{
			myError = true;
			theMessages.add(createMissingMessage("Entlassungsform fehlt", "ef"));
		}

		// Arbeitsfaehigkeit
		if (getInt(myData.getValue("ab2af"), 9) == 9)
		{
			myError = true;
			theMessages.add(createMissingMessage("Arbeitsfähigkeit fehlt", "af"));
		}

		// Entlassungsgewicht
		if (getInt(myData.getValue("ab2eg"), 999) == 999)
		{
			myError = true;
			theMessages.add(createMissingMessage("Entlassungsgewicht fehlt", "eg"));
		}

    // Each of diagnoses 1 to 5 has the fields ab2dNi, ab2dNs and ab2dNb, and the values 99999, 9
    // and 8 in them count as missing.
    for(int i = 1; i <= 5; i++)
    {
    	myDI = myData.getValue("ab2d" + i + "i");
    	myDS = myData.getValue("ab2d" + i + "s");
    	myDB = myData.getValue("ab2d" + i + "b");

    	if (i == 1)
    	{
    		// Diagnosis 1 is mandatory, so it is reported if any one of its three fields holds its
    		// missing value.
    		if ("99999".equals(myDI) || "9".equals(myDS) || "8".equals(myDB))
        {
    			myError = true;
    			theMessages.add(createMissingMessage("Diagnose 1 fehlt", "d1i oder d1s oder d1b"));
    			System.out.println("BasisblattArztEntlassungForm.internalCheckData() : di=" + myDI + ", ds=" + myDS + ", db=" + myDB);
        }
    	}
    	else
    	{
    		// Later diagnoses are checked only when their i field is filled. For example, i set
    		// with s equal to 9 is reported, while i equal to 99999 is skipped whatever s and b
    		// hold.
    		if (!("99999".equals(myDI)) && ("9".equals(myDS) || "8".equals(myDB)))
    		{
    			myError = true;
    			theMessages.add(createMissingMessage("Diagnose " + i + " unvollständig", "d" + i + "s oder d" + i + "b" + "di=" + myDI + ", ds=" + myDS + ", db=" + myDB));
    		}
    	}
    }

    // Ausuebung der letzten Tätigkeit?
		int myALB = getInt(myData.getValue("ab2alb"), 9);
		// ab2alb is required only for pb1bt codes 0, 1 and 3.
		if ((myBT == 0 || myBT == 1 || myBT == 3) && myALB == 9)
		{
			myError = true;
			theMessages.add(createMissingMessage("Ausübung der letzten berufl. Tätigkeit möglich?", "alb"));
		}

  	// The workload and workplace checks apply only when ab2alb is below 4, and an unanswered
  	// ab2alb defaults to 9, which skips them.
  	if (myALB < 4)
		{
  		// Arbeitsschwere
  		if (getInt(myData.getValue("ab2kas"), 9) == 9)
  		{
  			myError = true;
  			theMessages.add(createMissingMessage("Körperliche Arbeitsschwere", "kas"));
  		}

  		// Arbeitsplatz stehen
  		if (getInt(myData.getValue("ab2ast"), 9) == 9)
  		{
  			myError = true;
  			theMessages.add(createMissingMessage("Arbeiten im Stehen", "ast"));
  		}

  		// Arbeitsplatz gehen
  		if (getInt(myData.getValue("ab2age"), 9) == 9)
  		{
  			myError = true;
  			theMessages.add(createMissingMessage("Arbeiten im Gehen", "age"));
  		}

  		// Arbeitsplatz sitzen
  		if (getInt(myData.getValue("ab2asi"), 9) == 9)
  		{
  			myError = true;
  			theMessages.add(createMissingMessage("Arbeiten im Sitzen", "asi"));
  		}

      // Arbeitsorganisation
      myOk = false;
      // At least one of the three work-organisation flags must be true.
      myOk = myOk || myData.getBoolean("ab2ats");
      myOk = myOk || myData.getBoolean("ab2afs");
      myOk = myOk || myData.getBoolean("ab2ans");
      if (!myOk)
      {
      	myError = true;
  			theMessages.add(createMissingMessage("Arbeitsorganisation fehlt", "min. 1 aus ats bis ans"));
      }
  	}

    // Einschraenkungen
    myOk = false;

    int myStartIndex = myData.getNameSet().getIndex("ab2esk");
    int myEndIndex = myData.getNameSet().getIndex("ab2esf");

    // At least one boolean field from the ab2esk index up to the ab2esf index must be true.
    for (int i = myStartIndex; i <= myEndIndex; i++)
    {
    	myOk = myOk || myData.getBoolean(i);
    }

    if (!myOk)
		{
			myError = true;
			theMessages.add(createMissingMessage("Einschränkungen fehlen", "min. 1 aus esk bis esf"));
		}

		// This range of 0 to 3 includes code 2, unlike the {0,1,3} set used above.
		if (myBT >=0 && myBT <=3)
		{
			myInt = getInt(myData.getValue("ab2aab"), 9);
			if (myInt == 9)
			{
				myError = true;
				theMessages.add(createMissingMessage("Zeitlicher Umfang fehlt", "aab"));
			}
		}
	}

	protected ValueSet internalUpdateRecord(ValueSet theRecord)
	{
		ValueSet myPersonalData;
		String   myString;

		// The superclass update runs first. Then the discharge day is taken from entl_datum, but
		// only when the record has none, and finally the admission data is merged in.
		theRecord = super.internalUpdateRecord(theRecord);

		myPersonalData = getInitialData();
		if (myPersonalData != null)
		{
			// set Entlassungstag
			myString = theRecord.getValue("ab2et");
			if (myString == null)
			{
				theRecord.setValue("ab2et", myPersonalData.getValue("entl_datum"));
			}
		}

		return internalAddAb1(theRecord);
	}
}
