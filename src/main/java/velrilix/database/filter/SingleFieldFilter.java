/*
 * Extends the filter contract with one named database field, a property name, a description, a
 * type tag, and persistence through the value chain reader and writer.
 */
package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;

public interface SingleFieldFilter extends Filter {

	public String getDescription();

	public String getFieldName();

	public String getFilterType();

	public String getPropertyName();

	public void read(ValueChainReader in);

	public void setDescription(String description);

	public void setFieldName(String fieldName);

	public void setPropertyName(String propertyName);

	public void write(ValueChainWriter out);
}
