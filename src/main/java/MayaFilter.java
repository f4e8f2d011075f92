/*
 * Chooser filter that keeps every directory plus files whose lower-cased name ends .mb or .ma, so
 * mixed-case extensions also match.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//shows folders and Maya scenes
public class MayaFilter extends FileFilter {

    public boolean accept(File f)  {
        String name = f.getName().toLowerCase();
        return f.isDirectory() || name.endsWith(".mb") || name.endsWith(".ma");
    }

    public String getDescription()  {
        return "Maya Scene (*.mb, *.ma)";
    }
}
