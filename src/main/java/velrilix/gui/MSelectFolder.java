/*
 * Panel with a text field and a "Durchsuchen" button for picking a directory. The chooser runs in
 * directories-only mode with the all-files filter turned off. updateFolder shows the chosen
 * absolute path with backslashes. getFolder returns it with forward slashes and exactly one
 * trailing slash. Pressing the button seeds the dialog with the field's text, and only an approved
 * dialog changes the field.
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

public class MSelectFolder extends JPanel implements ActionListener {
  private static final boolean DEFAULT_ALLOW_SEARCH = true;
  private static final char DISPLAY_SEPARATOR = '\\';
  private JFileChooser myChooser;
  private static final FileFilter myDirectoryFilter = new FileFilter() {
    public boolean accept(File f) {
      return f.isDirectory();
    }
    public String getDescription() {
      return "Nur Verzeichnisse";
    }
  };
  private JTextField myFolderField = new JTextField();
  private JButton mySelectFolderButton = MGuiStyleFactory.createCustomButton("Durchsuchen", "folder");

  public MSelectFolder(String initialFolder) {
    super(new GridBagLayout(), true);
    myChooser = new JFileChooser();
    mySelectFolderButton.addActionListener(this);
    myChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
    // The selection must exist before updateFolder, which reads the chooser's selected file.
    myChooser.setSelectedFile(new File(initialFolder));
    myChooser.setApproveButtonText("Auswählen");
    myChooser.setDialogTitle("Verzeichnis auswählen");
    // Without the accept-all filter, the chooser lists only directories.
    myChooser.setAcceptAllFileFilterUsed(false);
    updateFolder();
    add(myFolderField, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                              , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 10), 0, 0));
    add(mySelectFolderButton, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
  }
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == mySelectFolderButton) {
      // A typed path becomes the dialog's starting selection.
      myChooser.setSelectedFile(new File(myFolderField.getText()));
      int result = myChooser.showOpenDialog(this);
      if (result == JFileChooser.APPROVE_OPTION) {
        updateFolder();
      }
    }
  }
  public String getFolder() {
    String folder = myFolderField.getText().replace(DISPLAY_SEPARATOR, '/');
    // A slash is added only when missing: "C:\data" becomes "C:/data/", and "C:\data\" also
    // becomes "C:/data/".
    if (!folder.endsWith("/")) {
      folder = folder + "/";
    }
    return folder;
  }
  public void setFolder(String folder) {
    File f = new File(folder);
    // Both the current directory and the selection are set so the dialog opens at the given
    // folder.
    myChooser.setCurrentDirectory(f);
    myChooser.setSelectedFile(f);
    updateFolder();
  }
  private void updateFolder() {
    String newPath = myChooser.getSelectedFile().getAbsolutePath().replace('/', DISPLAY_SEPARATOR);
    myFolderField.setText(newPath);
    myFolderField.grabFocus();
    revalidate();
    repaint();
  }
}
