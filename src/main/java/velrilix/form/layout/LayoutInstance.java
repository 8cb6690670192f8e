package velrilix.form.layout;

import java.util.Vector;

/**
 * Information is connected with the form and the user's modifications.
 *
 * @see Layout
 */

public interface LayoutInstance {
	/**
	 * Instances gather the form's input elements so callers can read and store the user's entries.
	 */
	public void addInputElements (Vector list);
	public Vector getInputElements ();
}
