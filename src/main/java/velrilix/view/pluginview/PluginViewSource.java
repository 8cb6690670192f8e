package velrilix.view.pluginview;

//===============================================================================================
// Schnittstellen
//===============================================================================================

/*	Zeigt an, daß eine Ansichtsklasse ihre Ansichten bereitstellt.
 * 	Wenn die Liste der Ansichten vom PluginViewer angefragt 
 *	wird, so werden die Ansichten nicht gleich erzeugt, sondern 
 *	sie fragt den Provider (Source), der die Ansichtsklassen verwaltet.
 *	Das ermöglicht, daß die Ansichtsklasse die Datensätze. Der Vorteil
 *	ist, daß nur die Daten aktualisiert werden müssen.
 */

 public interface PluginViewSource
	{
		// Liste von Ansichten
		PluginView[] getViews();

		// Anzahl von Ansichten
		int getViewNumber();
	}
