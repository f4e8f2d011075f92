/*
 * Drives the single running program as a user would, reaching its static Swing components by field
 * name through reflection and acting on them on the event dispatch thread. The program starts once
 * for the whole class and is reset before each test, so every test shares one window and its
 * state. Clicks are queued with invokeLater so that a modal dialog they open does not block the
 * test thread; dialog() then polls the open windows for it, and answer() or choose() dismiss it.
 * Scripts go into a per-test temporary directory and are read back to check their content.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

//drives the running program as a user does: its fields, buttons, menu items and dialogs
public class BatchGUITest {

    /**
     * Class name the tests expect for the active look and feel, both at startup and after the
     * theme item that restores it.
     */
    static final String TINY = "de.muntjak.tinylookandfeel.TinyLookAndFeel";
    /**
     * Render line expected for the first row addShots adds: filled fields appear as flags, start
     * and end frames as -s and -e, and the output folder and scene path in quotes with the scene
     * last.
     */
    static final String SHOT1 = "Render.exe -r file -s 1 -e 10 -cam cam1 -rd \"C:\\out\" \"C:\\proj\\shot1.mb\"";
    /**
     * Expected line for the second row, whose camera and output folder are empty, so neither -cam
     * nor -rd appears.
     */
    static final String SHOT2 = "Render.exe -r file -s 5 -e 9 \"C:\\proj\\shot2.ma\"";
    static final int YES = JOptionPane.YES_OPTION;

    /**
     * JUnit gives each test a fresh temporary directory, so scripts from one test do not show up
     * in another; createWithAnEmptyTableOnlyWarns relies on it starting empty.
     */
    @TempDir
    Path dir;

    @BeforeAll
    static void start()  {
        // Starts the program once for the class; the tests then work on its static components,
        // which is why reset must run before each test.
        BatchGUI.main(new String[0]);
    }

    @BeforeEach
    void reset() throws Exception  {
        // Runs on the event thread and waits, so the clean-up is finished before the test touches
        // anything.
        edt(() -> {
            //a dialog left up by a failed test is closed
            for(Window w : Window.getWindows()) if(w instanceof JDialog && w.isShowing()) w.dispose();
            // Because the window is shared, each test starts from the same state: clearEverything
            // runs, the task combo goes to its first entry, logging is switched off, and the
            // executable and task fields are blanked, which the exact script lines compared later
            // depend on.
            BatchGUI.clearEverything();
            BatchGUITest.<JComboBox<?>>get("jcbTask").setSelectedIndex(0);
            BatchGUITest.<AbstractButton>get("editMenuLogOff").setSelected(true);
            BatchGUITest.<JTextField>get("jtfRenderExe").setText("");
            BatchGUITest.<JTextField>get("jtfTaskOpen").setText("");
        });
    }

    //HELPERS
    @SuppressWarnings("unchecked")
    static <T> T get(String name)  {
        try  {
            // Reads a static field of BatchGUI by name, opening private ones with setAccessible;
            // f.get(null) only works for static fields, and the cast to T is unchecked, so a wrong
            // type parameter surfaces as a ClassCastException at the caller.
            Field f = BatchGUI.class.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(null);
        } catch(ReflectiveOperationException ex)  {
            // A misspelt field name becomes an unchecked exception, so callers need not handle
            // reflection errors.
            throw new IllegalStateException(ex);
        }
    }

    static void edt(Runnable r) throws Exception  {
        // invokeAndWait blocks until the task has run on the event thread, so state read right
        // after is up to date; it must not be called from the event thread itself.
        SwingUtilities.invokeAndWait(r);
    }

    static void type(String field, String text) throws Exception  {
        edt(() -> BatchGUITest.<JTextField>get(field).setText(text));
    }

    static String text(String field)  {
        // Reads without switching threads, relying on earlier edt calls having finished.
        return BatchGUITest.<JTextField>get(field).getText();
    }

    static boolean selected(String item)  {
        return BatchGUITest.<AbstractButton>get(item).isSelected();
    }

    static DefaultTableModel model()  {
        return get("tableModel");
    }

    static String column(int c)  {
        DefaultTableModel m = model();
        // Joins one column, row by row, into a comma-separated string; empty cells give empty
        // items, so camera cells "", cam, cam read ",cam,cam".
        return IntStream.range(0, m.getRowCount()).mapToObj(r -> m.getValueAt(r, c).toString()).collect(Collectors.joining(","));
    }

    static void select(int row, int col) throws Exception  {
        // With both flags false, changeSelection makes this cell the only selection, as a plain
        // mouse click would.
        edt(() -> BatchGUITest.<JTable>get("table").changeSelection(row, col, false, false));
    }

    static void setTask(int index) throws Exception  {
        // Changing the index fires the combo's listeners, which the task tests rely on to enable
        // or disable the task file controls.
        edt(() -> BatchGUITest.<JComboBox<?>>get("jcbTask").setSelectedIndex(index));
    }

    //clicks a button or menu item on the event thread; a modal dialog it opens stays up for dialog()
    static void click(String name) throws Exception  {
        AbstractButton b = get(name);
        // invokeLater rather than invokeAndWait, because doClick would block inside a modal dialog
        // and the test thread could never answer it.
        SwingUtilities.invokeLater(b::doClick);
        // Queues an empty task and waits for it, so the click has run; if the click opened a modal
        // dialog, the dialog's own event loop still runs this task, so the wait returns while the
        // dialog stays up.
        edt(() -> {});
    }

    //waits for a showing dialog that holds a component of the type
    static <T extends Component> T dialog(Class<T> type) throws Exception  {
        // Polls up to 400 times at 25 ms, about ten seconds, because a dialog opened by a queued
        // click may not be showing yet.
        for(int n = 0; n < 400; n++)  {
            for(Window w : Window.getWindows())  {
                // Only showing JDialog windows are searched, so disposed dialogs that
                // Window.getWindows still lists are passed over.
                T t = w.isShowing() && w instanceof JDialog ? find(w, type) : null;
                if(t != null) return t;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no dialog with a " + type.getSimpleName());
    }

    /**
     * Depth-first search that returns the first component of the type, the given component
     * included, or null if none is found.
     */
    static <T extends Component> T find(Component c, Class<T> type)  {
        if(type.isInstance(c)) return type.cast(c);
        if(c instanceof Container)  {
            for(Component k : ((Container) c).getComponents())  {
                T t = find(k, type);
                if(t != null) return t;
            }
        }
        return null;
    }

    //answers the option pane that shows and gives back its message
    static String answer(int value) throws Exception  {
        // Waits for the option pane; setValue then answers it as a button press would, which
        // closes the dialog of a pane shown through JOptionPane's show methods.
        JOptionPane pane = dialog(JOptionPane.class);
        edt(() -> pane.setValue(value));
        // One more pass through the event queue gives the program's code after the dialog a chance
        // to run before the test reads results.
        edt(() -> {});
        // The message is read after answering, so callers can both dismiss the pane and check what
        // it said.
        return pane.getMessage().toString();
    }

    //chooses the file in the file chooser that shows, under the filter of that class if one is given
    static void choose(File f, Class<?> filter) throws Exception  {
        // Waits for the chooser's dialog; approveSelection then closes it, and the program reads
        // the chosen file.
        JFileChooser fc = dialog(JFileChooser.class);
        edt(() -> {
            // Compares exact classes, so a null filter argument matches nothing and the chooser
            // keeps the filter the program set; if a class occurs twice, the last match wins.
            for(FileFilter ff : fc.getChoosableFileFilters()) if(ff.getClass() == filter) fc.setFileFilter(ff);
            fc.setSelectedFile(f);
            fc.approveSelection();
        });
        edt(() -> {});
    }

    /**
     * Fills the five entry fields in table column order, then clicks add; a new row also gets a
     * sixth, ticked column.
     */
    static void addRow(String scene, String camera, String start, String end, String rd) throws Exception  {
        type("jtfScene", scene);
        type("jtfCamera", camera);
        type("jtfstartFrame", start);
        type("jtfendFrame", end);
        type("jtfRD", rd);
        click("jbtAddLine");
    }

    /**
     * Adds the rows behind SHOT1 and SHOT2; their ranges 1 to 10 and 5 to 9 give 10 + 5 = 15
     * frames, the total the script header is expected to report.
     */
    static void addShots() throws Exception  {
        addRow("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out");
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
    }

    //writes a script, named without extension, through the button or menu item and gives back its lines
    List<String> create(String item, String name, Class<?> filter) throws Exception  {
        // The program asks for a file, writes it and then confirms with a message; the three steps
        // are handled here in that order.
        click(item);
        choose(dir.resolve(name).toFile(), filter);
        assertEquals("Batch script created!", answer(JOptionPane.OK_OPTION));
        // Reads back the file with the extension the program is expected to add: .sh under
        // BatchFilter, otherwise .bat.
        return Files.readAllLines(dir.resolve(name + (filter == BatchFilter.class ? ".sh" : ".bat")));
    }

    static List<String> renderLines(List<String> lines)  {
        // Keeps the lines containing " -r file", as every expected render command does, dropping
        // echo, pause and trailer lines so comparisons ignore the header.
        return lines.stream().filter(l -> l.contains(" -r file")).collect(Collectors.toList());
    }

    static List<String> tail(List<String> lines)  {
        // The last two lines of a script, where the completion-task trailer is expected.
        return lines.subList(lines.size() - 2, lines.size());
    }

    void open(String item, String file) throws Exception  {
        click(item);
        // Opening from fileMenuOpen first asks a yes/no question, answered yes here; fileMenuAdd
        // is expected to go straight to the chooser.
        if(item.equals("fileMenuOpen")) answer(YES);
        choose(dir.resolve(file).toFile(), null);
    }

    //TESTS
    @Test
    void startOpensTheWindowInTheBrightforgeTheme()  {
        // The main window must be showing with its title and an icon, and the look and feel set at
        // startup must be the one named by TINY.
        JFrame frame = get("frame");
        assertTrue(frame.isShowing());
        assertEquals("Batch Script Generator v1.3 - Brightforge Software", frame.getTitle());
        assertNotNull(frame.getIconImage());
        assertEquals(TINY, UIManager.getLookAndFeel().getClass().getName());
    }

    /**
     * A new row holds the five field values as strings plus a sixth column set to true, the tick
     * that decides whether the row is rendered.
     */
    @Test
    void addRenderLineMakesAnEnabledRow() throws Exception  {
        addRow("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out");
        assertEquals(Arrays.asList("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out", true), model().getDataVector().get(0));
    }

    @Test
    void createBatchScriptWritesBatAndShellForms() throws Exception  {
        // The batch form opens with four echo lines, then, after one line left unchecked, reports
        // 15 frames over 2 shots, pauses, runs each render line, reports completion and pauses
        // again.
        addShots();
        List<String> bat = create("jbtCreate", "jobs", null);
        assertEquals(Arrays.asList("@echo.", "@echo Generated by Brightforge Software - www.brightforge.example",
            "@echo Batch Script Generator v1.3", "@echo."), bat.subList(0, 4));
        assertEquals(Arrays.asList("@echo Rendering a total of 15 frames across 2 shots.", "@echo.", "@pause",
            SHOT1, SHOT2, "@echo Rendering completed", "@pause"), bat.subList(5, bat.size()));
        // Same name, different filter: the shell form holds only a shebang line and the render
        // lines.
        assertEquals(Arrays.asList("#!/bin/bash", SHOT1, SHOT2), create("jbtCreate", "jobs", BatchFilter.class));
    }

    @Test
    void createWithAnEmptyTableOnlyWarns() throws Exception  {
        // With no rows the program only warns, and the still-empty directory shows that no file
        // was written.
        click("fileMenuCreate");
        assertTrue(answer(JOptionPane.OK_OPTION).startsWith("No data available"));
        assertEquals(0, dir.toFile().list().length);
    }

    @Test
    void createTestScriptRendersEachStartFrame() throws Exception  {
        addShots();
        List<String> lines = create("fileMenuCreateTest", "test", null);
        assertTrue(lines.contains("@echo Rendering a total of 2 frames across 2 shots."));
        // The test script renders one frame per row, its start frame, so -e takes the -s value: 1
        // and 5, giving 2 frames in total.
        assertEquals(Arrays.asList(SHOT1.replace("-e 10", "-e 1"), SHOT2.replace("-e 9", "-e 5")), renderLines(lines));
    }

    @Test
    void overridesAddTheirFlagsAndNoOverrideTakesThemOut() throws Exception  {
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
        // Each item adds its own flag; in the output they sit before -s in the order -mr:v, -n, -x
        // with -y, then -of, which is not the order they were clicked.
        for(String item : new String[] {"overMenuFTypePNG", "overMenuRes1", "overMenuVFlag0", "overMenuNFlag8"}) click(item);
        assertEquals(Arrays.asList(SHOT2.replace(" -s", " -mr:v 0 -n 8 -x 1920 -y 1080 -of png -s")),
            renderLines(create("jbtCreate", "over", null)));
        // The off items remove every override flag, giving back the plain SHOT2 line.
        for(String item : new String[] {"overMenuFTypeOff", "overMenuResOff", "overMenuVFlagOff", "overMenuNFlagOff"}) click(item);
        assertEquals(Arrays.asList(SHOT2), renderLines(create("jbtCreate", "over", null)));
    }

    @Test
    void renderLogsAppendTheLogFileWhenOn() throws Exception  {
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
        click("editMenuLogOn");
        // With logging on, each render line is redirected to a log file named from the script file
        // name and the row number, here logs.bat and row 1.
        assertEquals(Arrays.asList(SHOT2 + " > logs.bat_1_log.txt"), renderLines(create("jbtCreate", "logs", null)));
        click("editMenuLogOff");
        assertEquals(Arrays.asList(SHOT2), renderLines(create("jbtCreate", "logs", null)));
    }

    @Test
    void completionTaskWritesItsTrailerAndEnablesTheFileOnlyForOpenFile() throws Exception  {
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
        type("jtfTaskOpen", "C:\\done.txt");
        // Trailers expected for tasks 1 to 3: open the task file then pause, log off, shut down;
        // task 0 is not in this loop.
        String[][] trailers = {{"\"C:\\done.txt\"", "@pause"}, {"@echo Logging off", "shutdown -l"}, {"@echo Shutting down", "shutdown -s"}};
        for(int t = 1; t < 4; t++)  {
            setTask(t);
            // Only task 1 enables the task file field and its browse button.
            assertEquals(t == 1, BatchGUITest.<JTextField>get("jtfTaskOpen").isEnabled());
            assertEquals(t == 1, BatchGUITest.<AbstractButton>get("jbtTaskOpen").isEnabled());
            assertEquals(Arrays.asList(trailers[t - 1]), tail(create("jbtCreate", "task", null)));
        }
    }

    @Test
    void browseOpensAtTheFieldWithItsFiltersAndFillsTheField() throws Exception  {
        // Task 1 is chosen first so that the task browse button is enabled for the last case.
        setTask(1);
        File out = dir.resolve("out").toFile();
        out.mkdir();
        // Each case gives the browse button, the field it fills, and the expected filter with
        // selection mode; mode 0 is files only, 1 is directories only, none means a null filter
        // and all means the accept-all filter.
        String[][] cases = {{"jbtOpenScene", "jtfScene", "MayaFilter 0"}, {"jbtOpenRD", "jtfRD", "none 1"},
            {"jbtOpenRenderExe", "jtfRenderExe", "ExeFilter 0"}, {"jbtTaskOpen", "jtfTaskOpen", "all 0"}};
        for(String[] c : cases)  {
            // The field holds the temporary directory, where the chooser is expected to open.
            type(c[1], dir.toString());
            click(c[0]);
            JFileChooser fc = dialog(JFileChooser.class);
            FileFilter ff = fc.getFileFilter();
            String seen = ff == null ? "none" : ff == fc.getAcceptAllFileFilter() ? "all" : ff.getClass().getSimpleName();
            assertEquals(c[2], seen + " " + fc.getFileSelectionMode());
            assertEquals(dir.toFile().getCanonicalFile(), fc.getCurrentDirectory().getCanonicalFile());
            // The out folder can be chosen even in files-only mode because approveSelection is
            // called directly; the field must then hold its absolute path.
            choose(out, null);
            assertEquals(out.getAbsolutePath(), text(c[1]));
        }
    }

    @Test
    void tableToolsMoveFillDeleteAndSkipUntickedRows() throws Exception  {
        addRow("a.mb", "", "1", "2", "");
        addRow("b.mb", "cam", "3", "4", "");
        addRow("c.mb", "", "5", "6", "");
        // Fill down from row 1 copies cam into the rows below it, and fill up from row 1, column 2
        // copies 3 into row 0, so start frames 1,3,5 become 3,3,5; each fill asks yes/no first.
        select(1, 1);
        click("jbtTableFillDown");
        answer(YES);
        select(1, 2);
        click("jbtTableFillUp");
        answer(YES);
        assertEquals(",cam,cam", column(1));
        assertEquals("3,3,5", column(2));
        // Moving row 0 down swaps a and b, and moving the last row down leaves the order as it is,
        // giving b,a,c.
        select(0, 0);
        click("jbtTableMoveDown");
        select(2, 0);
        click("jbtTableMoveDown");
        assertEquals("b.mb,a.mb,c.mb", column(0));
        // Moving row 2 up gives b,c,a, and moving the first row up changes nothing.
        select(2, 0);
        click("jbtTableMoveUp");
        select(0, 0);
        click("jbtTableMoveUp");
        assertEquals("b.mb,c.mb,a.mb", column(0));
        // Delete acts on the still-selected row 0 and removes b after the confirmation.
        click("jbtTableDelete");
        answer(YES);
        assertEquals("c.mb,a.mb", column(0));
        // Unticking row 1, a.mb, leaves only c.mb in the script: frames 5 to 6 give 2 frames over
        // 1 shot.
        edt(() -> model().setValueAt(false, 1, 5));
        List<String> lines = create("jbtCreate", "tools", null);
        assertTrue(lines.contains("@echo Rendering a total of 2 frames across 1 shots."));
        assertEquals(Arrays.asList("Render.exe -r file -s 5 -e 6 -cam cam \"c.mb\""), renderLines(lines));
        // With no selection each tool shows an error; fill and delete ask yes/no first and only
        // then report it.
        edt(() -> BatchGUITest.<JTable>get("table").clearSelection());
        click("jbtTableMoveDown");
        assertEquals("Error Moving Row", answer(JOptionPane.OK_OPTION));
        for(String fill : new String[] {"jbtTableFillUp", "jbtTableFillDown"})  {
            click(fill);
            answer(YES);
            assertEquals("Error Performing Fill", answer(JOptionPane.OK_OPTION));
        }
        click("jbtTableDelete");
        answer(YES);
        assertEquals("Error Deleting Row", answer(JOptionPane.OK_OPTION));
        // The failed delete removed nothing.
        assertEquals(2, model().getRowCount());
    }

    @Test
    void editSavesToItsRowCancelLeavesItAndOneEditAtATime() throws Exception  {
        addShots();
        select(1, 0);
        // Edit loads the selected row into a separate form, and save writes the edited fields back
        // to that same row.
        click("jbtTableEdit");
        assertEquals("C:\\proj\\shot2.ma", text("jtfSceneEdit"));
        type("jtfSceneEdit", "C:\\new.mb");
        type("jtfendFrameEdit", "7");
        click("jbtEditSave");
        assertEquals(Arrays.asList("C:\\new.mb", "", "5", "7", "", true), model().getDataVector().get(1));
        select(0, 0);
        click("jbtTableEdit");
        type("jtfSceneEdit", "C:\\other.mb");
        // Cancel drops the typed change, so row 0 keeps its scene.
        click("jbtEditCancel");
        assertEquals("C:\\proj\\shot1.mb,C:\\new.mb", column(0));
        // A second Edit while the form is open is refused, and so is Delete.
        click("jbtTableEdit");
        click("jbtTableEdit");
        assertEquals("Already editing a row", answer(JOptionPane.OK_OPTION));
        click("jbtTableDelete");
        assertEquals("Finish editing first", answer(JOptionPane.OK_OPTION));
        Window edit = SwingUtilities.getWindowAncestor(get("jbtEditSave"));
        // Closing the form as the window manager would is expected to hide it and end the edit, so
        // Edit is allowed again but then fails because no row is selected.
        edt(() -> edit.dispatchEvent(new WindowEvent(edit, WindowEvent.WINDOW_CLOSING)));
        assertFalse(edit.isShowing());
        edt(() -> BatchGUITest.<JTable>get("table").clearSelection());
        click("jbtTableEdit");
        assertEquals("Error Editing Row", answer(JOptionPane.OK_OPTION));
        assertEquals(2, model().getRowCount());
    }

    @Test
    void newScriptClearsFieldsTableAndOverrides() throws Exception  {
        addRow("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out");
        click("overMenuFTypeJPG");
        click("overMenuRes4");
        // New asks for confirmation, then empties the table and entry fields and sets the file
        // type and resolution overrides back to off.
        click("fileMenuNew");
        answer(YES);
        assertEquals(0, model().getRowCount());
        assertEquals("", text("jtfScene") + text("jtfCamera") + text("jtfstartFrame") + text("jtfendFrame") + text("jtfRD"));
        assertTrue(selected("overMenuFTypeOff") && selected("overMenuResOff"));
    }

    @Test
    void openScriptReadsBackRowsExeOverridesAndTask() throws Exception  {
        // Runs once with a full executable path and once with an empty field, which is expected to
        // read back as render.exe.
        for(String exe : new String[] {"C:\\Program Files\\Autodesk\\Maya2012\\bin\\Render.exe", ""})  {
            // Called directly because the loop runs twice within one test.
            reset();
            type("jtfRenderExe", exe);
            addShots();
            for(String item : new String[] {"overMenuFTypeTGA", "overMenuRes2", "overMenuVFlag3", "overMenuNFlag2", "editMenuLogOn"}) click(item);
            setTask(3);
            List<String> written = renderLines(create("jbtCreate", "round", null));
            // Copied because getDataVector returns the model's live vector, which opening the
            // script changes.
            Vector<?> rows = new Vector<>(model().getDataVector());
            // An extra row and a different task show that opening replaces the current state
            // rather than merging into it.
            addRow("C:\\other.mb", "", "1", "1", "");
            setTask(0);
            open("fileMenuOpen", "round.bat");
            assertEquals(rows, model().getDataVector());
            assertEquals(exe.isEmpty() ? "render.exe" : exe, text("jtfRenderExe"));
            assertEquals(3, BatchGUITest.<JComboBox<?>>get("jcbTask").getSelectedIndex());
            assertTrue(selected("overMenuFTypeTGA") && selected("overMenuRes2") && selected("overMenuVFlag3") && selected("overMenuNFlag2"));
            // Only with the full path must rewriting give the same lines, since the empty case
            // reads back a different executable name.
            if(!exe.isEmpty()) assertEquals(written, renderLines(create("jbtCreate", "round", null)));
        }
    }

    @Test
    void addToScriptAppendsTheRowsOfAShellScript() throws Exception  {
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
        // A shell test script holding shot2, written with the test button.
        create("jbtCreateTest", "add", BatchFilter.class);
        reset();
        addRow("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out");
        open("fileMenuAdd", "add.sh");
        assertEquals("C:\\proj\\shot1.mb,C:\\proj\\shot2.ma", column(0));
        // Add appends the file's rows after the existing one; the end frames read 10 then 5
        // because a test script's end frame equals its start.
        assertEquals("10,5", column(3));
    }

    @Test
    void openScriptReadsBackEachCompletionTask() throws Exception  {
        addRow("C:\\proj\\shot2.ma", "", "5", "9", "");
        type("jtfTaskOpen", "C:\\done.txt");
        for(int t = 0; t < 4; t++)  {
            setTask(t);
            // One script per task, 0 to 3, all from the same row.
            create("jbtCreate", "task" + t, null);
        }
        type("jtfTaskOpen", "");
        for(int t = 0; t < 4; t++)  {
            // Each script is opened while a different task (3 - t) is selected, so a match shows
            // the task came from the file.
            setTask(3 - t);
            open("fileMenuOpen", "task" + t + ".bat");
            assertEquals(t, BatchGUITest.<JComboBox<?>>get("jcbTask").getSelectedIndex());
            assertEquals(1, model().getRowCount());
        }
        setTask(0);
        // Opening the task 1 script also restores the task file path from its trailer line.
        open("fileMenuOpen", "task1.bat");
        assertEquals("C:\\done.txt", text("jtfTaskOpen"));
    }

    @Test
    void openScriptStopsAtALineItCannotReadKeepingTheRowsBefore() throws Exception  {
        // An @echo header line, a readable render line, a line the reader is expected to reject,
        // then another render line.
        Files.write(dir.resolve("bad.bat"), Arrays.asList("@echo.", SHOT2, "echo hello", SHOT1));
        open("fileMenuOpen", "bad.bat");
        // Reading stops with an error at the rejected line, keeping the shot2 row and never
        // reaching SHOT1.
        assertEquals("Error reading file!", answer(JOptionPane.OK_OPTION));
        assertEquals("C:\\proj\\shot2.ma", column(0));
    }

    @Test
    void clearEmptiesTheFiveFieldsAndKeepsTheTable() throws Exception  {
        addRow("C:\\proj\\shot1.mb", "cam1", "1", "10", "C:\\out");
        // Clear empties only the five entry fields, and the row stays.
        click("editMenuClear");
        assertEquals("", text("jtfScene") + text("jtfCamera") + text("jtfstartFrame") + text("jtfendFrame") + text("jtfRD"));
        assertEquals(1, model().getRowCount());
    }

    @Test
    void themeSwitchesBetweenSystemDefaultAndBrightforge() throws Exception  {
        // Look item 1 switches away from the look and feel named by TINY, and item 0 switches
        // back.
        click("editMenuLook1");
        assertNotEquals(TINY, UIManager.getLookAndFeel().getClass().getName());
        click("editMenuLook0");
        assertEquals(TINY, UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    void aboutOpensItsDialog() throws Exception  {
        click("helpMenuAbout");
        // Looked up by title among the showing dialogs instead of through dialog(), which searches
        // by component type.
        Window about = Arrays.stream(Window.getWindows())
            .filter(w -> w.isShowing() && w instanceof JDialog && "About".equals(((JDialog) w).getTitle())).findFirst().orElse(null);
        assertNotNull(about);
        edt(about::dispose);
    }
}
