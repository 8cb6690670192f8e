/*
 * The contract each filter editor offers: the Swing component to embed and the filter it edits.
 */
package velrilix.view.filter;

import javax.swing.JComponent;

import velrilix.database.filter.Filter;

public interface FilterView
	{

	public abstract JComponent getComponent();

	public abstract Filter getFilter();
	}
