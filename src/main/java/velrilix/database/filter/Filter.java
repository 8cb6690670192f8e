/*
 * Contract for a record filter that yields where and order clause strings, can be switched on or
 * off, can be applied to a record vector, and can create a view.
 */
package velrilix.database.filter;

import java.util.Vector;

import velrilix.database.filter.event.FilterSubject;
import velrilix.view.filter.FilterView;

public interface Filter extends FilterSubject {

	public void apply(Vector records);

	public FilterView createDefaultView();

	public String getOrder();

	public String getWhere();

	public boolean isEnabled();

	public void setEnabled(boolean enabled);
}
