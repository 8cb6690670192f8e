/*
 * Fixed "about" panel: a two-line title at the top, a contact block in the middle and a version
 * label at the bottom. The constructor only creates the components. jbInit then sets their fonts,
 * texts and layouts and assembles them. Any exception from jbInit is printed and the constructor
 * still returns. The contact block is a GridBagLayout with two heading labels in row 0 and,
 * beneath them, two bordered single-column grids of six rows. Each grid is filled top to bottom in
 * the order its labels are added. Nothing changes after construction.
 */
package velrilix.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Display general informations about this application and its authors.
 *
 */
public class MInfoPanel extends JPanel {
  /**
   * Created at declaration, unlike the fields below. Its vertical gap is set later in jbInit,
   * which still takes effect because the gap is read when the layout runs.
   */
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel pHeadline = new JPanel();
  /**
   * The remaining components are created in the constructor before jbInit uses them, since jbInit
   * dereferences every one of them.
   */
  GridLayout gridLayout1;
  JLabel lTitle1;
  JLabel lTitle2;
  JPanel pContact;
  BorderLayout borderLayout2;
  JLabel lContact;
  JPanel jPanel1;
  GridBagLayout gridBagLayout1;
  JLabel jLabel1;
  JLabel jLabel2;
  JPanel jPanel2;
  JPanel jPanel3;
  GridLayout gridLayout2;
  JLabel jLabel3;
  JLabel jLabel4;
  JLabel jLabel5;
  JLabel jLabel6;
  JLabel jLabel7;
  JLabel jLabel8;
  GridLayout gridLayout3;
  JLabel jLabel11;
  JLabel jLabel12;
  JLabel jLabel13;
  JLabel jLabel14;
  JLabel jLabel9;

  public MInfoPanel() {
    gridLayout1 = new GridLayout();
    lTitle1 = new JLabel();
    lTitle2 = new JLabel();
    pContact = new JPanel();
    borderLayout2 = new BorderLayout();
    lContact = new JLabel();
    jPanel1 = new JPanel();
    gridBagLayout1 = new GridBagLayout();
    jLabel1 = new JLabel();
    jLabel2 = new JLabel();
    jPanel2 = new JPanel();
    jPanel3 = new JPanel();
    gridLayout2 = new GridLayout();
    jLabel3 = new JLabel();
    jLabel4 = new JLabel();
    jLabel5 = new JLabel();
    jLabel6 = new JLabel();
    jLabel7 = new JLabel();
    jLabel8 = new JLabel();
    gridLayout3 = new GridLayout();
    jLabel11 = new JLabel();
    jLabel12 = new JLabel();
    jLabel13 = new JLabel();
    jLabel14 = new JLabel();
    jLabel9 = new JLabel();

    // A failure here is only printed, so the panel may be left partly assembled rather than the
    // constructor failing.
    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  void jbInit()
      throws Exception {
    this.setLayout(borderLayout1);
    pHeadline.setLayout(gridLayout1);
    // Two rows and one column stack the two title labels with a 10-pixel gap between them.
    gridLayout1.setRows(2);
    gridLayout1.setColumns(1);
    gridLayout1.setVgap(10);
    // Style 1 is Font.BOLD, so this and the other labels given style 1 are bold 12-point Dialog
    // text.
    lTitle1.setFont(new Font("Dialog", 1, 12));
    lTitle1.setForeground(Color.blue);
    lTitle1.setHorizontalAlignment(SwingConstants.CENTER);
    lTitle1.setText("Beispielgesellschaft BSPG");
    lTitle2.setFont(new Font("Dialog", 1, 12));
    lTitle2.setForeground(Color.blue);
    lTitle2.setHorizontalAlignment(SwingConstants.CENTER);
    lTitle2.setText("Mustervereinigung");
    pContact.setLayout(borderLayout2);
    // Puts a 20-pixel gap between the title, the contact block and the version label.
    borderLayout1.setVgap(20);
    lContact.setFont(new Font("Dialog", 1, 12));
    lContact.setHorizontalAlignment(SwingConstants.CENTER);
    lContact.setText("Korrespondenzadressen:");
    jPanel1.setLayout(gridBagLayout1);
    jLabel1.setFont(new Font("Dialog", 1, 12));
    jLabel1.setText("Konzeption:");
    jLabel2.setFont(new Font("Dialog", 1, 12));
    jLabel2.setText("Hotline:");
    jPanel2.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel2.setLayout(gridLayout2);
    jPanel3.setBorder(BorderFactory.createLoweredBevelBorder());
    jPanel3.setLayout(gridLayout3);
    // Six rows are fixed for both grids so their rows line up. jPanel3 receives only four labels:
    // GridLayout computes (4 + 6 - 1) / 6 = 1 column and keeps six equal rows, leaving the bottom
    // two empty.
    gridLayout2.setRows(6);
    gridLayout2.setColumns(1);
    jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel3.setText("Tel.: 0 00 00 / 0 00 00 00");
    jLabel5.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel5.setText("12345 Musterstadt");
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("Musterstra\u00dfe 1");
    jLabel7.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel7.setText("Musterklinik");
    jLabel8.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel8.setText("Dr. med. Max Mustermann");
    gridLayout3.setRows(6);
    gridLayout3.setColumns(1);
    jLabel11.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel11.setText("Email: kontakt@mail.example");
    jLabel12.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel12.setText("Fax: 0 00 00 / 00 00 00");
    // jLabel13 gets only an empty tooltip and no text, so it fills a blank row in jPanel3.
    jLabel13.setToolTipText("");
    jLabel14.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel14.setText("Erika Musterfrau");
    jLabel9.setFont(new java.awt.Font("Dialog", 1, 12));
    jLabel9.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel9.setText("Velrilix 2.0");
    this.add(pHeadline, BorderLayout.NORTH);
    pHeadline.add(lTitle1, null);
    pHeadline.add(lTitle2, null);
    this.add(pContact, BorderLayout.CENTER);
    pContact.add(lContact, BorderLayout.NORTH);
    pContact.add(jPanel1, BorderLayout.CENTER);
    // Both columns have weight 1.0, so extra width is split equally. The right inset of 10 on
    // jPanel2 separates the two bordered boxes.
    jPanel1.add(jLabel1, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jLabel2, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jPanel1.add(jPanel2, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    // The order of adding sets the top-to-bottom order, so jLabel8 comes first and jLabel3 last.
    // jLabel4 has no text and leaves a blank row.
    jPanel2.add(jLabel8, null);
    jPanel2.add(jLabel7, null);
    jPanel2.add(jLabel6, null);
    jPanel2.add(jLabel5, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(jLabel3, null);
    jPanel1.add(jPanel3, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
        GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
    jPanel3.add(jLabel14, null);
    jPanel3.add(jLabel13, null);
    jPanel3.add(jLabel12, null);
    jPanel3.add(jLabel11, null);
    // The bold version label sits at the bottom of the panel.
    this.add(jLabel9, BorderLayout.SOUTH);
  }


}
