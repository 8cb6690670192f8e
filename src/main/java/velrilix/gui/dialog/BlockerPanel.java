/*
 * lock() starts a thread that sleeps in two-second steps until interrupted and joins it, so the
 * caller waits until unlock() interrupts that thread; both methods share myBlocker and synchronize
 * on the panel while touching it.
 */
package velrilix.gui.dialog;

import javax.swing.JPanel;

public class BlockerPanel extends JPanel
{
	private BlockerThread	myBlocker	= null;

	// Blocks the calling thread until unlock() is called
	public void lock( )
	{
		synchronized ( this )
		{
			myBlocker = new BlockerThread( );
			myBlocker.start( );
		}
		try
		{
			myBlocker.join( );
		}
		catch ( InterruptedException e )
		{
		}
		myBlocker = null;
	}

	public synchronized void unlock( )
	{
		if ( myBlocker != null )
		{
			myBlocker.interrupt( );
		}
	}

	private class BlockerThread extends Thread
	{
		public BlockerThread( )
		{
			super( );
		}

		public void run( )
		{
			boolean ok = true;
			while ( ok )
			{
				try
				{
					sleep( 2000 );
				}
				catch ( InterruptedException e )
				{
					ok = false;
				}
			}
		}
	}
}
