/*
 * Builds a selection form with one check box per problem domain, taken from the static
 * ProblemDomainList.getProblemDomains(). Each box appears right-aligned in column 0 with its
 * domain name as a label in column 2. Boxes go into both the input vector and a separate box
 * vector, and the returned instance exposes that separate vector.
 */
package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLabel;

import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.form.input.InputCheckBox;

public class SelectProblemDomainLayout extends GridBagSectionLayout {
	private ProblemDomainList myDomainList;
	
	public SelectProblemDomainLayout(ProblemDomainList domainList) {
		myDomainList = domainList;
	}
	
	/** Lays out one check box per problem domain.
	 */
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();  // contains evaluated input elements
		Vector myDomainBoxes = new Vector();
		
		int line = 0;
		
		Iterator domains = ProblemDomainList.getProblemDomains().iterator();
		while(domains.hasNext()) {
			ProblemDomain domain = (ProblemDomain)domains.next();
			InputCheckBox domainBox = new InputCheckBox(domain.getName(), "", null, null, true);
			myInputElements.add(domainBox);
			myDomainBoxes.add(domainBox);

			add(0, line, domainBox.getComponent(), GridBagConstraints.EAST);
			add(2, line, new JLabel(domain.getName()));
			line++;
		}
		return new SelectProblemDomainLayoutInstance(myInputElements, myDomainBoxes);
	} 

}
