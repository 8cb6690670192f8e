/*
 * Joins the patient's discharge record with the same patient's admission record. The constructor
 * builds a filter on aufn_nr plus institute, and a combined name set with the discharge fields
 * first and the admission fields after. internalAddPb1 looks up the admission row for the record's
 * number and copies both records into that set. Both getPrintRecord and internalUpdateRecord
 * return the result.
 */
package velrilix.form;

import velrilix.database.MultipleRecordsException;
import velrilix.database.NameSet;
import velrilix.database.NoRecordsException;
import velrilix.database.Table;
import velrilix.database.TableFactory;
import velrilix.database.ValueSet;
import velrilix.database.filter.ComposedFilter;
import velrilix.database.filter.InstituteFilter;
import velrilix.database.filter.IntegerFilter;
import velrilix.domain.ProblemArea;
import velrilix.form.layout.Layout;

public class BasisblattPatientEntlassungForm extends ProblemAreaForm
{
	private Table       tPb1;

	private IntegerFilter myAdmissionFilter;
	private ComposedFilter   myFilter;

	/**
	 * This is one reused set: every merge overwrites it and returns this same instance, so an
	 * earlier caller's result changes with the next merge.
	 */
	private ValueSet        myCombinedValues;

	public BasisblattPatientEntlassungForm(ProblemArea theArea, TableFactory theFactory, Layout theLayout)
	{
		super(theArea, theFactory, theLayout);

		myAdmissionFilter = new IntegerFilter("aufn_nr");
		myFilter = new ComposedFilter();

		tPb1 = theFactory.getTable("basisblatt_patient_aufnahme");

		// create filter
		myAdmissionFilter.setOption(0);
		myAdmissionFilter.setCompareType(1);
		myFilter.addFilter(myAdmissionFilter);
		myFilter.addFilter(new InstituteFilter("instituts_nr"));
		myFilter.setEnabled(true);

		// get fields of basisblatt zr + pb1 and create valueset
		NameSet myBzrNameSet = theFactory.getTable(theArea.getTableName()).getFields();
		NameSet myPb1NameSet = tPb1.getFields();
		NameSet myDataNameSet = new NameSet(myBzrNameSet.getNameNumber() + myPb1NameSet.getNameNumber());
		// create combined name set
		for (int i = 0; i < myBzrNameSet.getNameNumber(); i++)
		{
			myDataNameSet.setName(i, myBzrNameSet.getName(i));
		}
		for (int i = 0; i < myPb1NameSet.getNameNumber(); i++)
		{
			myDataNameSet.setName(i + myBzrNameSet.getNameNumber(), myPb1NameSet.getName(i));
		}
		myCombinedValues = myDataNameSet.createValueSet();
	}

	protected ValueSet getPrintRecord()
	{
		return internalAddPb1(getRecord());
	}
	
	private ValueSet internalAddPb1(ValueSet theRecord)
	{
		try
		{
			ValueSet myPb1Data;
			int      myAdmissionNumber;

			// A non-numeric aufn_nr, no matching row or several matching rows are only logged, and
			// in each case the record is returned without admission fields.
			myAdmissionNumber = Integer.parseInt(theRecord.getValue("aufn_nr"));
			myAdmissionFilter.setCompare(myAdmissionNumber);
			myPb1Data = tPb1.getSecureRecord(myFilter);
			// create combined value set
			myCombinedValues.setValues(theRecord);
			NameSet myPb1Names = myPb1Data.getNameSet();
			for (int i = 0; i < myPb1Data.getValueNumber(); i++)
			{
				// Values are set by name, so a field named in both tables ends up with the
				// admission value.
				myCombinedValues.setValue(myPb1Names.getName(i), myPb1Data.getValue(i));
			}
			// The number is written back as the parsed int, so 012 becomes 12.
			myCombinedValues.setValue("aufn_nr", Integer.toString(myAdmissionNumber));
			theRecord = myCombinedValues;
		}
		catch (NumberFormatException nfe)
		{
			// ignore it; record won't be updated with basisblatt patient aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : cannot parse " + theRecord.getValue("aufn_nr") + " to int");
		}
		catch (NoRecordsException nre)
		{
			// ignore it; record won't be updated with basisblatt patient aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : no records for aufn_nr=" + theRecord.getValue("aufn_nr") + " and institute=" + theRecord.getValue("instituts_nr"));
		}
		catch (MultipleRecordsException mre)
		{
			// ignore it; record won't be updated with basisblatt patient aufnahme
			System.out.println("BasisblattPatientEntlassungForm.internalUpdateRecord(...) : multiple records for aufn_nr=" + theRecord.getValue("aufn_nr") + " and institute=" + theRecord.getValue("instituts_nr"));
		}
		return theRecord;
	}

	protected ValueSet internalUpdateRecord(ValueSet theRecord)
	{
		// The superclass update runs before the merge, so the merge sees its changes.
		theRecord = super.internalUpdateRecord(theRecord);

		return internalAddPb1(theRecord);
	}
}
