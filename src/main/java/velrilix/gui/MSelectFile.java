/*
 * Panel with a text field and a "Durchsuchen" button for picking a single file. The JFileChooser
 * holds the current selection, and updateFile copies its absolute path into the field with '/'
 * turned into backslashes; getFile turns backslashes back into '/'. When the button is pressed,
 * the field text becomes the dialog's starting selection, so a typed path is where browsing
 * begins. The field changes only when the dialog is approved. Filters added through addFileFilter
 * match extensions case-insensitively and always accept directories.
 */
package velrilix.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

public class MSelectFile extends JPanel implements ActionListener {
  private static final boolean DEFAULT_ALLOW_SEARCH = true;
  private static final char DISPLAY_SEPARATOR = '\\';
  private JFileChooser myChooser;
  private JTextField myFileField = new JTextField();
  private JButton mySelectFileButton = MGuiStyleFactory.createCustomButton("Durchsuchen", "folder");

  public MSelectFile(String initialFile) {
    this(initialFile, DEFAULT_ALLOW_SEARCH);
  }

  public MSelectFile(String initialFile, boolean allowSearch) {
    super(new GridBagLayout(), true);
    myChooser = new JFileChooser();
    // With allowSearch false, only the button is disabled; the text field stays editable.
    mySelectFileButton.setEnabled(allowSearch);
    mySelectFileButton.addActionListener(this);
    mySelectFileButton.setDoubleBuffered(true);
    myFileField.setDoubleBuffered(true);
    myChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    // The selection must be set before updateFile, which reads the chooser's selected file.
    myChooser.setSelectedFile(new File(initialFile));
    myChooser.setApproveButtonText("Auswählen");
    myChooser.setDialogTitle("Datei auswählen");
    myChooser.setAcceptAllFileFilterUsed(true);
    updateFile();
    // The field's x-weight of 1.0 gives it all extra width, and the 10-pixel right inset separates
    // it from the button.
    add(myFileField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                            , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    add(mySelectFileButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == mySelectFileButton) {
      myChooser.setSelectedFile(new File(myFileField.getText()));
      int result = myChooser.showOpenDialog(this);
      // Cancel or close leaves the field text as it was.
      if (result == JFileChooser.APPROVE_OPTION) {
        updateFile();
      }
    }
  }

  public void addFileFilter(String extension, String name) {
    // The extension is matched as a plain uppercase suffix without an added dot: "csv" accepts
    // "DATA.CSV" and also "FILECSV".
    myChooser.addChoosableFileFilter(new CaseInsensitiveExtensionFileFilter(extension, name));
  }
  public String getFile() {
    // Backslashes become slashes, so "C:\a\b.txt" becomes "C:/a/b.txt".
    String file = myFileField.getText().replace(DISPLAY_SEPARATOR, '/');
    return file;
  }
  public void setFile(String file) {
    File f = new File(file);
    myChooser.setCurrentDirectory(f);
    myChooser.setSelectedFile(f);
    updateFile();
  }
  private void updateFile() {
    // The path is made absolute before display; "/home/x/in.csv" is shown as "\home\x\in.csv", and
    // getFile returns "/home/x/in.csv" again.
    String newPath = myChooser.getSelectedFile().getAbsolutePath().replace('/', DISPLAY_SEPARATOR);
    myFileField.setText(newPath);
    myFileField.grabFocus();
    revalidate();
    repaint();
  }
  private static class CaseInsensitiveExtensionFileFilter extends FileFilter {
    private String myDescription;
    private String myExtension;
    CaseInsensitiveExtensionFileFilter(String extension, String description) {
      myExtension = extension.toUpperCase();
      myDescription = description;
    }
    public boolean accept(File f) {
      // Directories always pass so the user can still navigate into folders.
      return f.getName().toUpperCase().endsWith(myExtension) || f.isDirectory();
    }
    public String getDescription() {
      return myDescription;
    }
  }
}
