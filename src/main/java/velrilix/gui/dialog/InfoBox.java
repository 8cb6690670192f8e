/*
 * A frame with a bordered logo on the left and replaceable top, centre and bottom components
 * around it. Every change repacks the window and centres it on the screen.
 */
package velrilix.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

public class InfoBox extends JFrame
{
	private JComponent	bottom	= null;
	private JComponent	center	= null;
	private JComponent	top		= null;
	/**
	 * Image paths are relative to the working directory.
	 */
	private JLabel		myIcon	= new JLabel( new ImageIcon( "data/icons/sideLogo.gif" ) );

	private JPanel		myPanel	= new JPanel( );

	public InfoBox( )
	{
		super( );
		setVisible( false );
		setIconImage( new ImageIcon( "data/icons/velrilix.gif" ).getImage( ) );
		setResizable( false );
		myIcon.setBorder( new BevelBorder( BevelBorder.LOWERED ) );
		getContentPane( ).setLayout( new GridLayout( 1, 1 ) );
		getContentPane( ).add( myPanel );
		BorderLayout lPanel = new BorderLayout( );
		lPanel.setHgap( 10 );
		lPanel.setVgap( 10 );
		myPanel.setLayout( lPanel );
		myPanel.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );
		myPanel.add( myIcon, BorderLayout.WEST );
		updateSize( );
	}

	public void clear( )
	{
		// Removes the top, centre and bottom components along with the logo, then restores the
		// logo; the fields still name the removed components, so a later setter's remove finds
		// nothing left.
		myPanel.removeAll( );
		myPanel.add( myIcon, BorderLayout.WEST );
		updateSize( );
	}

	public void setBottom( JComponent comp )
	{
		// Only the component previously set here is taken out, so a single one occupies each
		// region.
		if ( bottom != null )
		{
			myPanel.remove( bottom );
		}
		bottom = comp;
		myPanel.add( comp, BorderLayout.SOUTH );
		updateSize( );
	}

	public void setCenter( JComponent comp )
	{
		if ( center != null )
		{
			myPanel.remove( center );
		}
		center = comp;
		myPanel.add( comp, BorderLayout.CENTER );
		updateSize( );
	}

	public void setTop( JComponent comp )
	{
		if ( top != null )
		{
			myPanel.remove( top );
		}
		top = comp;
		myPanel.add( comp, BorderLayout.NORTH );
		updateSize( );
	}

	private void updateSize( )
	{
		this.pack( );
		final Dimension screen = this.getToolkit( ).getScreenSize( );
		final Dimension size = this.getSize( );
		// Example: a 400×200 window on a 1280×1024 screen is placed at (440, 412).
		this.setLocation( ( screen.width - size.width ) / 2, ( screen.height - size.height ) / 2 );
	}
}
