package velrilix.form.layout;

import java.util.Vector;

/**
 * Instanz eines Layouts
 *
 * Dient im Moment nur dazu, Eingabelemente als REferenz
 * zurueckzuliefern.
 */
public class ConcreteLayoutInstance
        implements LayoutInstance {

    /**
     * LayoutInstanz. Liste von InputElements, die
     * dadurch fuer die eigentliche Formularanzeige verwendet
     * werden.
     */
    private Vector myInputElements;

    /**
     * Default constructor
     */
    public ConcreteLayoutInstance() {
        myInputElements = new Vector();
    }

    /**
     * Constructs an instancae with the given input elements
     * @param input Vector, may be null (an empty Vector is used then)
     */
    public ConcreteLayoutInstance(Vector input) {
        // A null argument becomes an empty Vector, so getInputElements never returns null; a
        // non-null Vector is kept as is, not copied.
        myInputElements = (input != null ? input : new Vector());
    }

    /**
     * Fuegt die angegebenen Eingabeelemente hinzu
     * @param input Vector
     */
    public void addInputElements(Vector input) {
        // Appends to the held Vector, so any caller sharing it sees the change.
        myInputElements.addAll(input);
    }

    /*
     * INTERFACE LayoutInstance
     */

    public Vector getInputElements() {
        // Returns the internal Vector itself; changes by the caller affect this instance.
        return myInputElements;
    }

}
