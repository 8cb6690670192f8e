package velrilix.view.pluginview;

import javax.swing.Icon;
import javax.swing.JComponent;

import velrilix.database.ValueSet;

/**
 * One tab in PluginViewer; closeView returning true vetoes switching away.
 */
public interface PluginView
	{
		// Tab-Beschriftung
		String getTabName();
		
		/**
		 * May be null; the tab is then shown without an icon.
		 */
		Icon getTabIcon();

		// Ansicht nur für den Administrator?
		boolean isOnlyForAdmin();

		// Komponente, die im PluginViewer angezeigt werden soll
		JComponent getComponent();

		// Aktualisiere Daten
		void setData(ValueSet theData);

		// Bei Aktivierung einer Ansicht kann hier z.B. ein Focus auf das Komponentengen erstgt
		// werden.
		void openView();

		// Hier können Daten gesichert und die Ansicht geschlossen werden, bevor eine
		// weitere Ansichtsklasse aktiviert werden kann
		boolean closeView();
	
	}
