/*
 * Chooser filter that keeps every directory, so the user can navigate, and any file whose
 * lower-cased name ends with .bat.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//shows folders and Windows batch scripts
public class BatFilter extends FileFilter {

    public boolean accept(File f)  {
        return f.isDirectory() || f.getName().toLowerCase().endsWith(".bat");
    }

    public String getDescription()  {
        return "Windows Batch Script (*.bat)";
    }
}
