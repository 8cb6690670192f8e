/*
 * Builds modal message dialogs whose buttons close the dialog and record the pressed label as the
 * result. The Message constructor lays out a headline, the text and an expandable details section.
 * It then hands that panel to the general constructor's layout of urgency title, icon and button
 * row. Button clicks and detail expansions both reach actionPerformed: a click whose command
 * matches a button label disposes the dialog, and anything else repacks it to the new size.
 * showOkDialog blocks in setVisible until the dialog closes and then returns the result.
 */
package velrilix.gui.dialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import velrilix.factory.IconFactory;
import velrilix.gui.BoldText;
import velrilix.gui.MGuiStyleFactory;
import velrilix.gui.MTextDisplay;
import velrilix.message.Message;

public class MDialog extends JDialog implements ActionListener
{
	// Shows a "Details" button that is replaced by the detail text when pressed
	private static class MDialogDetailPanel extends JPanel implements ActionListener
	{
		private final MDialog owner;
		/**
		 * Receives, after expansion, a copy of the click event with this panel as source.
		 */
		private ActionListener	myListener;

		private String			myText;

		public MDialogDetailPanel( MDialog manager, String text, ActionListener notify )
		{
			super( new FlowLayout( FlowLayout.RIGHT, 0, 0 ) );
			this.owner=manager;
			myText = text;
			myListener = notify;
			JButton trigger = new JButton( "Details", IconFactory.getIcon( "next" ) );
			// Null or empty text leaves the button disabled, so the panel cannot expand.
			trigger.setEnabled( text != null && text.length( ) > 0 );
			trigger.addActionListener( this );
			if ( notify != null )
			{
				// Registered on the button as well, so notify gets two events per click: the
				// button's own and the forwarded copy.
				trigger.addActionListener( notify );
			}
			add( trigger );
			revalidate( );
		}

		public void actionPerformed( ActionEvent e )
		{
			// Swaps the button for the detail text in a scroller with no horizontal bar; there is
			// no way back to the collapsed form.
			this.removeAll( );
			JTextArea area = new MTextDisplay( myText, 'P', false );
			JScrollPane scroller = new JScrollPane( area, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );
			scroller.setBorder( BorderFactory.createBevelBorder( BevelBorder.LOWERED ) );
			// A one-cell grid lets the scroller fill the whole panel.
			this.setLayout( new GridLayout( 1, 1, 0, 0 ) );
			add( scroller );
			revalidate( );
			ActionEvent event = new ActionEvent( this, e.getID( ), e.getActionCommand( ), e.getModifiers( ) );
			if ( myListener != null )
			{
				myListener.actionPerformed( event );
			}
		}
	}

	/**
	 * Button labels double as action commands and as the result string returned by getResult.
	 */
	public static final String			BUTTON_OK						= "Ok";
	public static final String			BUTTON_YES						= "Ja";
	public static final String			BUTTON_NO						= "Nein";
	public static final String			BUTTON_CANCEL					= "Abbrechen";
	public static final String			BUTTON_ALWAYS					= "Ja für alle";
	public static final String			BUTTON_NEVER					= "Nein für alle";

	/**
	 * ICONS_* arrays pair index by index with the matching BUTTONS_* array; a null entry passes a
	 * null icon name to IconFactory.
	 */
	public static final String			ICON_OK							= null;
	public static final String			ICON_YES						= "yes";
	public static final String			ICON_NO							= "no";
	public static final String			ICON_CANCEL						= "cancel";
	public static final String			ICON_ALWAYS						= null;
	public static final String			ICON_NEVER						= null;
	public static final String[ ]		BUTTONS_OK						= { MDialog.BUTTON_OK };
	public static final String[ ]		BUTTONS_OK_CANCEL				= { MDialog.BUTTON_OK, MDialog.BUTTON_CANCEL };
	public static final String[ ]		BUTTONS_YES_NO					= { MDialog.BUTTON_YES, MDialog.BUTTON_NO };
	public static final String[ ]		BUTTONS_YES_NO_CANCEL			= { MDialog.BUTTON_YES, MDialog.BUTTON_NO, MDialog.BUTTON_CANCEL };
	public static final String[ ]		BUTTONS_YES_NO_ALWAYS_NEVER		= { MDialog.BUTTON_YES, MDialog.BUTTON_NO, MDialog.BUTTON_ALWAYS, MDialog.BUTTON_NEVER };

	public static final String[ ]		ICONS_OK						= { MDialog.ICON_OK };
	public static final String[ ]		ICONS_OK_CANCEL					= { MDialog.ICON_OK, MDialog.ICON_CANCEL };
	public static final String[ ]		ICONS_YES_NO					= { MDialog.ICON_YES, MDialog.ICON_NO };
	public static final String[ ]		ICONS_YES_NO_CANCEL				= { MDialog.ICON_YES, MDialog.ICON_NO, MDialog.ICON_CANCEL };
	public static final String[ ]		ICONS_YES_NO_ALWAYS_NEVER		= { MDialog.ICON_YES, MDialog.ICON_NO, MDialog.ICON_ALWAYS, MDialog.ICON_NEVER };
	/**
	 * Owner of every dialog constructed after setDefaultFrame sets it.
	 */
	private static JFrame				defaultFrame					= null;
	private String[ ]					myButtonText;
	private JPanel						myPanel;
	/**
	 * Stays null unless a matching button was pressed.
	 */
	private String						myResult						= null;

	public MDialog( Message m, String[ ] buttons, String[ ] icons )
	{
		this( null, m.getUrgency( ), buttons, icons );
		JPanel messagePanel = new JPanel( true );
		messagePanel.setLayout( new GridBagLayout( ) );
		GridBagConstraints con = new GridBagConstraints( 0, 0, 1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets( 4, 0, 4, 0 ), 0, 0 );
		messagePanel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		if ( m.getHeadline( ) != null )
		{
			messagePanel.add( new BoldText( m.getHeadline( ) ), con );
			con.gridy++;
		}
		String info = m.getMessage( );
		// A comment is appended after a blank line, in parentheses.
		if ( m.getComment( ) != null )
		{
			info += "\n\n(" + m.getComment( ) + ")";
		}
		if ( info != null )
		{
			MTextDisplay infoText = new MTextDisplay( info, 'P', false );
			infoText.setColumnsAndResize( 40 );
			messagePanel.add( infoText, con );
			con.gridy++;
		}
		String detail = null;
		if ( m.getLocation( ) != null )
		{
			detail = "Location:\n" + m.getLocation( );
		}
		if ( m.getDetails( ) != null )
		{
			// Example: location "L" and details "D" give "Location:\nL\n\nAdditional
			// information:\nD"; with one of them missing, only the other block appears.
			detail = ( detail == null ? "" : detail + "\n\n" ) + "Additional information:\n" + m.getDetails( );
		}
		if ( detail != null )
		{
			// The dialog listens to the panel, so showing the details repacks it.
			MDialogDetailPanel detailPanel = new MDialogDetailPanel( this, detail, this );
			messagePanel.add( detailPanel, con );
			con.gridy++;
		}
		// The chained constructor got no component, so the message panel is only added here.
		setComponent( messagePanel );
	}

	public MDialog( JComponent comp, int urgency, String[ ] buttons, String[ ] icons )
	{
		// Modal, owned by defaultFrame, which may still be null.
		super( defaultFrame, true );
		myPanel = new JPanel( );
		setResizable( false );
		myButtonText = buttons;
		Container target = myPanel;
		this.getContentPane( ).add( myPanel, BorderLayout.CENTER );
		target.setLayout( new BorderLayout( 0, 0 ) );
		// Urgency 0 to 2 selects the title and the icon; any other value gets a generic title and
		// no icon.
		switch ( urgency )
		{
			case 0:
				setTitle( "Hinweis" );
				break;
			case 1:
				setTitle( "Warnung" );
				break;
			case 2:
				setTitle( "Kritischer Fehler" );
				break;
			default:
				setTitle( "Velrilix V2.0" );
				break;
		}
		Icon displayIcon = null;
		switch ( urgency )
		{
			case 0:
				displayIcon = IconFactory.getIcon( "message64" );
				break;
			case 1:
				displayIcon = IconFactory.getIcon( "warning64" );
				break;
			case 2:
				displayIcon = IconFactory.getIcon( "critical64" );
				break;
		}
		if ( displayIcon != null )
		{
			JLabel iconLabel = new JLabel( displayIcon );
			iconLabel.setVerticalAlignment( SwingConstants.TOP );
			iconLabel.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
			target.add( iconLabel, BorderLayout.WEST );
		}
		JPanel buttonPanel = MGuiStyleFactory.createButtonPanel( );
		if ( buttons != null )
		{
			for ( int i = 0; i < buttons.length; i++ )
			{
				// When buttons is non-null, icons must be at least as long as buttons.
				JButton button = new JButton( buttons[i], IconFactory.getIcon( icons[i] ) );
				button.setActionCommand( buttons[i] );
				// Only the first four buttons get a mnemonic, the first character of their label.
				if ( i <= 3 )
				{
					button.setMnemonic( buttons[i].charAt( 0 ) );
				}
				button.addActionListener( this );
				buttonPanel.add( button );
			}
		}
		target.add( buttonPanel, BorderLayout.SOUTH );
		if ( comp != null )
		{
			setComponent( comp );
		}
	}

	// A matching button closes the dialog; any other action (e.g. expanded details) re-lays it out
	public void actionPerformed( ActionEvent e )
	{
		if ( myButtonText != null )
		{
			for ( int i = 0; i < myButtonText.length; i++ )
			{
				if ( myButtonText[i] != null && myButtonText[i].equals( e.getActionCommand( ) ) )
				{
					myResult = myButtonText[i];
					this.dispose( );
					return;
				}
			}
		}
		// No label matched, for example the Details command, so the layout is refreshed and the
		// window resized to fit.
		myPanel.revalidate( );
		this.pack( );
	}

	public String getResult( )
	{
		return myResult;
	}

	public void setComponent( final JComponent comp )
	{
		if ( comp != null )
		{
			// Adds to the centre region and recentres the window; for example, a 300×150 dialog on
			// a 1024×768 screen goes to (362, 309).
			myPanel.add( comp, BorderLayout.CENTER );
			this.pack( );
			final Dimension screen = this.getToolkit( ).getScreenSize( );
			final Dimension size = this.getSize( );
			this.setLocation( ( screen.width - size.width ) / 2, ( screen.height - size.height ) / 2 );
		}
	}

	public static void setDefaultFrame( JFrame f )
	{
		defaultFrame = f;
	}

	public static String showOkDialog( Message m )
	{
		MDialog dialog = new MDialog( m, BUTTONS_OK, ICONS_OK );
		// The dialog is modal, so this call returns only after it closes; the result is "Ok", or
		// null if it was closed another way.
		dialog.setVisible( true );
		return dialog.getResult( );
	}
}
