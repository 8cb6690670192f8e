/*
 * Tests one status flag in a bit-coded field: each option selects one bit, and produceWhere yields
 * a condition that the field has that bit set. The condition text is cached and rebuilt only after
 * the option, the field name or the read state changes. check passes every value, so the test
 * exists only in the produced condition.
 */
package velrilix.database.filter;

import velrilix.database.ValueChainReader;
import velrilix.database.ValueChainWriter;
import velrilix.view.filter.FilterView;
import velrilix.view.filter.ProblemAreaFilterView;

public class ProblemAreaFilter extends ConcreteSingleFieldFilter {

	public static final int OPTION_ENTERED = 3;
	public static final int OPTION_EXISTS = 0;
	public static final int OPTION_PRINTED = 2;

	public static final int OPTION_REQUESTED = 1;
	public static final String TYPE = "Area";

	private int myOption;
	/**
	 * Set whenever myWhere may be stale; cleared after produceWhere rebuilds it.
	 */
	private boolean myRebuild;
	private String myWhere;

	public ProblemAreaFilter(String field) {
		this(field, OPTION_REQUESTED);
	}

	public ProblemAreaFilter(String field, int option) {
		super(field);

		myOption = option;
		myRebuild = true;
		myWhere = null;
	}

	protected boolean check(String value) {
		return true;
	}

	public FilterView createDefaultView() {
		return new ProblemAreaFilterView(this);
	}

	public String getFilterType() {
		return TYPE;
	}

	public int getOption() {
		return myOption;
	}

	/**
	 * Only the option is stored; no change is fired here.
	 */
	protected void internalRead(ValueChainReader in) {
		myOption = in.readInt();
		myRebuild = true;
	}

	protected void internalWrite(ValueChainWriter out) {
		out.writeInt(myOption);
	}

	/**
	 * With field "area" and OPTION_PRINTED the result is ((area & 4) > 0).
	 */
	protected String produceWhere() {
		if (myRebuild) {
			StringBuffer result = new StringBuffer("((");

			result.append(super.getFieldName());
			result.append(" & ");

			// each option tests its own bit of the field
			switch (myOption) {
			case OPTION_EXISTS:
				result.append("1");
				break;
			case OPTION_REQUESTED:
				result.append("2");
				break;
			case OPTION_PRINTED:
				result.append("4");
				break;
			case OPTION_ENTERED:
				result.append("8");
				break;
			}

			result.append(") > 0)");

			myWhere = result.toString();
			myRebuild = false;
		}

		return myWhere;
	}

	/**
	 * The flag is set before delegating so that the cached condition picks up the new field name.
	 */
	public void setFieldName(String field) {
		myRebuild = true;
		super.setFieldName(field);
	}

	public void setOption(int option) {
		if (option != myOption) {
			myOption = option;
			myRebuild = true;

			fireFilterChanged();
		}
	}
}
