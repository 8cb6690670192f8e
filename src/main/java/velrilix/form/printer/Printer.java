/*
 * Prints forms by turning a Layout into Swing page panels and handing them to one shared
 * PrinterJob, either for a real printer or as preview windows on screen. getPrintLayout builds
 * each layout once, as one panel per page wrapped with an optional header and footer, and caches
 * it. The print methods fill that cached instance with a record's values, createBook collects the
 * pages still marked for printing with the current page format, and printBook sends the book out.
 * Page margins come from a properties file at class load and are rewritten by paperDialog. After a
 * real print of a problem area sheet, setPrinted writes its state back to the patienten table, so
 * initialize must have supplied the database first.
 */
package velrilix.form.printer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import velrilix.database.Database;
import velrilix.database.Table;
import velrilix.database.ValueSet;
import velrilix.database.WriteError;
import velrilix.domain.ProblemArea;
import velrilix.domain.ProblemAreaState;
import velrilix.form.PluginForm;
import velrilix.form.ProblemAreaForm;
import velrilix.form.layout.Layout;
import velrilix.gui.MFrame;
import velrilix.gui.MImageDisplay;
import velrilix.gui.MPanel;
import velrilix.gui.dialog.MDialog;
import velrilix.message.Message;

public final class Printer {
    /**
     * Built-in margins in points (1/72 inch), used when the settings file cannot supply all four
     * values.
     */
    private static final int MARGIN_BOTTOM = 40;

    private static final int MARGIN_LEFT = 15;

    private static final int MARGIN_RIGHT = 15;

    private static final int MARGIN_TOP = 30;

    /**
     * Relative path, resolved against the working directory; it is read at class load and written
     * by paperDialog.
     */
    private static final String PRINTER_SETTINGS_FILE = "data/printer.properties";

    /**
     * Global switch read by every print method here: while true, pages open as preview windows and
     * setPrinted stores nothing.
     */
    public static boolean PRINT_TO_SCREEN = true;

    /**
     * Shared page format that every book is built from; paperDialog replaces it.
     */
    static PageFormat defaultPage = null;

    static Database myDatabase = null;

    /**
     * Cache from Layout to its built MPrintLayout; entries are added by getPrintLayout and nothing
     * here removes them.
     */
    private static Hashtable myHash = new Hashtable();

    /**
     * One job is reused for every print, so its pageable and copies are set again on each
     * printBook call.
     */
    static PrinterJob myJob = null;

    static {
        myJob = PrinterJob.getPrinterJob();
        defaultPage = myJob.defaultPage();

        Paper paper = defaultPage.getPaper();
        // The built-in margins are applied first; e.g. a paper 612 wide gets an imageable width of
        // 612 - 15 - 15 = 582.
        paper.setImageableArea(MARGIN_LEFT, MARGIN_TOP, paper.getWidth() - MARGIN_LEFT - MARGIN_RIGHT, paper.getHeight() - MARGIN_TOP - MARGIN_BOTTOM);
        defaultPage.setPaper(paper);

        try {
            FileInputStream inFile = new FileInputStream(PRINTER_SETTINGS_FILE);
            Properties prop = new Properties();
            prop.load(inFile);
            // A missing key gives null, which parseDouble rejects; this also leaves the built-in
            // margins in place.
            double left = Double.parseDouble(prop.getProperty("left"));
            double right = Double.parseDouble(prop.getProperty("right"));
            double top = Double.parseDouble(prop.getProperty("top"));
            double bottom = Double.parseDouble(prop.getProperty("bottom"));
            paper.setImageableArea(left, top, paper.getWidth() - left - right, paper.getHeight() - top - bottom);
            defaultPage.setPaper(paper);
            inFile.close();
        } catch (IOException ioe) {
        } catch (NumberFormatException nfe) {
        } catch (NullPointerException npe) {
        }
    }

    public static Book createBook(MPrintLayout pLayout) {
        // validatePage returns a copy adjusted to what the printer supports, so defaultPage itself
        // is not changed.
        PageFormat validPage = myJob.validatePage(defaultPage);

        Book printBook = new Book();
        Iterator pages = pLayout.pages.iterator();
        while (pages.hasNext()) {
            MPrintPage page = (MPrintPage) pages.next();
            // Pages hidden by hidePages are left out; if all are hidden the book is empty.
            if (page.isToBePrinted()) {
                // Each page gets its own clone, so a change to one page's format touches no other
                // page.
                printBook.append(page, (PageFormat) validPage.clone());
            }
        }

        return printBook;
    }

    private static synchronized MPrintLayout createPrintLayout(Layout layoutToPrint) {
        MPrintLayout pLayout = new MPrintLayout();

        // One empty panel per page the layout reports; doPageLayout fills them and returns the
        // instance whose input elements later take the data.
        MPanel[] layoutPanels = new MPanel[layoutToPrint.getPageNumber()];
        for (int i = 0; i < layoutPanels.length; i++) {
            layoutPanels[i] = new MPanel();
        }

        pLayout.layoutInstance = layoutToPrint.doPageLayout(layoutPanels);

        for (int page = 0; page < layoutPanels.length; page++) {
            // Transparent wrapper with the header above, the page body in the middle and the
            // footer below; a null header or footer leaves that edge empty.
            JPanel panel = new JPanel(new BorderLayout(0, 0), true);
            panel.setOpaque(false);

            JComponent header = layoutToPrint.getPageHeader(page, pLayout.layoutInstance.getInputElements());
            if (header != null) {
                panel.add(header, BorderLayout.NORTH);
            }
            panel.add(layoutPanels[page], BorderLayout.CENTER);
            JComponent footer = layoutToPrint.getPageFooter(page, pLayout.layoutInstance.getInputElements());
            if (footer != null) {
                panel.add(footer, BorderLayout.SOUTH);
            }

            pLayout.pages.add(new MPrintPage(panel));
        }

        return pLayout;
    }

    public static synchronized MPrintLayout getPrintLayout(Layout layoutToPrint) {
        // The cached instance is shared, so values filled for one print stay in it until the next
        // fill overwrites them.
        MPrintLayout result = (MPrintLayout) myHash.get(layoutToPrint);
        if (result == null) {
            result = Printer.createPrintLayout(layoutToPrint);
            myHash.put(layoutToPrint, result);
        }

        return result;
    }

    public static void initialize(Database db) {
        // Must run before a non-screen problem area print, since setPrinted reads myDatabase.
        myDatabase = db;
    }

    public static void paperDialog() {
        // The dialog edits a clone, so defaultPage stays untouched unless the result is Ok.
        MPaperDialog pDialog = new MPaperDialog((PageFormat) defaultPage.clone());
        pDialog.setVisible(true);

        if (pDialog.getResult() == "Ok") {
            defaultPage = pDialog.getPageFormat();
            Paper p = defaultPage.getPaper();
            double left = p.getImageableX();
            double top = p.getImageableY();
            // Right and bottom margins are what is left beside the imageable area; e.g. width 612,
            // imageable x 15 and imageable width 582 give right = 612 - 582 - 15 = 15.
            double right = p.getWidth() - p.getImageableWidth() - left;
            double bottom = p.getHeight() - p.getImageableHeight() - top;

            Properties prop = new Properties();
            prop.setProperty("left", Double.toString(left));
            prop.setProperty("right", Double.toString(right));
            prop.setProperty("top", Double.toString(top));
            prop.setProperty("bottom", Double.toString(bottom));

            try {
                // A failed write is ignored: the new format still applies for this run but is not
                // loaded on the next start.
                FileOutputStream outFile = new FileOutputStream(PRINTER_SETTINGS_FILE);
                prop.store(outFile, "Stored by velrilix.Printer.paperDialog()");
                outFile.close();
            } catch (IOException ioe) {
            }
        }
    }

    public static boolean printBook(Book bookToPrint, boolean ask, boolean screen, String title) {
        boolean printed = false;

        if (title != null) {
            // With a null title the job keeps the name set by an earlier call.
            myJob.setJobName(title);
        }
        myJob.setPageable(bookToPrint);
        myJob.setCopies(1);

        boolean answer = true;
        if (ask) {
            // Cancelling the print dialog returns false without printing or previewing.
            answer = myJob.printDialog();
        }
        if (answer) {
            try {
                if (screen) {
                    for (int i = 0; i < bookToPrint.getNumberOfPages(); i++) {
                        Printable page = bookToPrint.getPrintable(i);

                        // Each page is rendered onto its own white RGB image of 566 by 772 pixels
                        // and then scaled to 500 wide; the height of -1 keeps the ratio, about
                        // 682.
                        BufferedImage buffer = new BufferedImage(566, 772, BufferedImage.TYPE_INT_RGB);
                        Graphics graphics = buffer.getGraphics();
                        graphics.setClip(0, 0, buffer.getWidth(), buffer.getHeight());
                        graphics.setColor(Color.white);
                        graphics.fillRect(0, 0, buffer.getWidth(), buffer.getHeight());

                        // The page's own format and index are passed, as a printer job would pass
                        // them.
                        page.print(graphics, bookToPrint.getPageFormat(i), i);
                        Image img = buffer.getScaledInstance(500, -1, Image.SCALE_AREA_AVERAGING);
                        ImageIcon icon = new ImageIcon(img);
                        MImageDisplay display = new MImageDisplay(icon, false);
                        MFrame frame = new MFrame("Seite " + (i + 1));
                        frame.getContentPane().add(display);
                        frame.pack();
                        frame.setResizable(false);
                        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                        frame.show();
                    }
                    // Previews count as printed, so callers get true, but setPrinted stores
                    // nothing for them because it also receives the screen flag.
                    printed = true;
                } else {
                    myJob.print();
                    printed = true;
                }
            } catch (PrinterException e) {
                // Any printer error is shown to the user in an OK dialog and reported as not
                // printed.
                Message message = new Message("Fehler beim Drucken", e.getClass().getName() + "\n" + e.getMessage(),
                        2, "Printer.printBook(...)");
                MDialog dialog = new MDialog(message, MDialog.BUTTONS_OK, MDialog.ICONS_OK);
                dialog.show();
                printed = false;
            }
        }

        return printed;
    }

    public static boolean printPluginForm(PluginForm formToPrint, ValueSet dataToPrint, boolean ask) {
        MPrintLayout printLayout = getPrintLayout(formToPrint.getFormLayout());
        // The cached layout is filled, then pages are hidden according to the same data, so the
        // page choice matches the record.
        formToPrint.fillIntoForm(printLayout.layoutInstance, dataToPrint, null);
        printLayout.hidePages(dataToPrint);
        Book bookToPrint = createBook(printLayout);

        return printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
    }

    public static boolean printPluginForms(PluginForm formToPrint, Vector dataToPrint) {
        MPrintLayout printLayout = getPrintLayout(formToPrint.getFormLayout());
        boolean result = true;
        boolean ask = true;
        // All records reuse one layout instance, refilled for each record; only the first asks for
        // printer settings.
        Iterator dataIterator = dataToPrint.iterator();
        while (dataIterator.hasNext()) {
            ValueSet data = (ValueSet) dataIterator.next();
            formToPrint.fillIntoForm(printLayout.layoutInstance, data, null);
            printLayout.hidePages(data);
            Book bookToPrint = Printer.createBook(printLayout);
            // Once result is false, && stops calling printBook, so later records are filled but
            // not printed.
            result = result && Printer.printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
            ask = false;
        }
        return result;
    }

    public static boolean printProblemAreaForm(ProblemArea areaToPrint, ValueSet personalData, ValueSet moduleData, boolean ask) {
        ProblemAreaForm formToPrint = areaToPrint.getForm();

        MPrintLayout printLayout = Printer.getPrintLayout(formToPrint.getFormLayout());
        // With no personal data the layout is printed as it stands, and setPrinted then stores
        // nothing.
        if (personalData != null) {
            formToPrint.fillIntoForm(printLayout.layoutInstance, personalData, moduleData);
        }

        Book bookToPrint = Printer.createBook(printLayout);
        boolean printed = Printer.printBook(bookToPrint, ask, PRINT_TO_SCREEN, formToPrint.getName());
        // Runs after every print attempt; it acts only on a real, successful print.
        setPrinted(areaToPrint, personalData, moduleData, printed, PRINT_TO_SCREEN);
        return printed;
    }

    /**
     * The stored state is updated only after a real print of personal data without module data;
     * screen previews do not change it. Also called by the batch print (AsynchronousPrintJob).
     */
    static void setPrinted(ProblemArea areaToPrint, ValueSet personalData, ValueSet moduleData, boolean printed, boolean screen) {
        if ((printed) && (personalData != null) && (moduleData == null)) {
            if (!screen) {
                // The state is parsed from the string kept in the area's own field of the personal
                // record.
                ProblemAreaState state = new ProblemAreaState(personalData.getValue(areaToPrint.getFieldName()));

                if (state != null) {
                    Table tPatienten = myDatabase.getTable("patienten");

                    personalData.getClone();
                    // The sheet is marked printed and no longer requested, with user number 0, and
                    // its string form is then written back into the caller's personal record.
                    state.setRequested(false);
                    state.setPrinted(true);
                    state.setUserNumber(0);

                    personalData.setValue(areaToPrint.getFieldName(), state.parseToString());
                    try {
                        ValueSet saveRecord = tPatienten.getFields().createValueSet();
                        // The record is copied by name into a fresh value set from the patienten
                        // table's fields before it is saved (pb2 prints a record of pb1's fields
                        // and the patient's); a non-zero error type is only logged.
                        for (int i = 0; i < saveRecord.getValueNumber(); i++) {
                            saveRecord.setValue(i, personalData.getValue(saveRecord.getNameSet().getName(i)));
                        }
                        WriteError result = tPatienten.setSecureRecord(saveRecord);
                        if (result.getType() != 0) {
                            System.out.println(result.getMessage());
                        }
                        // The new lock lets a further sheet of the same patient be saved too.
                        personalData.setValue(Database.LOCK_FIELD_NAME, saveRecord.getValue(Database.LOCK_FIELD_NAME));
                    } catch (NumberFormatException e) {
                        // A parse error is only logged; the lock field is then not refreshed.
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static void printProblemAreaForms(ProblemArea areaToPrint, Vector personalData, Vector moduleData) {

        JFrame frame = new MFrame("Drucken");
        frame.getContentPane().setLayout(new BoxLayout(frame.getContentPane(), BoxLayout.Y_AXIS));
        frame.getContentPane().add(new JLabel("Insgesamt " + personalData.size() + " Module"));
        // The maximum is size - 1, so the bar reaches 100% on the last index; with an empty vector
        // the range is 0 to 0.
        JProgressBar progress = new JProgressBar(0, Math.max(0, personalData.size() - 1));
        progress.setStringPainted(true);
        frame.getContentPane().add(progress);
        frame.pack();
        frame.setResizable(false);
        frame.show();

        for (int i = 0; i < personalData.size(); i++) {
            ValueSet pData = (ValueSet) personalData.elementAt(i);
            // moduleData may be shorter; records past its end print with null module data, which
            // lets setPrinted store their state.
            ValueSet mData = (moduleData.size() > i ? (ValueSet) moduleData.elementAt(i) : null);
            // Only the first form asks for printer settings; if it is not printed the batch ends.
            if (!Printer.printProblemAreaForm(areaToPrint, pData, mData, (i == 0)) && (i == 0)) {
                break;
            }

            // Progress is set after each form, including forms that failed after the first.
            progress.setValue(i);
            progress.repaint(0);
        }

        // The progress window is closed also when the loop stops early.
        frame.setVisible(false);
        frame.dispose();
    }
}
