package velrilix.form.layout;

import java.awt.GridLayout;

import javax.swing.JComponent;

import velrilix.gui.MPanel;

/**
 * Eine kleine Hilfsklasse, um zwei Componenten uebereinander zu stapeln
 */
public class ComponentStack extends MPanel {

    /**
     * GridLayout(2, 1) gives both components equal height, with c1 on top.
     */
    public ComponentStack(JComponent c1, JComponent c2) {
        super();
        this.setLayout(new GridLayout(2, 1));
        add(c1);
        add(c2);
    }

}
