/*
 * One multi-section page made of three sections, added in order: Liver, Pankreas, then Gall.
 */
package velrilix.form.layout;

public class LeberArztAufnahmePage1
extends MultiSectionLayout {

    public LeberArztAufnahmePage1 () {
    	super ();
    	addSection (new LeberArztAufnahmePage1Liver ());
    	addSection (new LeberArztAufnahmePage1Pankreas ());
    	addSection (new LeberArztAufnahmePage1Gall ());
	}
}
