/*
 * Adapts a Vector of ValueSet rows to a Swing table: each column shows one named field, whose
 * position in a row is looked up on first read and then cached.
 */
package velrilix.gui;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import velrilix.database.ValueSet;

class MValueSetTableModel extends AbstractTableModel
{
	int[]				myFieldIndexes;
	String[]			myFields;
	Vector				myData			= new Vector();
	String[]			myHeaders;
	private int columns;
	
	public int getColumnCount( ) { return columns; }
	public MValueSetTableModel( String[ ] fields, String[ ] headers )
	{
		super( );
		myHeaders = headers;
		myFields = fields;
		columns = fields.length;
		myFieldIndexes = new int[columns];
		for(int i=0; i<columns; i++)myFieldIndexes[i]=-1;
	}
	public String getColumnName( int index ) { return myHeaders[index]; }
	public void setData( Vector data ) { myData = data;fireTableStructureChanged( ); }
	public int getRowCount( ) { return myData.size( ); }
	public Object getValueAt( int row, int column )
	{
		ValueSet data = ( ValueSet ) myData.elementAt( row );
		// The index comes from whichever row is read first and is reused for every row; setData
		// keeps the cache.
		if(myFieldIndexes[column]<0)myFieldIndexes[column]=data.getNameSet().getIndex(myFields[column]);
		return data.getValue(myFieldIndexes[column]);
	}
}
