/*
 * Offers the available connections of one type in a combo box, with a structure-check checkbox
 * beneath it. Each combo change re-derives the checkbox from the chosen connection's properties.
 * After that, every registered listener receives an event with this panel as source. Callers read
 * the choice through getSelectedConnectionProperties and getCheckStructure.
 */
package velrilix.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

import velrilix.database.ConnectionPool;
import velrilix.database.RecordSourceFactory;

public class SelectDatabase extends JPanel implements ActionListener
{
	private Vector myActionListeners;
	private JCheckBox myCheckStructure = new JCheckBox( "Struktur prüfen", false );
	private JComboBox mySelection = new JComboBox( );
	public SelectDatabase( int type, boolean onlyAllowed )
	{
		super( new GridBagLayout( ), true );
		myActionListeners = new Vector( );
		mySelection.setRenderer( new ConnectionPropertyRenderer( this ) );
		Properties connection;
		Iterator connections = ConnectionPool.getAvailableConnections( type ).iterator( );
		while ( connections.hasNext( ) )
		{
			connection = ( Properties )connections.next( );
			// An entry whose allow_select is "no" (any case) is dropped only when onlyAllowed is
			// true; a missing property counts as allowed.
			if ( "no".equalsIgnoreCase( connection.getProperty( "allow_select", "" ) ) &&  onlyAllowed )continue;
			mySelection.addItem( connection );
		}
		mySelection.setDoubleBuffered( true );
		mySelection.addActionListener( this );
		myCheckStructure.setDoubleBuffered( true );
		this.add( mySelection, new GridBagConstraints( 0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0 ), 0, 0 ) );
		this.add( myCheckStructure, new GridBagConstraints( 0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets( 4, 0, 0, 0 ), 0, 0 ) );
		// Run once so the checkbox matches the item the combo selects first.
		updateCheckStructure( );
	}
	public void actionPerformed( ActionEvent e )
	{
		// Listeners are notified for every action received, but only a combo event re-derives the
		// checkbox.
		if ( e.getSource( ) == mySelection ) updateCheckStructure( );
		fireActionPerformed( );
	}
	public void addActionListener( ActionListener listener ) { myActionListeners.add( listener ); }
	private void fireActionPerformed( )
	{
		ActionEvent event = new ActionEvent( this, 0, "selected" );
		Iterator listeners = myActionListeners.iterator( );
		while ( listeners.hasNext( ) )
		{
			( ( ActionListener )listeners.next( ) ).actionPerformed( event );
		}
	}
	public boolean getCheckStructure( ) { return myCheckStructure.isSelected( ); }
	public Properties getSelectedConnectionProperties( ) { return ( Properties )mySelection.getSelectedItem( ); }
	/**
	 * Takes part in keyboard focus traversal only while enabled.
	 */
	public boolean isFocusTraversable( ) { return isEnabled( ); }
	public void removeActionListener( ActionListener listener ) { myActionListeners.remove( listener ); }
	public void setEnabled( boolean enable )
	{
		super.setEnabled( enable );
		mySelection.setEnabled( enable );
		myCheckStructure.setEnabled( enable );
		this.repaint( );
	}
	public void setSelectedConnection(RecordSourceFactory rff){
		// The configuration must equal one of the listed Properties objects, otherwise this
		// non-editable combo keeps its current selection; a changed selection fires the combo's
		// action event and so updates the checkbox.
		mySelection.setSelectedItem(rff.getConfiguration());
	}
	// A fixed "check_structure" setting overrides the user's choice
	private void updateCheckStructure( )
	{
		// With no connection listed the selected item is null and the setting counts as unset.
		Properties prop = ( Properties )mySelection.getSelectedItem( );
		String check = prop == null ? null : prop.getProperty( "check_structure", null );
		// For example "yes" gives a ticked, locked box, "no" an empty locked box, and no setting
		// an empty box the user may change; switching connections therefore drops an earlier
		// manual tick.
		myCheckStructure.setSelected( "yes".equalsIgnoreCase( check ) );
		myCheckStructure.setEnabled( check == null );
	}
	private static class ConnectionPropertyRenderer extends JLabel implements ListCellRenderer
	{
		private final SelectDatabase owner;
		public ConnectionPropertyRenderer( SelectDatabase owner )
		{
			super( );
			this.owner=owner;
			setOpaque( true );
		}
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
		{
			Properties prop = ( Properties )value;
			// Each entry is labelled with its "name" property.
			setText( prop.getProperty( "name" ) );
			// Fixed colours replace the look-and-feel's own selection colours.
			setBackground( isSelected ? Color.blue : Color.white );
			setForeground( isSelected ? Color.white : Color.black );
			return this;
		}
	}
}
