/*
 * Builds the diabetes complications and comorbidities block of the ADDK form on an eight-column
 * grid. Twenty-nine inputs are created and put into the Vector first. They are then placed row by
 * row: a separator and bold title, an emergency sub-heading with four checkboxes, and a
 * metabolic/therapy sub-heading. After it come paired label/checkbox rows, a decimal HbA1c field
 * with a % unit and an integer diabetic-foot field. The row counter line advances only on each
 * row's last cell.
 */
package velrilix.form.layout;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.util.Vector;

import javax.swing.SwingConstants;

import velrilix.form.input.InputCheckBox;
import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputInteger;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;

class AddkPage1Complications extends GridBagSectionLayout {
	protected LayoutInstance prepareLayout(boolean forPrint) {
		Vector myInputElements = new Vector();

		// The four emergency checkboxes are declared as InputCheckBox and enter the Vector ahead
		// of all other fields.
		InputCheckBox input_ako_com = InputCheckBox.createThinDefault("ako_com");
		InputCheckBox input_ako_exs = InputCheckBox.createThinDefault("ako_exs");
		InputCheckBox input_ako_ket = InputCheckBox.createThinDefault("ako_ket");
		InputCheckBox input_ako_shyp = InputCheckBox.createThinDefault("ako_shyp");

		myInputElements.add(input_ako_com);
		myInputElements.add(input_ako_exs);
		myInputElements.add(input_ako_ket);
		myInputElements.add(input_ako_shyp);

		// The remaining fields are declared in the same order as their Vector entries below; all
		// are checkboxes except the HbA1c float and the diabetic-foot integer.
		InputElement input_ako_rhyp = InputCheckBox.createThinDefault("ako_rhyp");
		InputElement input_ako_bes = InputCheckBox.createThinDefault("ako_bes");
		InputElement input_ako_ahy = InputCheckBox.createThinDefault("ako_ahy");
		InputElement input_ako_grav = InputCheckBox.createThinDefault("ako_grav");
		InputElement input_ako_bgh = InputCheckBox.createThinDefault("ako_bgh");
		InputElement input_ako_air = InputCheckBox.createThinDefault("ako_air");
		InputElement input_ako_amo = InputCheckBox.createThinDefault("ako_amo");
		InputElement input_ako_abe = InputCheckBox.createThinDefault("ako_abe");
		InputElement input_ako_psy = InputCheckBox.createThinDefault("ako_psy");
		// HbA1c is a float field created with "99.9" and right-aligned text; its minimum width is
		// raised to 40 pixels while keeping the component's own minimum height.
		InputFloat input_ako_hba = new InputFloat("ako_hba", "99.9");
		input_ako_hba.setHorizontalAlignment(SwingConstants.RIGHT);
		input_ako_hba.setMinimumSize(new Dimension(40, input_ako_hba.getMinimumSize().height));
		InputElement input_ako_bmi = InputCheckBox.createThinDefault("ako_bmi");
		// The diabetic-foot value is an integer field created with a null second argument, "999"
		// and true, and is sized like HbA1c: right-aligned and at least 40 pixels wide.
		InputInteger input_ako_adf = new InputInteger("ako_adf", null, "999", true);
		input_ako_adf.setHorizontalAlignment(SwingConstants.RIGHT);
		input_ako_adf.setMinimumSize(new Dimension(40, input_ako_adf.getMinimumSize().height));
		InputElement input_ako_fne = InputCheckBox.createThinDefault("ako_fne");
		InputElement input_ako_cav = InputCheckBox.createThinDefault("ako_cav");
		InputElement input_ako_aan = InputCheckBox.createThinDefault("ako_aan");
		InputElement input_ako_fht = InputCheckBox.createThinDefault("ako_fht");
		InputElement input_ako_fed = InputCheckBox.createThinDefault("ako_fed");
		InputElement input_ako_fhi = InputCheckBox.createThinDefault("ako_fhi");
		InputElement input_ako_frp = InputCheckBox.createThinDefault("ako_frp");
		InputElement input_ako_fdl = InputCheckBox.createThinDefault("ako_fdl");
		InputElement input_ako_fnp = InputCheckBox.createThinDefault("ako_fnp");
		InputElement input_ako_kre = InputCheckBox.createThinDefault("ako_kre");
		InputElement input_ako_asa = InputCheckBox.createThinDefault("ako_asa");
		InputElement input_ako_fkh = InputCheckBox.createThinDefault("ako_fkh");
		InputElement input_ako_fav = InputCheckBox.createThinDefault("ako_fav");

		// Only fields in this Vector reach the returned ConcreteLayoutInstance, so a new field
		// needs an entry here as well as a grid cell below.
		myInputElements.add(input_ako_rhyp);
		myInputElements.add(input_ako_bes);
		myInputElements.add(input_ako_ahy);
		myInputElements.add(input_ako_grav);
		myInputElements.add(input_ako_bgh);
		myInputElements.add(input_ako_air);
		myInputElements.add(input_ako_amo);
		myInputElements.add(input_ako_abe);
		myInputElements.add(input_ako_psy);
		myInputElements.add(input_ako_hba);
		myInputElements.add(input_ako_bmi);
		myInputElements.add(input_ako_adf);
		myInputElements.add(input_ako_fne);
		myInputElements.add(input_ako_cav);
		myInputElements.add(input_ako_aan);
		myInputElements.add(input_ako_fht);
		myInputElements.add(input_ako_fed);
		myInputElements.add(input_ako_fhi);
		myInputElements.add(input_ako_frp);
		myInputElements.add(input_ako_fdl);
		myInputElements.add(input_ako_fnp);
		myInputElements.add(input_ako_kre);
		myInputElements.add(input_ako_asa);
		myInputElements.add(input_ako_fkh);
		myInputElements.add(input_ako_fav);

		// Column use: left label in 0–1 (width 2), its checkbox in 2, a spacer in 3, right label
		// in 4–5, its checkbox in 6, and the HbA1c unit in 7.
		int line = 0;
		int col = 0;
		super.setColumnNumber(8);
		super.setDefaultInsetsHeight(0, 0);
		super.addSpace(8);
		// The separator and title get width 8 to cover the whole row, and each line++ gives them
		// their own rows: separator row 0, title row 1.
		add(col, line++, 8, new Separator());
		add(col, line++, 8, new BoldText("Diabeteskomplikationen und Begleiterkrankungen"));
		// Insets become 8 and 4 (8 / 2) only for the sub-heading row and are set back to 0, 0
		// before the checkbox rows that follow.
		super.setDefaultInsetsHeight(8, 8 / 2);
		add(col, line++, 8, new MLabel("Notfall:"));

		super.setDefaultInsetsHeight(0, 0);

		add(col, line, 2, new MLabel("Coma diabeticum"));
		add(col + 2, line, input_ako_com.getComponent(), GridBagConstraints.NORTHEAST);

		// The two-space label occupies column 3, the gap between the left and right label/checkbox
		// pairs; it is placed only in this row.
		add(col + 3, line, new MLabel("  "));

		add(col + 4, line, 2, new MLabel("Schwere Exsikkose"));
		// Trace: Notfall is row 2, this Coma/Exsikkose row 3, and the Ketoazidose/Hypoglykämie row
		// 4.
		add(col + 6, line++, input_ako_exs.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Ketoazidose"));
		add(col + 2, line, input_ako_ket.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Schwere Hypoglykämie"));
		add(col + 6, line++, input_ako_shyp.getComponent(), GridBagConstraints.NORTHEAST);

		super.setDefaultInsetsHeight(8, 8 / 2);
		add(col, line++, 8, new MLabel("Probleme der Stoffwechselsituation und Diabetestherapie:"));

		super.setDefaultInsetsHeight(0, 0);

		add(col, line, 2, new MLabel("Rezidivierende Hypoglykämien"));
		add(col + 2, line, input_ako_rhyp.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Besondere Erfordernisse an"));
		add(col + 6, line++, input_ako_bes.getComponent(), GridBagConstraints.NORTHEAST);

		// This continuation text for the label above gets its own row under columns 4–5, leaving
		// the left side of that row empty.
		add(col + 4, line++, 2, new MLabel("   Berufs- und Alltagssituation"));

		add(col, line, 2, new MLabel("Hypoglykämieangst / Hypovermeidung"));
		add(col + 2, line, input_ako_ahy.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Gravidität"));
		add(col + 6, line++, input_ako_grav.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Gestörte Hypoglykämiewahrnehmung"));
		add(col + 2, line, input_ako_bgh.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Insulinresistenz"));
		add(col + 6, line++, input_ako_air.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Akzeptanz- und Motivationsprobleme"));
		add(col + 2, line, input_ako_amo.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Erhebliche Beeinträchtigung"));
		add(col + 6, line++, input_ako_abe.getComponent(), GridBagConstraints.NORTHEAST);

		// Another continuation row for the right-hand label above, placed the same way with
		// nothing on the left.
		add(col + 4, line++, 2, new MLabel("  durch Medikamente"));

		add(col, line, 2, new MLabel("Psychopatholog. Auffälligkeiten"));
		add(col + 2, line, input_ako_psy.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("HbA1c bei Aufnahme"));
		// The HbA1c field starts at column 5 with width 2 and is anchored EAST; the % label in
		// column 7 ends the row.
		add(col + 5, line, 2, input_ako_hba.getComponent(), GridBagConstraints.EAST);
		add(col + 7, line++, new MLabel("%"));

		// The note spans columns 0–2 in the same row as BMI > 30, so it appears under the
		// Psychopatholog. label.
		add(col, line, 3, new MLabel("  (Schwere Eßstörungen, Suchtkrankheiten)"));

		add(col + 4, line, 2, new MLabel("BMI > 30"));
		add(col + 6, line++, input_ako_bmi.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Diabetischer Fuß"));
		// The diabetic-foot row holds only the label and the integer field, which starts at column
		// 1 with width 2 and is anchored EAST; line++ ends the row there.
		add(col + 1, line++, 2, input_ako_adf.getComponent(), GridBagConstraints.EAST);

		add(col, line, 2, new MLabel("Neuropathie"));
		add(col + 2, line, input_ako_fne.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("CAVK"));
		add(col + 6, line++, input_ako_cav.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Auton. Neuropathie"));
		add(col + 2, line, input_ako_aan.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Hypertonie"));
		add(col + 6, line++, input_ako_fht.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Erektile Dysfunk"));
		add(col + 2, line, input_ako_fed.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Herzinsuffizienz"));
		add(col + 6, line++, input_ako_fhi.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Retinopathie"));
		add(col + 2, line, input_ako_frp.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Dislipoproteinämie"));
		add(col + 6, line++, input_ako_fdl.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Nephropathie"));
		// Nephropathie has no right-hand partner, so line++ follows its checkbox; KHK and PAVK
		// below are handled the same way.
		add(col + 2, line++, input_ako_fnp.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("Niereninsuffizienz"));
		add(col + 2, line, input_ako_kre.getComponent(), GridBagConstraints.NORTHEAST);

		add(col + 4, line, 2, new MLabel("Schlafapnoe"));
		add(col + 6, line++, input_ako_asa.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("KHK"));
		add(col + 2, line++, input_ako_fkh.getComponent(), GridBagConstraints.NORTHEAST);

		add(col, line, 2, new MLabel("PAVK"));
		add(col + 2, line++, input_ako_fav.getComponent(), GridBagConstraints.NORTHEAST);

		return new ConcreteLayoutInstance(myInputElements);
	}
}
