/*
 * Discharge page 1, stacking the general section above the organ section.
 */
package velrilix.form.layout;

public class LeberArztEntlassungPage1 extends MultiSectionLayout {

    public LeberArztEntlassungPage1() {
        addSection(new LeberArztEntlassungPage1General());
        addSection(new LeberArztEntlassungPage1Organ());
    }

}
