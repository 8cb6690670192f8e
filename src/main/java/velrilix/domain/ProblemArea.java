/*
 * Describes one problem area: its table, display name, field name and an integer time value, plus
 * the domain it belongs to, which ProblemDomain.add sets. Its entry form is fetched lazily from
 * PluginViewFactory by field name and then cached.
 */
package velrilix.domain;

import velrilix.factory.PluginViewFactory;
import velrilix.form.ProblemAreaForm;

public class ProblemArea {
    private ProblemDomain myDomain;
    private String myFieldName;
    private ProblemAreaForm myForm = null;
    private String myName;
    private String myTableName;
    private int myTimeStamp;

    public ProblemArea(String table, String name, String field, int time) {
        this.myName = name;
        this.myFieldName = field;
        this.myDomain = null;
        this.myTimeStamp = time;
        this.myForm = null;
        this.myTableName = table;
    }

    public ProblemDomain getDomain() {
        return this.myDomain;
    }

    public String getFieldName() {
        return this.myFieldName;
    }

    /**
     * Synchronized so concurrent first calls fetch the view once; a null result is not cached, so
     * the next call asks the factory again.
     */
    public synchronized ProblemAreaForm getForm() {
        if (this.myForm == null) {
            this.myForm = (ProblemAreaForm) PluginViewFactory.getPluginView(this.myFieldName);
        }
        return this.myForm;
    }

    public String getName() {
        return this.myName;
    }

    public String getTableName() {
        return this.myTableName;
    }

    public int getTime() {
        return this.myTimeStamp;
    }

    public void setForm(ProblemAreaForm form) {
        this.myForm = form;
    }

    void setProblemDomain(ProblemDomain domain) {
        this.myDomain = domain;
    }
}
