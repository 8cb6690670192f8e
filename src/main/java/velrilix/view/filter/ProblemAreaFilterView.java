/*
 * Edits a ProblemAreaFilter, whose value is a field name that belongs to a problem area within a
 * problem domain. The "Vorhanden" option needs only a domain and takes the field name of that
 * domain's first area. The other three options share one panel, with a domain box and an area box
 * that is refilled from the chosen domain. Choosing a label sets option 0 to 3 in registration
 * order, and updateView maps the stored field name back to its domain and area.
 */
package velrilix.view.filter;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ItemEvent;
import java.util.Iterator;
import java.util.Vector;

import velrilix.database.filter.ProblemAreaFilter;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.gui.MComboBox;
import velrilix.gui.MPanel;

public class ProblemAreaFilterView extends SingleFieldFilterView
	{

	public ProblemAreaFilterView(ProblemAreaFilter filter)
		{
		super(filter);
		mySelectExisting = new MComboBox();
		mySelectDomain = new MComboBox();
		mySelectArea = new MComboBox();
		myFilter = filter;
		myFilter.addFilterListener(this);
		for (Iterator domains = ProblemDomainList.getProblemDomains().iterator(); domains.hasNext();)
			{
			ProblemDomain domain = (ProblemDomain)domains.next();
			mySelectDomain.addItem(domain);
			mySelectExisting.addItem(domain);
			}

		mySelectDomain.addActionListener(this);
		mySelectExisting.addActionListener(this);
		mySelectArea.addActionListener(this);
		MPanel panel = new MPanel(new GridBagLayout());
		panel.setBorder(null);
		// GridBag anchor 10 is CENTER and fill 2 is HORIZONTAL; with weightx 1.0 the box stretches
		// across its cell.
		panel.add(mySelectExisting, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
		registerOption("Vorhanden", panel);
		panel = new MPanel(new GridBagLayout());
		panel.add(mySelectDomain, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
		panel.add(mySelectArea, new GridBagConstraints(1, 0, 1, 1, 1.0D, 0.0D, 10, 2, new Insets(0, 0, 0, 0), 0, 0));
		registerOption("Angefordert", panel);
		// The same panel object is registered under three labels, so these options show and edit
		// the same two boxes. Only the option number sent to the filter tells them apart.
		registerOption("Gedruckt", panel);
		registerOption("Eingegeben", panel);
		updateView();
		}

	public void itemStateChanged(ItemEvent event)
		{
		super.itemStateChanged(event);
		if (event.getStateChange() == 1)
			{
			if (event.getItem() == "Vorhanden")
				myFilter.setOption(0);
			if (event.getItem() == "Angefordert")
				myFilter.setOption(1);
			if (event.getItem() == "Gedruckt")
				myFilter.setOption(2);
			if (event.getItem() == "Eingegeben")
				myFilter.setOption(3);
			}
		}

	protected void updateFilter(Object control)
		{
		if (control == mySelectExisting)
			{
			ProblemDomain domain = (ProblemDomain)mySelectExisting.getSelectedItem();
			Vector areas = domain.getProblemAreas();
			// For a domain with no areas, firstElement throws NoSuchElementException.
			ProblemArea area = (ProblemArea)areas.firstElement();
			myFilter.setFieldName(area.getFieldName());
			} else
		if (control == mySelectDomain)
			updateSelectDomainDependencies();
		else
		if (control == mySelectArea)
			myFilter.setFieldName((String)mySelectArea.getSelectedItem());
		}

	/**
	 * Changing the domain does not write a field name by itself. It refills the area box with the
	 * domain's field names, in the domain's order, and selects the first one.
	 */
	private void updateSelectDomainDependencies()
		{
		ProblemDomain domain = (ProblemDomain)mySelectDomain.getSelectedItem();
		mySelectArea.removeAllItems();
		for (Iterator areas = domain.getProblemAreas().iterator(); areas.hasNext();)
			{
			ProblemArea area = (ProblemArea)areas.next();
			mySelectArea.addItem(area.getFieldName());
			}

		mySelectArea.setSelectedIndex(0);
		}

	public void updateView()
		{
		// With the area box's listener detached, the loads below cannot send an area back to the
		// filter. The domain box stays attached, so setting it refills the area box first, and
		// only then is the area selected.
		mySelectArea.removeActionListener(this);
		// The field may carry the table's alias (patienten.ab1); the area is the name after the dot.
		String field = myFilter.getFieldName();
		if (field != null)
			field = field.substring(field.indexOf('.') + 1);
		ProblemArea area = ProblemDomainList.getProblemAreaByFieldName(field);
		// If no area matches the field, the domain box keeps its previous selection.
		if (area != null)
			mySelectDomain.setSelectedItem(area.getDomain());
		mySelectArea.setSelectedItem(field);
		mySelectArea.addActionListener(this);
		switch (myFilter.getOption())
			{
			case 0:
				showOption("Vorhanden");
				break;

			case 1:
				showOption("Angefordert");
				break;

			case 2:
				showOption("Gedruckt");
				break;

			case 3:
				showOption("Eingegeben");
				break;
			}
		}

	private static final String myRequestedText = "Angefordert";
	private static final String myPrintedText = "Gedruckt";
	private static final String myEnteredText = "Eingegeben";
	private ProblemAreaFilter myFilter;
	private MComboBox mySelectArea;
	private MComboBox mySelectDomain;
	private MComboBox mySelectExisting;
	private static final String myExistingText = "Vorhanden";
	}
