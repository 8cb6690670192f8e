/*
 * Builds the section of the first discharge page. It covers TNM status and, if changed, new T, N
 * and M values; newly found organ metastasis, local recurrence and second tumour on a four-step
 * scale; treatment intention and patient information; haemoglobin at admission and discharge; and
 * four yes/no diagnostic items. Two private helpers build the repeated radio shapes, so the three
 * scaled items and the four diagnostic items each share one setup. prepareLayout collects all
 * fifteen inputs in a Vector and places them on a three-column grid, adding per-row margin text in
 * print mode.
 */
package velrilix.form.layout;

import java.awt.Color;
import java.awt.FlowLayout;
import java.util.Vector;

import velrilix.form.input.InputElement;
import velrilix.form.input.InputFloat;
import velrilix.form.input.InputMultiRadio;
import velrilix.form.input.InputText;
import velrilix.gui.BoldText;
import velrilix.gui.MLabel;
import velrilix.gui.MPanel;
import velrilix.gui.MTextDisplay;

class TumorArztEntlassungPage1Section1 extends GridBagSectionLayout
{
	/**
	 * Builds a two-option radio with code "0" for nein and "1" for ja. setAlignment(0) is applied
	 * here but not in createN, so the four diagnostic items are set up differently from the scaled
	 * items.
	 */
	private InputMultiRadio createD(String field)
	{
		InputMultiRadio radio = new InputMultiRadio(field, "9", 2);
		radio.setRadio(0, "0", "nein");
		radio.setRadio(1, "1", "ja");
		radio.setAlignment(0);
		return radio;
	}

	/**
	 * Builds the four-step finding scale from code "0" (nein) to "3" (histologisch gesichert). The
	 * asterisked option refers to the footnote placed after the three rows that use this scale.
	 */
	private InputMultiRadio createN(String field)
	{
		InputMultiRadio radio = new InputMultiRadio(field, "9", 4);
		radio.setRadio(0, "0", "nein");
		radio.setRadio(1, "1", "Verdacht");
		radio.setRadio(2, "2", "dringender Verdacht *");
		radio.setRadio(3, "3", "histologisch gesichert");
		radio.setDynamicCells(true);
		return radio;
	}

	protected LayoutInstance prepareLayout(boolean forPrint)
	{
		Vector myInputElements = new Vector();

		// elements definition
		InputMultiRadio input_at2tne   = new InputMultiRadio("at2tne", "9", 3);
		input_at2tne.setRadio(0, "0", "unverändert");
		input_at2tne.setRadio(1, "1", "möglicherweise zu ändern");
		input_at2tne.setRadio(2, "2", "geändert");
		input_at2tne.setDynamicCells(true);
		// T, N and M are separate text inputs, each three columns wide with its own field name.
		InputText input_at2t3 = new InputText("at2t3", "9", true);
		input_at2t3.setColumns(3);
		InputText input_at2n3 = new InputText("at2n3", "9", true);
		input_at2n3.setColumns(3);
		InputText input_at2m3 = new InputText("at2m3", "9", true);
		input_at2m3.setColumns(3);
		InputElement input_at2nm = createN("at2nm");
		InputElement input_at2nr = createN("at2nr");
		InputElement input_at2nz = createN("at2nz");

		InputMultiRadio input_at2bie = new InputMultiRadio("at2bie", "9", 4);
		input_at2bie.setRadio(0, "0", "kurativ");
		input_at2bie.setRadio(1, "1", "palliativ");
		input_at2bie.setRadio(2, "8", "nicht entschieden");
		
		InputMultiRadio input_at2aa = new InputMultiRadio("at2aa", "9", 4);
		input_at2aa.setRadio(0, "0", "nicht");
		input_at2aa.setRadio(1, "1", "teilweise **");
		input_at2aa.setRadio(2, "2", "umfassend");
		InputFloat input_at2hba = new InputFloat("at2hba", "99.9");
		input_at2hba.setColumns(4);
		InputFloat input_at2hbe = new InputFloat("at2hbe", "99.9");
		input_at2hbe.setColumns(4);
		InputElement input_at2de = createD("at2de");
		InputElement input_at2dr = createD("at2dr");
		InputElement input_at2ds = createD("at2ds");
		InputElement input_at2da = createD("at2da");

		// set input elements at right section	
		myInputElements.add(input_at2tne);
		myInputElements.add(input_at2t3);
		myInputElements.add(input_at2n3);
		myInputElements.add(input_at2m3);
		myInputElements.add(input_at2nm);
		myInputElements.add(input_at2nr);
		myInputElements.add(input_at2nz);
		myInputElements.add(input_at2bie);
		myInputElements.add(input_at2aa);
		myInputElements.add(input_at2hba);
		myInputElements.add(input_at2hbe);
		myInputElements.add(input_at2de);
		myInputElements.add(input_at2dr);
		myInputElements.add(input_at2ds);
		myInputElements.add(input_at2da);

		// layout creation
		int col = 0, line = 0;
		// Column 0 holds row labels, and columns 1 and 2 hold the inputs. Trace: separator 0,
		// heading 1, at2tne 2, second heading 3, TNM panel 4, heading 5, Organmetastase 6,
		// Lokalrezidiv 7, Zweittumor 8, footnote 9.
		super.setColumnNumber(3);

		// Only the print layout gets this extra space before the opening separator.
		if( forPrint ) this.addSpace(4);
		add(col, line++, 3, new Separator());
		
		add(col, line++, 3, new BoldText("TNM-Klassifikation bei Entlassung:"));
		
		add(col+1, line, 2, input_at2tne.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2tne);
		line++;
		add(col, line++, 3, new BoldText("Wenn geändert, aktuelle TNM-Klassifikation bei Entlassung:"));
		
		// All three TNM fields sit in one panel on one row, so a single setMarginText call below
		// passes all three inputs for that row.
		MPanel panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(new MLabel("T: "));
		panel.add(input_at2t3.getComponent());
		panel.add(new MLabel("   N: "));
		panel.add(input_at2n3.getComponent());
		panel.add(new MLabel("   M: "));
		panel.add(input_at2m3.getComponent());
		add(col+1, line, 2, panel);
		if( forPrint ) this.setMarginText(line, input_at2t3, input_at2n3, input_at2m3);
		line++;

		add(col, line++, 3, new BoldText("Neu diagnostiziert wurde:"));
		add(col, line, new MLabel("Organmetastase:"));
		add(col+1, line, 2, input_at2nm.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2nm);
		line++;
		add(col, line, new MLabel("Lokalrezidiv:"));
		add(col+1, line, 2, input_at2nr.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2nr);
		line++;
		add(col, line, new MLabel("Zweittumor:"));
		add(col+1, line, 2, input_at2nz.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2nz);
		line++;

		add(col+1, line++, 2, new MTextDisplay("   *)  (z.B. durch bildgebende Verfahren, Labor.)", 'C', forPrint));
		add(col, line++, 3, new Separator(Color.gray));
		add(col, line++, 3, new BoldText("Behandlungsintention zum Entlassungszeitpunkt:"));
		add(col+1, line, 2, input_at2bie.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2bie);
		line++;

		add(col, line++, 3, new BoldText("Ärztliche Aufklärungsarbeit während Reha:"));
		add(col+1, line, 2, input_at2aa.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2aa);
		line++;
		add(col+1, line++, new MTextDisplay("   **)  (nur über einzelne Aspekte der Erkrankung bzw. Behandlung.)", 'C', forPrint));
		add(col, line++, 3, new Separator(Color.gray));

		// Each haemoglobin value shares a panel with a g/dl unit label. Admission and discharge
		// fields use the same "99.9" pattern and four columns.
		add(col, line++, 3, new BoldText("Hämoglobin bei Aufnahme:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_at2hba.getComponent());
		panel.add(new MLabel(" g/dl"));
		add(col+1, line, 2, panel);
		if( forPrint ) this.setMarginText(line, input_at2hba);
		line++;

		add(col, line++, 3, new BoldText("Hämoglobin bei Entlassung:"));
		panel = new MPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		panel.add(input_at2hbe.getComponent());
		panel.add(new MLabel(" g/dl"));
		add(col+1, line, 2, panel);
		if( forPrint ) this.setMarginText(line, input_at2hbe);
		line++;

		add(col, line++, 3, new Separator(Color.gray));

		add(col, line++, 3, new BoldText("Diagnostik während Heilverfahren:"));
		// The bold label takes column 0 on the first diagnostic row, while each method's label and
		// yes/no radio take columns 1 and 2. The extra argument 18 is passed only for this label.
		add(col, line, new BoldText("morphologisch"), 18);

		// In print mode the default insets height is changed just before the four diagnostic rows
		// are added.
		if( forPrint ) this.setDefaultInsetsHeight(1,1);

		add(col+1, line, new MLabel("Endoskopisch"));
		add(col+2, line, input_at2de.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2de);
		line++;
		add(col+1, line, new MLabel("Röntgen"));
		add(col+2, line, input_at2dr.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2dr);
		line++;
		add(col+1, line, new MLabel("Sonografie"));
		add(col+2, line, input_at2ds.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2ds);
		line++;
		add(col+1, line, new MLabel("Andere"));
		add(col+2, line, input_at2da.getComponent());
		if( forPrint ) this.setMarginText(line, input_at2da);
		line++;
		// setSpace(0) is called after all four diagnostic rows and before the closing hint line is
		// added.
		this.setSpace(0);
		add(col+1, line++, 2, new MTextDisplay("  (z.B. Szintigrafie, CT, NMR, Endosonografie)", 'C', forPrint));

		return new ConcreteLayoutInstance(myInputElements);
	}
}
