package velrilix.form.layout;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;

import velrilix.message.MessageOutput;
import velrilix.message.MessageOutputList;

/**
 * Instanz für das Layout zum Import einer alten Version.
 */
public class ImportOldVersionLayoutInstance extends ConcreteLayoutInstance
{
	/**
	 * One list serves as both the message sink and the view that is shown, so writes to it are
	 * displayed directly.
	 */
	private MessageOutputList myOut = new MessageOutputList();

	/**
	 * Removes all messages, for example before a new import run.
	 */
	public void clearMessageOutput()
	{
		((DefaultListModel) myOut.getModel()).clear();
	}

	/**
	 * Liefert ein Ausgabeobjekt für Meldungen.
	 * 
	 * @return Ausgabeobjekt für Meldungen.
	 */
	public MessageOutput getMessageOutput()
	{
		return myOut;
	}

	public JComponent getNotificationView()
	{
		return myOut;
	}
}
