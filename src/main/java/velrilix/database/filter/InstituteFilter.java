/*
 * Restricts records to those whose field holds the institute number from Configuration, either by
 * parsing a record value in check or by producing a field=number condition; it has no state of its
 * own to persist.
 */
package velrilix.database.filter;

import velrilix.Configuration;
import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.InstituteFilterView;

public class InstituteFilter extends ConcreteSingleFieldFilter {

	public static final String TYPE = "Institute";

	public InstituteFilter(String field) {
		super(field);
	}

	/**
	 * Values that are not a decimal integer, such as an empty string, fail the filter instead of
	 * throwing.
	 */
	protected boolean check(String value) {
		try {
			int val = Integer.parseInt(value);

			return val == Configuration.getInstituteNumber();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public FilterView createDefaultView() {
		return new InstituteFilterView(this);
	}

	public String getFilterType() {
		return TYPE;
	}

	protected void internalRead(ValueChainReader in) {
		// nothing to do
	}

	protected void internalWrite(ValueChainWriter out) {
	}

	/**
	 * With field "inst" and configured number 7 this yields inst=7; the number is read again on
	 * every call.
	 */
	protected String produceWhere() {
		StringBuffer result = new StringBuffer(getFieldName());

		result.append("=");
		result.append(Integer.toString(Configuration.getInstituteNumber()));

		return result.toString();
	}
}
