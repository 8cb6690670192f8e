/*
 * Edits an IntegerFilter in one of two ways: a one-sided comparison (a <, = or > operator and one
 * number), or a range from one number to another. Choosing a label sets the filter option
 * (Einseitig: 0, Von 1). Changes to the fields and the operator box go to the filter through
 * updateFilter. updateView loads all four controls from the filter before it selects the label of
 * the current option.
 */
package velrilix.view.filter;

import java.awt.FlowLayout;
import java.awt.event.ItemEvent;

import javax.swing.JLabel;

import velrilix.database.filter.IntegerFilter;
import velrilix.gui.MComboBox;
import velrilix.gui.MIntegerField;
import velrilix.gui.MPanel;

public class IntegerFilterView extends SingleFieldFilterView
	{

	public IntegerFilterView(IntegerFilter filter)
		{
		super(filter);
		myCompareOption = new MComboBox();
		myCompareInput = new MIntegerField(6);
		myFromInput = new MIntegerField(6);
		myToInput = new MIntegerField(6);
		myFilter = filter;
		MPanel myComparePanel = new MPanel(new FlowLayout(1, 2, 0));
		// The operator's index is stored as the compare type: < is 0, = is 1, > is 2.
		myCompareOption.addItem("<");
		myCompareOption.addItem("=");
		myCompareOption.addItem(">");
		myComparePanel.add(myCompareOption);
		myComparePanel.add(myCompareInput);
		registerOption("Einseitig:", myComparePanel);
		MPanel myBetweenPanel = new MPanel(new FlowLayout(1, 2, 0));
		myBetweenPanel.add(myFromInput);
		myBetweenPanel.add(new JLabel(" bis "));
		myBetweenPanel.add(myToInput);
		registerOption("Von", myBetweenPanel);
		myCompareOption.addActionListener(this);
		myCompareInput.addActionListener(this);
		myFromInput.addActionListener(this);
		myToInput.addActionListener(this);
		updateView();
		}

	public void itemStateChanged(ItemEvent event)
		{
		super.itemStateChanged(event);
		// Only the selection half of the change is handled. Labels are matched by identity with
		// the literals registered in the constructor.
		if (event.getStateChange() == 1)
			{
			if (event.getItem() == "Einseitig:")
				myFilter.setOption(0);
			if (event.getItem() == "Von")
				myFilter.setOption(1);
			}
		}

	protected void updateFilter(Object control)
		{
		if (control == myCompareInput)
			myFilter.setCompare(myCompareInput.getIntValue());
		else
		if (control == myFromInput)
			myFilter.setBetweenFrom(myFromInput.getIntValue());
		else
		if (control == myToInput)
			myFilter.setBetweenTo(myToInput.getIntValue());
		else
		if (control == myCompareOption)
			myFilter.setCompareType(myCompareOption.getSelectedIndex());
		}

	/**
	 * The controls of both panels are loaded whatever the option is, so switching labels later
	 * shows the values the filter has stored. An option other than 0 or 1 selects no label.
	 */
	protected void updateView()
		{
		myCompareInput.setIntValue(myFilter.getCompare());
		myFromInput.setIntValue(myFilter.getBetweenFrom());
		myToInput.setIntValue(myFilter.getBetweenTo());
		myCompareOption.setSelectedIndex(myFilter.getCompareType());
		switch (myFilter.getOption())
			{
			case 0:
				showOption("Einseitig:");
				break;

			case 1:
				showOption("Von");
				break;
			}
		}

	private static final String myBetweenText = "Von";
	private MIntegerField myCompareInput;
	private MComboBox myCompareOption;
	private static final String myCompareText = "Einseitig:";
	private IntegerFilter myFilter;
	private MIntegerField myFromInput;
	private MIntegerField myToInput;
	}
