/*
 * Importer variant that turns each imported record into patient values with problem domains
 * switched on. Its afterImportHook runs once in Importer.run(), after field reordering and before
 * writing, and replaces every non-null element in place with the values of a Patient built from
 * that record.
 */
package velrilix.database.importer;

import java.util.Iterator;
import java.util.Vector;

import velrilix.Configuration;
import velrilix.database.Database;
import velrilix.database.ValueSet;
import velrilix.domain.ProblemDomain;
import velrilix.domain.ProblemDomainList;
import velrilix.patient.Patient;

public class ImporterPatientsOnly extends Importer {
    public ImporterPatientsOnly(Database target) {
        super(target);
    }

    protected void afterImportHook(Vector data) {
        if (data != null && data.size() > 0) {
            for (int index = 0; index < data.size(); index++) {
                ValueSet record = (ValueSet) data.elementAt(index);
                if (record != null) {
                    String codes = record.getValue("problembereiche");
                    // domain "B" is always set
                    codes = new StringBuffer().append("B").append(codes != null ? codes : "").toString();
                    // The code field is cleared before the Patient is built, so only
                    // setDomainState carries the domains.
                    record.setValue("problembereiche", null);
                    Patient p = new Patient(record);
                    Iterator domains = ProblemDomainList.getProblemDomains().iterator();
                    while (domains.hasNext()) {
                        ProblemDomain domain = (ProblemDomain) domains.next();
                        // Codes are matched as substrings. For example, stored "AC" becomes "BAC"
                        // and enables domains coded A, B and C under Configuration's user number.
                        if (codes.indexOf(domain.getCode()) >= 0) {
                            p.setDomainState(domain.getCode(), Configuration.getUserNumber(), true);
                        }
                    }
                    data.setElementAt(p.getValues(), index);
                }
            }
        }
    }
}
