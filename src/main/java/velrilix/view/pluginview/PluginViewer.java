package velrilix.view.pluginview;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import velrilix.Configuration;

/**
 * Tabbed pane that shows the views of one PluginViewSource at a time, filtered by admin rights.
 */
public class PluginViewer extends JTabbedPane implements ChangeListener
	{
		
		// Ansichten
		private PluginView[] myViews;

		// Zeiger auf die aktuelle Ansicht
		private PluginView myCurrentView;

		// Daten-Provider
		private PluginViewSource mySource;

		public PluginViewer()
			{
				super();

				// Fenster-Layout
				setTabPlacement(JTabbedPane.TOP);

				// Keine Ansichten 
				myViews = new PluginView[0];
				myCurrentView = null;
				mySource = null;
				
				// Fenster soll auf Änderungen reagieren
				addChangeListener(this);
			}

		// Fügt die Ansicht in die Tabs ein und liest grundlegende Daten
		private void addView(PluginView theView)
			{
				// Views marked admin-only are skipped for non-admins, so tab indexes can differ
				// from indexes in myViews; stateChanged finds the view by its component.
				boolean isAdmin = Configuration.isAdmin();
				if (theView != null && (isAdmin || !theView.isOnlyForAdmin()))
				  addTab(theView.getTabName(), theView.getTabIcon(), theView.getComponent());
			}

		// Schließt die Ansichten und entfernt die Fenster.
		private boolean closeViews()
			{
				// A true result from any view stops the loop; later views are not asked and all
				// tabs stay in place.
				boolean veto = false;
				if (myViews != null)
					for (int i = 0; i < myViews.length; i++)
						if (myViews[i] != null)
							{
								veto = myViews[i].closeView();
								if (veto)
									break;
							}

				// Fenster entfernen
				if (!veto)
					{
						// The views are closed above, so the current one is dropped before
						// removeAll fires a change event; stateChanged then closes nothing, sees
						// a negative index and returns early.
						myCurrentView = null;
						removeAll();
					}
				
				// Returns true when some view refused to close, in which case nothing was removed.
				return veto;
			}

		// Neuer Daten-Provider
		public void setSource(PluginViewSource theSource)
			{
				// Keine Änderung?
				if (theSource == mySource)
					return;
					
				// If a view vetoes, the old source and its tabs stay and the new source is
				// ignored.
				boolean veto = closeViews();

				// Änderungen übernehmen
				if (!veto)
					{
						mySource = theSource;

						// Ansichten bestimmen
						myViews = mySource != null ? mySource.getViews() : new PluginView[0];
						// A source may return null, which is treated as no views.
						if (myViews == null)
							myViews = new PluginView[0];

						// Ansichten einfügen
						for (int i = 0; i < myViews.length; i++)
							addView(myViews[i]);
					}
			}

		// Fügt einzelne Ansicht
		public void setView(PluginView theView)
			{
				// Unlike setSource, this does not skip a repeated call with the same view.
				boolean veto = closeViews();

				// Änderungen übernehmen
				if (!veto)
					{
						// Clearing the source makes a later setSource with the former source
						// reload it.
						mySource = null;
						myViews = new PluginView[1];
						myViews[0] = theView;
						addView(theView);
					}
			}

		// Tab-Änderungs-Ereignis
		public void stateChanged(ChangeEvent theEvent)
			{
				// Ansicht schließen; verweigert sie das, bleibt ihr Tab gewählt
				if (myCurrentView != null && myCurrentView.closeView())
					{
						removeChangeListener(this);
						setSelectedComponent(myCurrentView.getComponent());
						addChangeListener(this);
						return;
					}

				// Neue Ansicht bestimmen: die Ansicht, deren Komponente im gewählten Tab liegt,
				// da null- und Admin-Ansichten keinen Tab haben
				int index = 0;
				while (myViews != null && index < myViews.length
						&& (myViews[index] == null || myViews[index].getComponent() != getSelectedComponent()))
					index++;
				if (myViews == null || index >= myViews.length)
					return;

				// alle Ansichten ausblenden 
					for (int i = 0; i < myViews.length; i++)
						if (myViews[i] != null)
							myViews[i].getComponent().setVisible(false);

				// Ansicht öffnen
					myViews[index].openView();
					myViews[index].getComponent().setVisible(true);
				
				// Zeiger für Verwaltung
					myCurrentView = myViews[index];
			}
	}
