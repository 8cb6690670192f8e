package velrilix.form.layout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import velrilix.form.input.InputElement;
import velrilix.gui.MPanel;

/**
 * This Class specifies a Layout, that consists of more than one Section
 */
public class MultiSectionLayout implements Layout {

  /**
   * By default no leading sections are skipped.
   */
  private static final int DEFAULT_SKIP = 0;
  private Vector myInputElements;
  private Vector mySections = new Vector();
  /**
   * Number of leading sections that are left out of page counting and page layout.
   */
  private int mySkipPages;

  public MultiSectionLayout() {
    this(DEFAULT_SKIP);
  }

  public MultiSectionLayout(int skip) {
    mySkipPages = skip;
    myInputElements = new Vector();
  }

  /**
   * Adds an InputElement for the "global" this Layout
   */
  public void addInputElement(InputElement element) {
    myInputElements.add(element);
  }

  /**
   * Adds a Section, which is also a Layout
   */
  public void addSection(Layout theLayout) {
    mySections.add(theLayout);
  }

  /**
   *   This accepts a JComponent and creates the Page with given Layout
   */
  public LayoutInstance doLayout(JComponent target) {
    // The global inputs come first; section inputs are appended after them in section order.
    ConcreteLayoutInstance myLayoutInstance = new ConcreteLayoutInstance(myInputElements);
    target.removeAll();
    GridBagLayout layout = new GridBagLayout();
    target.setLayout(layout);
    target.setDoubleBuffered(true);
    GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
    Iterator sections = mySections.iterator();

    while (sections.hasNext()) {
      Layout sectionLayout = (Layout) sections.next();
      JPanel sectionPanel = new JPanel();
      sectionPanel.setDoubleBuffered(true);
      myLayoutInstance.addInputElements(sectionLayout.doLayout(sectionPanel).getInputElements());
      // Each section is stacked vertically in its own row, using the shared constraints with gridy
      // advanced.
      target.add(sectionPanel, constraints);
      constraints.gridy++;
    }

    return myLayoutInstance;
  }

  /**
   *   This accepts JComponents and creates a Page for each internal layout,
   *   or puts all sections on the first one if there are not enough targets
   */
  public LayoutInstance doPageLayout(JComponent[] target) {
    // Unlike doLayout, the global inputs are not included in this instance.
    ConcreteLayoutInstance instance = new ConcreteLayoutInstance();
    JComponent[] fakeList = new JComponent[1];
    // A page per section is used only if there are enough targets. Otherwise every section is
    // stacked on target[0], which must then exist.
    if ((target.length >= this.getPageNumber())) {
      // each page is new

      GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);

      for (int ii = 0; ii < this.getPageNumber(); ii++) {
        // The offset by mySkipPages makes the skipped leading sections unreachable here. For
        // example, with 3 sections and skip 1, pages 0 and 1 show sections 1 and 2.
        Layout sectionLayout = (Layout) mySections.elementAt(ii + mySkipPages);
        fakeList[0] = new MPanel();
        // The section lays itself out into a fresh panel, which is then wrapped into the real
        // target.
        instance.addInputElements(sectionLayout.doPageLayout(fakeList).getInputElements());
        target[ii].removeAll();
        target[ii].setLayout(new GridBagLayout());

        con.gridy = 0;
        con.weighty = 0.0;
        target[ii].add(fakeList[0], con);
        con.gridy = 1;
        // An empty label with weighty 1 takes the leftover height, keeping the content at the top.
        con.weighty = 1.0;
        target[ii].add(new JLabel(), con);
      }
    } else {
      // one page fits all

      GridBagConstraints con = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0);
      target[0].removeAll();
      target[0].setLayout(new GridBagLayout());
      for (int ii = 0; ii < this.getPageNumber(); ii++) {
        Layout sectionLayout = (Layout) mySections.elementAt(ii + mySkipPages);
        fakeList[0] = new MPanel();
        instance.addInputElements(sectionLayout.doPageLayout(fakeList).getInputElements());

        target[0].add(fakeList[0], con);
        con.gridy++;
      }

      con.weighty = 1.0;
      target[0].add(new JLabel(), con);
    }
    return instance;
  }

  public JComponent getPageFooter(int page, Vector inputs) {
    // Footer pages are 1-based: page index 0 shows as "1 of n".
    return new SimpleFooter(page + 1, getPageNumber());
  }

  public JComponent getPageHeader(int page, Vector inputs) {
    return null;
  }

  /**
   * This returns the total number of pages this Layout holds
   */
  public int getPageNumber() {
    // This is negative if mySkipPages is larger than the number of sections.
    return mySections.size() - mySkipPages;
  }

  /**
   * Removes an InputElement for the "global" this Layout
   */
  public void removeInputElement(InputElement element) {
    // Only the first matching entry is removed.
    myInputElements.removeElement(element);
  }

  /**
   * Removes a Section, which is also a Layout
   */
  public void removeSection(Layout theLayout) {
    mySections.remove(theLayout);
  }

}
