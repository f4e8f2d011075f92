/*
 * Chooser filter that keeps every directory, for navigation, and any file whose lower-cased name
 * ends with .sh.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//shows folders and shell scripts
public class BatchFilter extends FileFilter {

    public boolean accept(File f)  {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".sh");
    }

    public String getDescription()  {
        return "Shell Script (*.sh)";
    }
}
