/*
 * Edits a DateFilter through four choices in the shared selection box: today, a period back from
 * now, a single date with a comparison, and a range between two dates. Each choice is a small
 * panel registered under its label. Picking a label sets the filter's option number (Heute 0, Vor
 * 1, Datum: 2, Zwischen 3), and edits in a panel's controls reach the filter through updateFilter.
 * updateView works in the other direction: it loads the filter's values into the controls of the
 * active option and selects that option's label.
 */
package velrilix.view.filter;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ItemEvent;
import java.text.DateFormat;
import java.util.Calendar;

import javax.swing.JLabel;

import velrilix.database.filter.DateFilter;
import velrilix.gui.MComboBox;
import velrilix.gui.MDateField;
import velrilix.gui.MIntegerField;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;

public class DateFilterView extends SingleFieldFilterView
	{

	public DateFilterView(DateFilter filter)
		{
		super(filter);
		myPeriodLength = new MIntegerField(2);
		mySelectPointType = new MComboBox();
		myPointDate = new MDateField(6);
		myFromDate = new MDateField(6);
		myUntilDate = new MDateField(6);
		myFilter = filter;
		myFilter.addFilterListener(this);
		// Date style 1 is DateFormat.LONG in the default locale. The text is fixed when the view
		// is built.
		MLabel myToday = new MLabel((new StringBuffer()).append("am ").append(DateFormat.getDateInstance(1).format(Calendar.getInstance().getTime())).toString(), 0);
		registerOption("Heute", myToday);
		MPanel myPanelPeriod = new MPanel(new FlowLayout(1, 2, 0));
		// updateFilter passes the selected index to the filter, not the text, so the order of
		// these items sets the values sent: min. 0, genau 1, max. 2.
		mySelectPeriodType.addItem("min.");
		mySelectPeriodType.addItem("genau");
		mySelectPeriodType.addItem("max.");
		mySelectPeriodType.addActionListener(this);
		myPanelPeriod.add(mySelectPeriodType);
		myPeriodLength.setDisabledTextColor(Color.black);
		myPeriodLength.addActionListener(this);
		myPanelPeriod.add(myPeriodLength);
		// The unit index works the same way: Tagen 0, Wochen 1, Monaten 2, Jahren 3.
		mySelectPeriodUnit.addItem("Tagen");
		mySelectPeriodUnit.addItem("Wochen");
		mySelectPeriodUnit.addItem("Monaten");
		mySelectPeriodUnit.addItem("Jahren");
		mySelectPeriodUnit.addActionListener(this);
		myPanelPeriod.add(mySelectPeriodUnit);
		registerOption("Vor", myPanelPeriod);
		MPanel myPanelPoint = new MPanel(new FlowLayout(1, 2, 0));
		// Sent as point type 0 to 4, in the order the items are added.
		mySelectPointType.addItem("Vor dem");
		mySelectPointType.addItem("Vor / am");
		mySelectPointType.addItem("Am");
		mySelectPointType.addItem("Nach / am");
		mySelectPointType.addItem("Nach dem");
		mySelectPointType.addActionListener(this);
		myPanelPoint.add(mySelectPointType);
		myPointDate.addActionListener(this);
		myPanelPoint.add(myPointDate);
		registerOption("Datum:", myPanelPoint);
		MPanel myPanelBounds = new MPanel(new FlowLayout(1, 2, 0));
		myPanelBounds.add(new JLabel("dem "));
		myPanelBounds.add(myFromDate);
		myFromDate.addActionListener(this);
		myPanelBounds.add(new JLabel(" und "));
		myPanelBounds.add(myUntilDate);
		myUntilDate.addActionListener(this);
		registerOption("Zwischen", myPanelBounds);
		updateView();
		}

	public void itemStateChanged(ItemEvent event)
		{
		super.itemStateChanged(event);
		// State 1 is ItemEvent.SELECTED, so the deselect event for the old label is ignored. The
		// == tests succeed because the labels were registered from the same interned string
		// literals.
		if (event.getStateChange() == 1)
			{
			if (event.getItem() == "Datum:")
				myFilter.setOption(2);
			if (event.getItem() == "Vor")
				myFilter.setOption(1);
			if (event.getItem() == "Zwischen")
				myFilter.setOption(3);
			if (event.getItem() == "Heute")
				myFilter.setOption(0);
			}
		}

	/**
	 * Receives the control that fired, through the superclass actionPerformed. At most one branch
	 * applies, and it copies that control's current value into the filter. For example, choosing
	 * "Monaten" sends index 2 to setPeriodUnit.
	 */
	protected void updateFilter(Object control)
		{
		if (control == mySelectPeriodType)
			myFilter.setPeriodType(mySelectPeriodType.getSelectedIndex());
		else
		if (control == mySelectPeriodUnit)
			myFilter.setPeriodUnit(mySelectPeriodUnit.getSelectedIndex());
		else
		if (control == myPeriodLength)
			myFilter.setPeriodLength(myPeriodLength.getIntValue());
		else
		if (control == mySelectPointType)
			myFilter.setPointType(mySelectPointType.getSelectedIndex());
		else
		if (control == myPointDate)
			myFilter.setPointDate(myPointDate.getDate());
		else
		if (control == myFromDate)
			myFilter.setBoundsFrom(myFromDate.getDate());
		else
		if (control == myUntilDate)
			myFilter.setBoundsUntil(myUntilDate.getDate());
		}

	public void updateView()
		{
		myFilter.setEventCollection(true);
		// Only the controls of the active option are loaded, and the others keep what they last
		// showed. An option outside 0 to 3 changes no control and selects no label.
		switch (myFilter.getOption())
			{
			case 0:
				showOption("Heute");
				break;

			case 1:
				mySelectPeriodType.setSelectedIndex(myFilter.getPeriodType());
				myPeriodLength.setText(Integer.toString(myFilter.getPeriodLength()));
				mySelectPeriodUnit.setSelectedIndex(myFilter.getPeriodUnit());
				showOption("Vor");
				break;

			case 2:
				mySelectPointType.setSelectedIndex(myFilter.getPointType());
				myPointDate.setDate(myFilter.getPointDate());
				showOption("Datum:");
				break;

			case 3:
				myFromDate.setDate(myFilter.getBoundsFrom());
				myUntilDate.setDate(myFilter.getBoundsUntil());
				showOption("Zwischen");
				break;
			}
		myFilter.setEventCollection(false);
		}

	private static final String myBoundsText = "Zwischen";
	private DateFilter myFilter;
	private MDateField myFromDate;
	private static final String myPeriodText = "Vor";
	private MComboBox mySelectPeriodType = new MComboBox();
	private MComboBox mySelectPeriodUnit = new MComboBox();
	private MComboBox mySelectPointType;
	private MDateField myUntilDate;
	private MIntegerField myPeriodLength;
	private static final String myPointText = "Datum:";
	private MDateField myPointDate;
	private static final String myTodayText = "Heute";
	}
