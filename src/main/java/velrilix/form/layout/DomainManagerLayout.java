/*
 * Lays out the screen for choosing problem areas and requesting printouts for a patient.
 * prepareLayout creates a DomainManagerLayoutInstance first and places its tree in a scroll pane,
 * then adds a heading and three explanatory texts above the tree and an icon legend below it. The
 * same instance is returned, so callers reach the tree nodes and their events through it rather
 * than through this layout.
 */
package velrilix.form.layout;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;

import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MTextDisplay;

/**
 * GridBagLayout for domain/area selection
 */
public class DomainManagerLayout extends GridBagSectionLayout {
	
    protected LayoutInstance prepareLayout(boolean forPrint) {
        DomainManagerLayoutInstance inst = new DomainManagerLayoutInstance();

        JScrollPane scroller = new JScrollPane(inst.getTree());
        // Horizontal scrolling is turned off, so long node labels are cut at the pane's width
        // instead of widening the view.
        scroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);

        int col = 0;
        int line = 0;

        // HEADLINE
        super.addSpace(8);
        add(col, line++, new BoldText("Wählen Sie die Problembereiche und Druckanforderungen:", SwingConstants.LEFT));

        // The three texts explain the checkbox, printer and disk icons, the automatic print
        // request on activation and the right-click context menu.
        add(col, line++, new MTextDisplay("Im Problembereich-Manager können Sie den Status aller Modulbögen für einen Patienten verwalten. "
                + "Die Modulbögen sind nach Problembereichen geordnet, zu jedem Modulbogen wird angezeigt, ob er für den Ausdruck "
                + "angefordert (Haken), bereits ausgedruckt (Drucker) oder bereits eingegeben wurde (Diskette).",'P',forPrint));
        add(col, line++, new MTextDisplay("Wenn Sie einen Problembereich für den Patienten aktivieren werden automatisch "
                + "alle Aufnahme-Bögen für den Ausdruck angefordert. Problembereiche, für deren Modulbögen bereits Daten "
                + "eingegeben wurden, können nicht mehr deaktiviert werden.",'P',forPrint));
        add(col, line++, new MTextDisplay("Die rechte Maustaste öffnet ein Kontext-Menü, mit dem die Problembereiche schnell "
                + "geöffnet/geschlossen werden können.",'P',forPrint));

        
        super.addSpace(8);

        // The scroll pane is the only element added with weights of 1.0, so it is the row that
        // takes up extra space when the panel grows.
        add(col, line++, 1, 1, 1.0, 1.0, scroller, 10, 1, new Insets(0, 0, 0, 0), 0, 0);

        // Legend rows use the same icon keys as the tree, so they match what each node shows.
        add(col, line++, new JLabel("Problembereich auswählen / Druckanforderung stellen", IconFactory.getIcon("checkbox"),
                SwingConstants.LEFT));
        add(col, line++, new JLabel("Der Bogen wurde bereits ausgedruckt", IconFactory.getIcon("print"), SwingConstants.LEFT));
        add(col, line++, new JLabel("Der Bogen wurde in der Datenbank gespeichert", IconFactory.getIcon("save"),
                SwingConstants.LEFT));

        return inst;
    }

}
