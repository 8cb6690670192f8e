/*
 * Table of patients against problem areas. Column 0 keeps its own header, and every later column
 * is fixed at 30 pixels with a renderer that alternates between 0 and 1 each time the area's
 * domain changes.
 */
package velrilix.gui;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import velrilix.database.NameSet;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemDomain;

public class MProblemAreasTable extends JTable
{	
	MProblemAreasTableModel myModel;
	
	public MProblemAreasTable(NameSet patientFields)
	{
		super.setModel(new MProblemAreasTableModel(patientFields));
		// setModel just above already created the columns; turning automatic creation off
		// afterwards keeps the widths and renderers set below when the model fires structure
		// changes.
		super.setAutoCreateColumnsFromModel(false);
		myModel = (MProblemAreasTableModel) getModel();
		super.getTableHeader().setReorderingAllowed(false);
		super.setOpaque(false);
		super.setAutoResizeMode(AUTO_RESIZE_OFF);
		
		TableColumnModel columns = getColumnModel();
		TableColumn column = columns.getColumn(0);
		
		column.setHeaderValue(myModel.getColumnName(0));
		myModel.fireTableStructureChanged();
		ProblemDomain oldDomain = null;
		int domain = 0;
		for (int i = 1; i < columns.getColumnCount(); i++)
		{
			column = columns.getColumn(i);

			/* Kopfzeile */
			column.setHeaderValue(myModel.getColumnName(i));
			column.setMaxWidth(30);
			column.setMinWidth(30);
			ProblemArea area = myModel.getProblemArea(i);
			/* alternate the renderer whenever the domain changes */
			if (area.getDomain() != oldDomain)
			{
				oldDomain = area.getDomain();
				domain++;
			}
			// Areas in domains A, A, B count 1, 1, 2, so their renderers get 1, 1, 0.
			column.setCellRenderer(new MProblemAreasTableRenderer(domain % 2));
		}		
		super.setColumnModel(columns);
	}
	
	public void setPatients(Vector data)
	{
		myModel.setData(data);
	}
}
