package velrilix.form.input;

import java.awt.Dimension;

import javax.swing.JComponent;

/**
 * This input class refers to a specific field. If its value contains the
 * cited code kept in this object, the cited component is made visible.
 * Otherwise the ui component becomes invisible and has a minimum size of
 * zero.
 */
public class ShowComponentOnDomain implements InputElement {

	/** the code whose occurrence in the value makes the component visible */
	private String myCode;
	/** the component whose visibility is affected by the ui field's content */
	private JComponent myComponent;
	private String myFieldName;

	/**
	 * Creates an object with a code and the component to show or hide.
	 */
	public ShowComponentOnDomain(String value, String code, JComponent comp) {
		myFieldName = value;
		myCode = code;
		myComponent = comp;
	}

	public JComponent getComponent() {
		return null;
	}

	public String getFieldName() {
		return myFieldName;
	}

	public JComponent getQuickComponent() {
		return null;
	}

	public String getValue() {
		return null;
	}

	public boolean isEditable() {
		return false;
	}

	public void setEditMode(boolean editMode) {
		// do nothing
	}

	public void setValue(String value) {
		// A null value hides the component. A null code would throw as soon as the value is
		// non-null.
		boolean visible = value != null && (value.indexOf(myCode) >= 0);
		myComponent.setVisible(visible);
		myComponent.revalidate();
		// A hidden component gets a minimum size of zero so the layout leaves no gap for it; a
		// shown one takes its minimum from its content again, which is filled after this value.
		myComponent.setMinimumSize(visible ? null : new Dimension(0, 0));
	}
}
