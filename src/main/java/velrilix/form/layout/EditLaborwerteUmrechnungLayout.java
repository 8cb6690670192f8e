/*
 * Builds the editing grid for a table of lab reference values, with a mean and a standard
 * deviation kept separately for men and women for each of 13 parameters: 52 float inputs in all.
 * prepareLayout first creates the inputs and collects them into one Vector, women's block first
 * and then men's. It then places two header rows and one grid row per parameter. Only that Vector
 * is passed to the returned ConcreteLayoutInstance. On screen the men appear on the left and the
 * women on the right, so the list order and the grid positions are set independently of each
 * other.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;

/**
* EditLaborwerteUmrechnungLayout: Layout des Umrechnungstabelle-Panels
*/

public class EditLaborwerteUmrechnungLayout extends GridBagSectionLayout {
	
	/**
	 * The grid is filled through add calls on this layout as a side effect, while the returned
	 * instance carries just the input elements. The two header rows take rows 0 and 1, and the 13
	 * parameter rows take rows 2 to 14.
	 */
	protected LayoutInstance prepareLayout(boolean for_printing) {

		// The order here is fixed: 26 women's fields, then 26 men's fields. Each block follows the
		// same parameter sequence (nbz, hba1, hbaO, hbaU, krea, chol, hdl, trig, hb, quick, bili,
		// albumin, eiweiß), with the mean before the deviation.
		Vector myInputElements = new Vector();
		
		// mögliche Eingaben definieren, die in Feldern gespeichert werden
		InputElement input_nbz_mittelwert_f					= new InputFloat("nbz_mittelwert_f");
		InputElement input_nbz_standardabweichung_f			= new InputFloat("nbz_standardabweichung_f");
		InputElement input_hba1_mittelwert_f				= new InputFloat("hba1_mittelwert_f");
		InputElement input_hba1_standardabweichung_f		= new InputFloat("hba1_standardabweichung_f");
		InputElement input_hbaO_mittelwert_f				= new InputFloat("hbaO_mittelwert_f");
		InputElement input_hbaO_standardabweichung_f		= new InputFloat("hbaO_standardabweichung_f");
		InputElement input_hbaU_mittelwert_f				= new InputFloat("hbaU_mittelwert_f");
		InputElement input_hbaU_standardabweichung_f		= new InputFloat("hbaU_standardabweichung_f");
		InputElement input_krea_mittelwert_f				= new InputFloat("krea_mittelwert_f");
		InputElement input_krea_standardabweichung_f		= new InputFloat("krea_standardabweichung_f");
		InputElement input_chol_mittelwert_f				= new InputFloat("chol_mittelwert_f");
		InputElement input_chol_standardabweichung_f		= new InputFloat("chol_standardabweichung_f");
		InputElement input_hdl_mittelwert_f					= new InputFloat("hdl_mittelwert_f");
		InputElement input_hdl_standardabweichung_f			= new InputFloat("hdl_standardabweichung_f");
		InputElement input_trig_mittelwert_f				= new InputFloat("trig_mittelwert_f");
		InputElement input_trig_standardabweichung_f		= new InputFloat("trig_standardabweichung_f");
		InputElement input_hb_mittelwert_f					= new InputFloat("hb_mittelwert_f");
		InputElement input_hb_standardabweichung_f			= new InputFloat("hb_standardabweichung_f");
		InputElement input_quick_mittelwert_f				= new InputFloat("quick_mittelwert_f");
		InputElement input_quick_standardabweichung_f		= new InputFloat("quick_standardabweichung_f");
		InputElement input_bili_mittelwert_f				= new InputFloat("bili_mittelwert_f");
		InputElement input_bili_standardabweichung_f		= new InputFloat("bili_standardabweichung_f");
		InputElement input_albumin_mittelwert_f				= new InputFloat("albumin_mittelwert_f");
		InputElement input_albumin_standardabweichung_f		= new InputFloat("albumin_standardabweichung_f");
		InputElement input_eiweiß_mittelwert_f				= new InputFloat("eiweiß_mittelwert_f");
		InputElement input_eiweiß_standardabweichung_f		= new InputFloat("eiweiß_standardabweichung_f");

		// These are the same 13 parameters with the same key pattern, only ending in _m instead of
		// _f. The grid places these in the left-hand block under "Männer".
		InputElement input_nbz_mittelwert_m					= new InputFloat("nbz_mittelwert_m");
		InputElement input_nbz_standardabweichung_m			= new InputFloat("nbz_standardabweichung_m");
		InputElement input_hba1_mittelwert_m				= new InputFloat("hba1_mittelwert_m");
		InputElement input_hba1_standardabweichung_m		= new InputFloat("hba1_standardabweichung_m");
		InputElement input_hbaO_mittelwert_m				= new InputFloat("hbaO_mittelwert_m");
		InputElement input_hbaO_standardabweichung_m		= new InputFloat("hbaO_standardabweichung_m");
		InputElement input_hbaU_mittelwert_m				= new InputFloat("hbaU_mittelwert_m");
		InputElement input_hbaU_standardabweichung_m		= new InputFloat("hbaU_standardabweichung_m");
		InputElement input_krea_mittelwert_m				= new InputFloat("krea_mittelwert_m");
		InputElement input_krea_standardabweichung_m		= new InputFloat("krea_standardabweichung_m");
		InputElement input_chol_mittelwert_m				= new InputFloat("chol_mittelwert_m");
		InputElement input_chol_standardabweichung_m		= new InputFloat("chol_standardabweichung_m");
		InputElement input_hdl_mittelwert_m					= new InputFloat("hdl_mittelwert_m");
		InputElement input_hdl_standardabweichung_m			= new InputFloat("hdl_standardabweichung_m");
		InputElement input_trig_mittelwert_m				= new InputFloat("trig_mittelwert_m");
		InputElement input_trig_standardabweichung_m		= new InputFloat("trig_standardabweichung_m");
		InputElement input_hb_mittelwert_m					= new InputFloat("hb_mittelwert_m");
		InputElement input_hb_standardabweichung_m			= new InputFloat("hb_standardabweichung_m");
		InputElement input_quick_mittelwert_m				= new InputFloat("quick_mittelwert_m");
		InputElement input_quick_standardabweichung_m		= new InputFloat("quick_standardabweichung_m");
		InputElement input_bili_mittelwert_m				= new InputFloat("bili_mittelwert_m");
		InputElement input_bili_standardabweichung_m		= new InputFloat("bili_standardabweichung_m");
		InputElement input_albumin_mittelwert_m				= new InputFloat("albumin_mittelwert_m");
		InputElement input_albumin_standardabweichung_m		= new InputFloat("albumin_standardabweichung_m");
		InputElement input_eiweiß_mittelwert_m				= new InputFloat("eiweiß_mittelwert_m");
		InputElement input_eiweiß_standardabweichung_m		= new InputFloat("eiweiß_standardabweichung_m");
		
		// Every element created above has to be added here as well. An input that is placed in the
		// grid but left out of this list is still shown, but it is not handed to the returned
		// ConcreteLayoutInstance.
		myInputElements.add(input_nbz_mittelwert_f);
		myInputElements.add(input_nbz_standardabweichung_f);
		myInputElements.add(input_hba1_mittelwert_f);
		myInputElements.add(input_hba1_standardabweichung_f);
		myInputElements.add(input_hbaO_mittelwert_f);
		myInputElements.add(input_hbaO_standardabweichung_f);
		myInputElements.add(input_hbaU_mittelwert_f);
		myInputElements.add(input_hbaU_standardabweichung_f);
		myInputElements.add(input_krea_mittelwert_f);
		myInputElements.add(input_krea_standardabweichung_f);
		myInputElements.add(input_chol_mittelwert_f);
		myInputElements.add(input_chol_standardabweichung_f);
		myInputElements.add(input_hdl_mittelwert_f);
		myInputElements.add(input_hdl_standardabweichung_f);
		myInputElements.add(input_trig_mittelwert_f);
		myInputElements.add(input_trig_standardabweichung_f);
		myInputElements.add(input_hb_mittelwert_f);
		myInputElements.add(input_hb_standardabweichung_f);
		myInputElements.add(input_quick_mittelwert_f);
		myInputElements.add(input_quick_standardabweichung_f);
		myInputElements.add(input_bili_mittelwert_f);
		myInputElements.add(input_bili_standardabweichung_f);
		myInputElements.add(input_albumin_mittelwert_f);
		myInputElements.add(input_albumin_standardabweichung_f);
		myInputElements.add(input_eiweiß_mittelwert_f);
		myInputElements.add(input_eiweiß_standardabweichung_f);
		
		// The men's entries, in the same order as the women's block above.
		myInputElements.add(input_nbz_mittelwert_m);
		myInputElements.add(input_nbz_standardabweichung_m);
		myInputElements.add(input_hba1_mittelwert_m);
		myInputElements.add(input_hba1_standardabweichung_m);
		myInputElements.add(input_hbaO_mittelwert_m);
		myInputElements.add(input_hbaO_standardabweichung_m);
		myInputElements.add(input_hbaU_mittelwert_m);
		myInputElements.add(input_hbaU_standardabweichung_m);
		myInputElements.add(input_krea_mittelwert_m);
		myInputElements.add(input_krea_standardabweichung_m);
		myInputElements.add(input_chol_mittelwert_m);
		myInputElements.add(input_chol_standardabweichung_m);
		myInputElements.add(input_hdl_mittelwert_m);
		myInputElements.add(input_hdl_standardabweichung_m);
		myInputElements.add(input_trig_mittelwert_m);
		myInputElements.add(input_trig_standardabweichung_m);
		myInputElements.add(input_hb_mittelwert_m);
		myInputElements.add(input_hb_standardabweichung_m);
		myInputElements.add(input_quick_mittelwert_m);
		myInputElements.add(input_quick_standardabweichung_m);
		myInputElements.add(input_bili_mittelwert_m);
		myInputElements.add(input_bili_standardabweichung_m);
		myInputElements.add(input_albumin_mittelwert_m);
		myInputElements.add(input_albumin_standardabweichung_m);
		myInputElements.add(input_eiweiß_mittelwert_m);
		myInputElements.add(input_eiweiß_standardabweichung_m);
		
		// col and line act as a grid cursor. col runs from 0 to 7 within a parameter row and is
		// reset to 0 afterwards, while line grows by one per row.
		int col = 0;
		int line = 0;
		// Nine grid columns are declared. The parameter rows use columns 0 to 7: caption, men's
		// mean, unit, men's deviation, gap, women's mean, unit, women's deviation.
		super.setColumnNumber(9);
		
		// One label variable is reused for every styled header cell. It is assigned inside the add
		// call so the same label can be coloured right after it is placed.
		JLabel label;
		// Placing this header at column 1 with the width argument 3 lines it up over the men's
		// mean, unit and deviation cells in columns 1 to 3 of every data row.
		add(col+1,line,3,label = new JLabel("Männer",SwingConstants.CENTER));
		label.setBackground(Color.orange);
		// A JLabel is not opaque by default, so without setOpaque(true) the background colour set
		// just before would not be painted.
		label.setOpaque(true);
		// A blank label holds column 4 as the gap between the two blocks. The data rows skip this
		// column with a bare col++.
		add(col+4,line,new JLabel("  "));
		// line++ passes row 0 to this call and only then advances, so the sub-header row that
		// follows lands on row 1. This header covers columns 5 to 7.
		add(col+5,line++,3,label = new JLabel("Frauen",SwingConstants.CENTER));
		label.setBackground(new Color(255, 135, 70));
		label.setOpaque(true);
		
		// The sub-headers sit at columns 1, 3, 5 and 7, directly above the mean and deviation
		// inputs. Columns 2 and 6 hold the unit labels in the data rows and get no sub-header.
		// Each side's pair of sub-headers shares one background colour.
		add(col+1,line,label = new JLabel("Mittelwert",SwingConstants.CENTER));
		label.setBackground(new Color(230, 220, 192));
		label.setOpaque(true);
		add(col+3,line,label = new JLabel("Std-Abweichung",SwingConstants.CENTER));
		label.setBackground(new Color(230, 220, 192));
		label.setOpaque(true);
		add(col+5,line,label = new JLabel("Mittelwert",SwingConstants.CENTER));
		label.setBackground(new Color(240, 210, 192));
		label.setOpaque(true);
		add(col+7,line++,label = new JLabel("Std-Abweichung",SwingConstants.CENTER));
		label.setBackground(new Color(240, 210, 192));
		label.setOpaque(true);
		
		// This is the first parameter row, row 2. Every parameter row follows the same pattern:
		// col++ after each add walks through columns 0 to 3, a bare col++ skips the gap column 4,
		// the women's cells take columns 5 to 7, and line++ in the last call moves to the next
		// row. Traced through: after this row col is 8 and line is 3.
		add(col++,line,new JLabel("Blutzucker Normal: ",SwingConstants.RIGHT));
		add(col++,line,input_nbz_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_nbz_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_nbz_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_nbz_standardabweichung_f.getComponent());
		// This reset is required before the next row. Without it the next caption would start at
		// column 8 and shift the whole row to the right.
		col = 0;
		
		add(col++,line,new JLabel("HbA1c: ",SwingConstants.RIGHT));
		add(col++,line,input_hba1_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_hba1_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_hba1_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_hba1_standardabweichung_f.getComponent());
		col = 0;
		
		// Rows 4 and 5 use the hbaO and hbaU inputs respectively. Swapping those suffixes in
		// either row would show one key's field under the other caption.
		add(col++,line,new JLabel("Obere Normgrenze HbA1c: ",SwingConstants.RIGHT));
		add(col++,line,input_hbaO_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_hbaO_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_hbaO_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_hbaO_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Untere Normgrenze HbA1c: ",SwingConstants.RIGHT));
		add(col++,line,input_hbaU_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_hbaU_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_hbaU_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_hbaU_standardabweichung_f.getComponent());
		col = 0;
		
		// Row 6. From here on, the unit label is the only text besides the caption that changes
		// between rows, and each row uses the same unit string on the men's side and the women's
		// side.
		add(col++,line,new JLabel("Serum - Kreatinin: ",SwingConstants.RIGHT));
		add(col++,line,input_krea_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_krea_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_krea_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_krea_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Cholesterin Gesamt: ",SwingConstants.RIGHT));
		add(col++,line,input_chol_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_chol_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_chol_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_chol_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("HDL-Cholesterin: ",SwingConstants.RIGHT));
		add(col++,line,input_hdl_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_hdl_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_hdl_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_hdl_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Triglyceride: ",SwingConstants.RIGHT));
		add(col++,line,input_trig_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_trig_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_trig_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_trig_standardabweichung_f.getComponent());
		col = 0;
		
		// Row 10 is the only row with g/dl as its unit. The rows before it use mg/dl or %.
		add(col++,line,new JLabel("Hämoglobin: ",SwingConstants.RIGHT));
		add(col++,line,input_hb_mittelwert_m.getComponent());
		add(col++,line,new JLabel("g/dl"));
		add(col++,line,input_hb_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_hb_mittelwert_f.getComponent());
		add(col++,line,new JLabel("g/dl"));
		add(col++,line++,input_hb_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Quick: ",SwingConstants.RIGHT));
		add(col++,line,input_quick_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_quick_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_quick_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_quick_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Bilirubin: ",SwingConstants.RIGHT));
		add(col++,line,input_bili_mittelwert_m.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line,input_bili_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_bili_mittelwert_f.getComponent());
		add(col++,line,new JLabel("mg/dl"));
		add(col++,line++,input_bili_standardabweichung_f.getComponent());
		col = 0;
		
		add(col++,line,new JLabel("Albumin: ",SwingConstants.RIGHT));
		add(col++,line,input_albumin_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_albumin_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_albumin_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_albumin_standardabweichung_f.getComponent());
		col = 0;
		
		// This is the last parameter row, row 14. Its final line++ leaves line at 15.
		add(col++,line,new JLabel("Eiweiß gesamt: ",SwingConstants.RIGHT));
		add(col++,line,input_eiweiß_mittelwert_m.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line,input_eiweiß_standardabweichung_m.getComponent());
		col++;
		add(col++,line,input_eiweiß_mittelwert_f.getComponent());
		add(col++,line,new JLabel("%"));
		add(col++,line++,input_eiweiß_standardabweichung_f.getComponent());
		col = 0;
		
		// Only the 52 input elements go into the returned instance. The labels and the grid
		// placement stay with this layout.
		return new ConcreteLayoutInstance(myInputElements);
	}
	
}
