/*
 * Layout instance that passes the input elements to its superclass and also returns the domain box
 * vector unchanged.
 */
package velrilix.form.layout;

import java.util.Vector;

public class SelectProblemDomainLayoutInstance extends ConcreteLayoutInstance {
	private Vector myDomainBoxes;
	
	public SelectProblemDomainLayoutInstance(Vector input, Vector domainBoxes) {
		super(input);
		myDomainBoxes = domainBoxes;
	}
	
	public Vector getDomainBoxes() {
		return myDomainBoxes;
	}
}
