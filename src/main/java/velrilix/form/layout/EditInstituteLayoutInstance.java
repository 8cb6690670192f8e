package velrilix.form.layout;

import java.util.Vector;

/**
 * redirect constructor of ConcreteLayoutInstance
 * used in EditInstituteLayout
 */
class EditInstituteLayoutInstance extends ConcreteLayoutInstance {

    /**
     * @param input  Vector of elements to be used for managing of GUI and input
     */
    public EditInstituteLayoutInstance(Vector input) {
        // Adds nothing to the parent class. Its only purpose is to give this layout its own
        // instance type.
        super(input);
     
    }
}
