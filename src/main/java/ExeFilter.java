import java.io.File;

import javax.swing.filechooser.FileFilter;

//shows folders, Windows executables and the executables without extension of a Mac
public class ExeFilter extends FileFilter {

    public boolean accept(File f)  {
        String name = f.getName().toLowerCase();
        // a name with no dot passes only when the file can be executed, and a dotted name passes
        // only as .exe
        return f.isDirectory() || name.endsWith(".exe") || (name.indexOf('.') == -1 && f.canExecute());
    }

    public String getDescription()  {
        return "Executable (*.exe, Render)";
    }
}
