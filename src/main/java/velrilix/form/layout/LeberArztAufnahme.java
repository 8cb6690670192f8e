/*
 * Multi-section layout bound to a ProblemArea whose only section is LeberArztAufnahmePage1.
 */
package velrilix.form.layout;

import velrilix.domain.ProblemArea;

public class LeberArztAufnahme
extends ProblemAreaMultiSectionLayout {

    public LeberArztAufnahme (ProblemArea area) {
    	super (area);
    	addSection (new LeberArztAufnahmePage1 ());
	}
}
