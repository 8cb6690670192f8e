package velrilix.gui;

import javax.swing.JFrame;

import velrilix.factory.IconFactory;

/**
 * Top-level window of the program, with the program's icon.
 */
public class MFrame extends JFrame {

    public MFrame(String title) {
        super(title);
        // Every window made from this class shows the same program icon.
        this.setIconImage(IconFactory.getIcon("velrilix").getImage());
    }
}
