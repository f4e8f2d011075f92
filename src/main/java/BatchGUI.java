/*
 * Collects render jobs (scene, camera, start and end frame, output directory) in a Swing table and
 * writes them out as a Windows batch file or a bash script, with one renderer command per enabled
 * row, and can read such scripts back. All widgets and settings are static fields shared by the
 * constructor, the listener classes and the static helpers, and main must set frame before setLook
 * runs. The override menus set fType, res, vFlag and nFlag, which dataToString turns into
 * command-line flags and openScript parses back out. GenerateScript writes a header, the rows and
 * the completion task chosen in jcbTask, and openScript rebuilds rows, overrides and task from a
 * script line by line.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.PrintWriter;
import java.net.URI;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Scanner;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * Build only one instance. The constructor adds into static menus, button groups and the
 * resolution lists, so a second construction would append every item again. The instance is kept
 * in the static frame field, which setLook, the dialogs and the file choosers use as their parent.
 */
public class BatchGUI extends JFrame {

    //READABLE OBJECT VARIABLES
    private static double version = 1.3;
    /**
     * Assigned once in main before setLook runs. Every chooser and message dialog is parented to
     * it.
     */
    private static JFrame frame;
    private static File file;
    /**
     * Used only while probing the candidate renderer paths in the constructor.
     */
    private static File renderFile;
    
    /**
     * File type override. "0" means none; otherwise it holds an extension such as "png", which
     * dataToString writes after -of. openScript may also store any other token it finds after -of.
     */
    private static String fType = "0";
    /**
     * Index into resXValue and resYValue. 0 means no override, and 1 to 4 follow the resolution
     * menu items from top to bottom, so 2 selects 1280 x 720.
     */
    private static Integer res = 0;
    /**
     * Verbosity override, written as -mr:v. -1 means none and 0 to 6 match the menu items.
     * dataToString compares its string form with "-1".
     */
    private static Integer vFlag = -1;
    /**
     * Core count override, written as -n. -1 means none and 1 to 8 match the menu items.
     */
    private static Integer nFlag = -1;

    private static JMenuBar menuBar = new JMenuBar();
    
    private static JMenu fileMenu = new JMenu("File");
    private static JMenuItem fileMenuNew = new JMenuItem("New Script",KeyEvent.VK_N);
    private static JMenuItem fileMenuOpen = new JMenuItem("Open Script",KeyEvent.VK_O);
    private static JMenuItem fileMenuAdd = new JMenuItem("Add to Script",KeyEvent.VK_A);
    private static JMenuItem fileMenuCreate = new JMenuItem("Create Batch Script",KeyEvent.VK_B);
    private static JMenuItem fileMenuCreateTest = new JMenuItem("Create Test Script",KeyEvent.VK_T);
    private static JMenuItem fileMenuExit = new JMenuItem("Exit",KeyEvent.VK_X);

    private static JMenu editMenu = new JMenu("Edit");
    private static JMenuItem editMenuClear = new JMenuItem("Clear",KeyEvent.VK_A);
    private static JMenu editMenuLog = new JMenu("Create Render Logs");
    private static JRadioButtonMenuItem editMenuLogOff = new JRadioButtonMenuItem("Off");
    /**
     * Logging is on only while this item is selected. dataToString reads the button state directly
     * rather than a stored flag.
     */
    private static JRadioButtonMenuItem editMenuLogOn = new JRadioButtonMenuItem("On");
    private static JMenu editMenuLook = new JMenu("Theme");
    private static JMenuItem editMenuLook0 = new JMenuItem("Brightforge",KeyEvent.VK_S);
    private static JMenuItem editMenuLook1 = new JMenuItem("System Default",KeyEvent.VK_D);
    private static ButtonGroup logGroup = new ButtonGroup();
    private static ButtonModel logModel = new DefaultButtonModel();
        
    private static JMenu overMenu = new JMenu("Overrides");
    private static JMenu overMenuFType = new JMenu("File Type");
    /**
     * The six file type items share fTypeGroup, so exactly one stays selected. Each has its own
     * listener that writes fType.
     */
    private static JRadioButtonMenuItem overMenuFTypeOff = new JRadioButtonMenuItem("No override");
    private static JRadioButtonMenuItem overMenuFTypePNG = new JRadioButtonMenuItem("PNG");
    private static JRadioButtonMenuItem overMenuFTypeTGA = new JRadioButtonMenuItem("Targa");
    private static JRadioButtonMenuItem overMenuFTypeBMP = new JRadioButtonMenuItem("Windows Bitmap");
    private static JRadioButtonMenuItem overMenuFTypeTIF = new JRadioButtonMenuItem("TIFF");
    private static JRadioButtonMenuItem overMenuFTypeJPG = new JRadioButtonMenuItem("JPEG");
    private static ButtonGroup fTypeGroup = new ButtonGroup();
    private static DefaultButtonModel fTypeModel = new DefaultButtonModel();
    private static JMenu overMenuRes = new JMenu("Resolution");
    /**
     * Resolution items are listed in the same order as the entries of resXValue and resYValue, so
     * an item's position equals the res value its listener stores.
     */
    private static JRadioButtonMenuItem overMenuResOff = new JRadioButtonMenuItem("No override");
    private static JRadioButtonMenuItem overMenuRes1 = new JRadioButtonMenuItem("1920 x 1080");
    private static JRadioButtonMenuItem overMenuRes2 = new JRadioButtonMenuItem("1280 x 720");
    private static JRadioButtonMenuItem overMenuRes3 = new JRadioButtonMenuItem("1024 x 576");
    private static JRadioButtonMenuItem overMenuRes4 = new JRadioButtonMenuItem("640 x 360");
    private static ButtonGroup resGroup = new ButtonGroup();
    private static ButtonModel resModel = new DefaultButtonModel();
    
    /**
     * Parallel lists filled in the constructor. Element 0 is a placeholder 0 for no override, so
     * res can index both lists directly. openScript maps a width or height it reads back to an
     * index with indexOf.
     */
    private static ArrayList<Integer> resXValue = new ArrayList<Integer>();
    private static ArrayList<Integer> resYValue = new ArrayList<Integer>();
    
    private static JMenu overMenuVFlag = new JMenu("Verbosity Level");
    private static JRadioButtonMenuItem overMenuVFlagOff = new JRadioButtonMenuItem("No override");
    private static JRadioButtonMenuItem overMenuVFlag0 = new JRadioButtonMenuItem("0 - Turn off errors");
    private static JRadioButtonMenuItem overMenuVFlag1 = new JRadioButtonMenuItem("1 - Fatal errors only");
    private static JRadioButtonMenuItem overMenuVFlag2 = new JRadioButtonMenuItem("2 - All errors");
    private static JRadioButtonMenuItem overMenuVFlag3 = new JRadioButtonMenuItem("3 - Warnings");
    private static JRadioButtonMenuItem overMenuVFlag4 = new JRadioButtonMenuItem("4 - Informational message");
    private static JRadioButtonMenuItem overMenuVFlag5 = new JRadioButtonMenuItem("5 - Progress messages");
    private static JRadioButtonMenuItem overMenuVFlag6 = new JRadioButtonMenuItem("6 - Detailed debugging messages");
    private static ButtonGroup vFlagGroup = new ButtonGroup();
    private static DefaultButtonModel vFlagModel = new DefaultButtonModel();
    private static JMenu overMenuNFlag = new JMenu("Specify Cores");
    private static JRadioButtonMenuItem overMenuNFlagOff = new JRadioButtonMenuItem("No override");
    private static JRadioButtonMenuItem overMenuNFlag1 = new JRadioButtonMenuItem("1");
    private static JRadioButtonMenuItem overMenuNFlag2 = new JRadioButtonMenuItem("2");
    private static JRadioButtonMenuItem overMenuNFlag3 = new JRadioButtonMenuItem("3");
    private static JRadioButtonMenuItem overMenuNFlag4 = new JRadioButtonMenuItem("4");
    private static JRadioButtonMenuItem overMenuNFlag5 = new JRadioButtonMenuItem("5");
    private static JRadioButtonMenuItem overMenuNFlag6 = new JRadioButtonMenuItem("6");
    private static JRadioButtonMenuItem overMenuNFlag7 = new JRadioButtonMenuItem("7");
    private static JRadioButtonMenuItem overMenuNFlag8 = new JRadioButtonMenuItem("8");
    private static ButtonGroup nFlagGroup = new ButtonGroup();
    private static DefaultButtonModel nFlagModel = new DefaultButtonModel();
    
    private static JMenu helpMenu = new JMenu("Help");
    private static JMenuItem helpMenuAbout = new JMenuItem("About",KeyEvent.VK_A);
    private static JMenuItem helpMenuWebsite = new JMenuItem("Update",KeyEvent.VK_U);
    private static JMenuItem helpMenuDonate = new JMenuItem("Donate",KeyEvent.VK_D);
    private static JMenuItem helpMenuForum = new JMenuItem("Forum",KeyEvent.VK_F);

    //OBJECT VARIABLES
    private static URL logoUrl = ClassLoader.getSystemResource("images/logo.png");
    private static URL bannerUrl = ClassLoader.getSystemResource("images/banner-bs.png");
    private static URL aboutUrl = ClassLoader.getSystemResource("images/stormhyde.png");
    private static URL openUrl = ClassLoader.getSystemResource("images/iconOpen.png");

    /**
     * setLogo gives this same Image to the main frame and to every about dialog.
     */
    private static Image logoImage = Toolkit.getDefaultToolkit().createImage(logoUrl);
    private static ImageIcon bannerImage = new ImageIcon(bannerUrl);
    private static ImageIcon aboutImage = new ImageIcon(aboutUrl);
    private static Icon iconOpen = new ImageIcon(openUrl);

    /**
     * The banner and about image labels are single shared components. Each about dialog re-adds
     * jlblaboutImage, and Swing removes it from any earlier parent.
     */
    private static JLabel jlblBanner = new JLabel(bannerImage);
    private static JLabel jlblaboutImage = new JLabel(aboutImage);

    /**
     * Horizontal and vertical gaps used by the grid layouts here and in the edit and about
     * dialogs.
     */
    private static int padX = 10;
    private static int padY = 3;
    /**
     * panel1 holds the entry form, panel2 the renderer path, the table and the table buttons, and
     * panel3 the completion task and the create buttons. The constructor stacks them north, center
     * and south in the frame.
     */
    private static JPanel panel1 = new JPanel(new BorderLayout());
    private static JPanel panel1north = new JPanel(new GridLayout(1,1));
    /**
     * The label, field and button columns all use four rows, so labels, fields and the open
     * buttons line up. The east grid gets only two buttons, which leaves its lower cells empty.
     */
    private static JPanel panel1center = new JPanel(new GridLayout(4,1,padX,padY));
    private static JPanel panel1west = new JPanel(new GridLayout(4,1,padX,padY));
    private static JPanel panel1east = new JPanel(new GridLayout(4,1,padX,padY));
    /**
     * The start label, start field, end label and end field share the fourth row of the form.
     */
    private static JPanel panel1frames = new JPanel(new GridLayout(1,4,padX,padY));
    private static JPanel panel1south = new JPanel(new FlowLayout());
    private static JPanel panel2 = new JPanel(new BorderLayout());
    private static JPanel panel2north = new JPanel(new BorderLayout());
    private static JPanel panel2center = new JPanel();
    private static JPanel panel2south = new JPanel(new FlowLayout());
    private static JPanel panel3 = new JPanel(new BorderLayout());
    private static JPanel panel3north = new JPanel(new BorderLayout());
    private static JPanel panel3northEast = new JPanel(new BorderLayout(padX,padY));

    private static JLabel jlblScene = new JLabel("  Scene File");
    private static JLabel jlblRD = new JLabel("  Render to");
    private static JLabel jlblCamera = new JLabel("  Camera");
    private static JLabel jlblFrames = new JLabel("  Frames");
    private static JLabel jlblFramesStart = new JLabel("Start ");
    private static JLabel jlblFramesEnd = new JLabel("End ");
    private static JLabel jlblRenderExe = new JLabel("  Render exe");
    private static JLabel jlblTask = new JLabel("  Completion Task ");
    private static JLabel jlblTaskOpen = new JLabel(" File to open");

    /**
     * Entry fields read by ListenerAddLine. openScript writes each loaded row into them, and
     * clearFields empties them.
     */
    private static JTextField jtfScene = new JTextField();
    private static JTextField jtfRD = new JTextField();
    private static JTextField jtfCamera = new JTextField();
    private static JTextField jtfstartFrame = new JTextField();
    private static JTextField jtfendFrame = new JTextField();
    /**
     * Renderer path, prefilled by the constructor's probe. Its text is quoted into every generated
     * line, or replaced by a bare Render.exe when empty.
     */
    private static JTextField jtfRenderExe = new JTextField();
    /**
     * Enabled only while the completion task is Open file. Its text is written as a quoted line at
     * the end of the script.
     */
    private static JTextField jtfTaskOpen = new JTextField();

    private static JButton jbtOpenScene = new JButton("");
    private static JButton jbtOpenRD = new JButton("");
    private static JButton jbtAddLine = new JButton("Add Render Line");
    private static JButton jbtOpenRenderExe = new JButton();
    private static JButton jbtTableMoveUp = new JButton(" Move up ");
    private static JButton jbtTableMoveDown = new JButton(" Move down ");
    private static JButton jbtTableFillUp = new JButton(" Fill up ");
    private static JButton jbtTableFillDown = new JButton(" Fill down ");
    private static JButton jbtTableEdit = new JButton(" Edit ");
    private static JButton jbtTableDelete = new JButton(" Delete ");
    private static JButton jbtTaskOpen = new JButton("");
    private static JButton jbtCreate = new JButton("Create Batch Script");
    private static JButton jbtCreateTest = new JButton("Create Test Script");

    /**
     * Replaced in the constructor by a combo box holding the four tasks: index 0 pause, 1 open
     * file, 2 logoff, 3 shutdown. GenerateScript and openScript both depend on these indexes.
     */
    private static JComboBox jcbTask = new JComboBox();

    /**
     * Holds every render row. Both row builders add values in tableColumns order, with Boolean
     * true in column 5.
     */
    private static DefaultTableModel tableModel;
    /**
     * customTable makes the Enabled column a checkbox.
     */
    private static customTable table;
    private static JScrollPane scrollPane;
    /**
     * The indexes 0 scene, 1 camera, 2 start, 3 end, 4 render directory and 5 enabled are
     * hardcoded in GenerateScript, the edit dialog, the save listener and the column width loop.
     */
    private static String[] tableColumns = {"Scene", "Camera", "Start", "End", "Render Directory", "Enabled"};
    /**
     * Row captured when the edit dialog opens. ListenerEditSave writes back to this index, which
     * is why moves and deletes are refused while an edit is open.
     */
    private static int selectedRow;
    /**
     * True while no edit dialog is open. ListenerTableEdit sets it false; save, cancel, the
     * dialog's close handler, a failed open and clearEverything set it back to true.
     */
    private static boolean editEnabled = true;

    /**
     * One shared set of edit fields and buttons is re-added to each new edit dialog. Their
     * listeners find the current dialog through getWindowAncestor.
     */
    private static JTextField jtfSceneEdit = new JTextField();
    private static JTextField jtfCameraEdit = new JTextField();
    private static JTextField jtfstartFrameEdit = new JTextField();
    private static JTextField jtfendFrameEdit = new JTextField();
    private static JTextField jtfRDEdit = new JTextField();

    private static JButton jbtEditScene = new JButton("");
    private static JButton jbtEditRD = new JButton("");
    private static JButton jbtEditSave = new JButton("Save");
    private static JButton jbtEditCancel = new JButton("Cancel");

    /**
     * Builds the frame, sets the window options, then applies the first theme. setLook packs the
     * frame, so the final size follows the components' preferred sizes rather than 600 x 700,
     * unless loading the theme throws before the pack.
     */
    public static void main(String[] args)  {

        try  {
            // Any failure to launch the command is ignored, so startup continues.
            Runtime.getRuntime().exec("attrib -r \"%USERPROFILE%\\My Documents\"");
        } catch(Exception ex)  {
        }

        // Must come before setLook, which dereferences the static frame.
        frame = new BatchGUI();
        frame.setTitle("Batch Script Generator v" + version + " - Brightforge Software");
        frame.setSize(600,700);
        frame.setLocationRelativeTo(null);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setResizable(false);
        setLogo(frame);

        System.setProperty("sun.awt.noerasebackground", "true");
        Toolkit.getDefaultToolkit().setDynamicLayout(true);

        // Look 0 loads a third-party look and feel by class name. If it cannot load, the exception
        // is swallowed and the default look stays.
        setLook(0);

        //DISPLAY FRAME
        frame.setVisible(true);
    }

    /**
     * Places the static widgets into the menus and panels, probes for a renderer, then attaches
     * one listener per control. main runs it once.
     */
    public BatchGUI()  {

        //Menu Bar
        setLayout(new BorderLayout(0,0));
        setJMenuBar(menuBar);
        fileMenu.setMnemonic('F');
        fileMenu.add(fileMenuNew);
        fileMenu.add(fileMenuOpen);
        fileMenu.add(fileMenuAdd);
        fileMenu.add(new JSeparator());
        fileMenu.add(fileMenuCreate);
        fileMenu.add(fileMenuCreateTest);
        fileMenu.add(new JSeparator());
        fileMenu.add(fileMenuExit);
        menuBar.add(fileMenu);

        // The two log items form a group so that exactly one is selected, and Off starts selected.
        logGroup.add(editMenuLogOff);
        logGroup.add(editMenuLogOn);
        logModel.setGroup(logGroup);
        editMenuLogOff.setSelected(true);

        editMenu.setMnemonic('E');
        editMenu.add(editMenuClear);
        editMenu.add(editMenuLog);
        editMenuLog.add(editMenuLogOn);
        editMenuLog.add(editMenuLogOff);
        editMenuLook.setMnemonic('T');
        editMenu.add(editMenuLook);
        editMenuLook.add(editMenuLook0);
        editMenuLook.add(editMenuLook1);
        menuBar.add(editMenu);

        //Adding overrides to menuBar
        overMenu.setMnemonic('R');
        overMenuFType.setMnemonic('F');
        overMenuRes.setMnemonic('R');
        overMenuVFlag.setMnemonic('V');

        //Adding overrides file type menu
        overMenu.add(overMenuFType);
        overMenuFType.add(overMenuFTypeOff);
        overMenuFType.add(overMenuFTypePNG);
        overMenuFType.add(overMenuFTypeTGA);
        overMenuFType.add(overMenuFTypeBMP);
        overMenuFType.add(overMenuFTypeTIF);
        overMenuFType.add(overMenuFTypeJPG);
        fTypeGroup.add(overMenuFTypeOff);
        fTypeGroup.add(overMenuFTypePNG);
        fTypeGroup.add(overMenuFTypeTGA);
        fTypeGroup.add(overMenuFTypeBMP);
        fTypeGroup.add(overMenuFTypeTIF);
        fTypeGroup.add(overMenuFTypeJPG);
        // Each override group starts on No override to match the initial fType, res, vFlag and
        // nFlag values. clearEverything restores the same selections.
        overMenuFTypeOff.setSelected(true);
        fTypeModel.setGroup(fTypeGroup);

        //Adding overrides resolution menu
        overMenu.add(overMenuRes);
        overMenuRes.add(overMenuResOff);
        overMenuRes.add(overMenuRes1);
        overMenuRes.add(overMenuRes2);
        overMenuRes.add(overMenuRes3);
        overMenuRes.add(overMenuRes4);
        resGroup.add(overMenuResOff);
        resGroup.add(overMenuRes1);
        resGroup.add(overMenuRes2);
        resGroup.add(overMenuRes3);
        resGroup.add(overMenuRes4);
        overMenuResOff.setSelected(true);

        // Pairs are added in menu order, so index i matches the res value set by the i-th
        // resolution item; index 3, for example, gives 1024 x 576.
        resXValue.add(0);
        resYValue.add(0);
        resXValue.add(1920);
        resYValue.add(1080);
        resXValue.add(1280);
        resYValue.add(720);
        resXValue.add(1024);
        resYValue.add(576);
        resXValue.add(640);
        resYValue.add(360);        
        
        //Adding overrides verbosity menu
        overMenu.add(overMenuVFlag);
        overMenuVFlag.add(overMenuVFlagOff);
        overMenuVFlag.add(overMenuVFlag0);
        overMenuVFlag.add(overMenuVFlag1);
        overMenuVFlag.add(overMenuVFlag2);
        overMenuVFlag.add(overMenuVFlag3);
        overMenuVFlag.add(overMenuVFlag4);
        overMenuVFlag.add(overMenuVFlag5);
        overMenuVFlag.add(overMenuVFlag6);
        overMenuVFlagOff.setSelected(true);
        vFlagGroup.add(overMenuVFlagOff);
        vFlagGroup.add(overMenuVFlag0);
        vFlagGroup.add(overMenuVFlag1);
        vFlagGroup.add(overMenuVFlag2);
        vFlagGroup.add(overMenuVFlag3);
        vFlagGroup.add(overMenuVFlag4);
        vFlagGroup.add(overMenuVFlag5);
        vFlagGroup.add(overMenuVFlag6);
        vFlagModel.setGroup(vFlagGroup);

        //Adding overrides Cores menu
        overMenu.add(overMenuNFlag);
        overMenuNFlag.add(overMenuNFlagOff);
        overMenuNFlag.add(overMenuNFlag1);
        overMenuNFlag.add(overMenuNFlag2);
        overMenuNFlag.add(overMenuNFlag3);
        overMenuNFlag.add(overMenuNFlag4);
        overMenuNFlag.add(overMenuNFlag5);
        overMenuNFlag.add(overMenuNFlag6);
        overMenuNFlag.add(overMenuNFlag7);
        overMenuNFlag.add(overMenuNFlag8);
        overMenuNFlagOff.setSelected(true);
        nFlagGroup.add(overMenuNFlagOff);
        nFlagGroup.add(overMenuNFlag1);
        nFlagGroup.add(overMenuNFlag2);
        nFlagGroup.add(overMenuNFlag3);
        nFlagGroup.add(overMenuNFlag4);
        nFlagGroup.add(overMenuNFlag5);
        nFlagGroup.add(overMenuNFlag6);
        nFlagGroup.add(overMenuNFlag7);
        nFlagGroup.add(overMenuNFlag8);
        nFlagModel.setGroup(nFlagGroup);

        //adding overrides menu to menuBar
        menuBar.add(overMenu);

        helpMenu.setMnemonic('H'); 
        helpMenu.add(helpMenuAbout);
        helpMenu.add(helpMenuWebsite);
        helpMenu.add(helpMenuDonate);
        helpMenu.add(helpMenuForum);
        menuBar.add(helpMenu);

        //Main GUI Panel
        panel1frames.add(jlblFramesStart);
        panel1frames.add(jtfstartFrame);
        panel1frames.add(jlblFramesEnd);
        panel1frames.add(jtfendFrame);
        jlblFramesStart.setHorizontalAlignment(JLabel.RIGHT);
        jlblFramesEnd.setHorizontalAlignment(JLabel.RIGHT);

        jtfScene.setMargin(new Insets(5,5,5,5));
        panel1center.add(jtfScene);
        panel1center.add(jtfRD);
        panel1center.add(jtfCamera);
        panel1center.add(panel1frames);
        panel1west.add(jlblScene);
        panel1west.add(jlblRD);
        panel1west.add(jlblCamera);
        panel1west.add(jlblFrames);
        panel1east.add(jbtOpenScene);
        panel1east.add(jbtOpenRD);
        panel1south.add(jbtAddLine);
        jbtAddLine.setPreferredSize(new Dimension(650,30));
        panel1.setBackground(Color.BLACK);
        panel1.add(jlblBanner,BorderLayout.NORTH);
        panel1.add(panel1center,BorderLayout.CENTER);
        panel1.add(panel1west,BorderLayout.WEST);
        panel1.add(panel1east,BorderLayout.EAST);
        panel1.add(panel1south,BorderLayout.SOUTH);

        panel2north.add(jtfRenderExe,BorderLayout.CENTER);
        panel2north.add(jlblRenderExe,BorderLayout.WEST);
        panel2north.add(jbtOpenRenderExe,BorderLayout.EAST);

        // Starts with no rows. The cast on null selects the Object[][] constructor.
        tableModel = new DefaultTableModel((Object [][]) null, tableColumns);
        table = new customTable();
        table.setModel(tableModel);
        table.setFillsViewportHeight(true);
        // Single selection means getSelectedRow names the one row that every table button acts on.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setPreferredScrollableViewportSize(new Dimension(650,200));
        // Reordering is off because column positions are used as fixed indexes throughout.
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane = new JScrollPane(table);

        //set column widths
        TableColumn column = null;
        DefaultTableCellRenderer leftDotRenderer = new LeftDotRenderer();
        DefaultTableCellRenderer dotRenderer = new DefaultTableCellRenderer();
        // The scene and render directory columns get LeftDotRenderer so long paths keep their tail
        // visible. Camera gets 80, Enabled 60, and both frame columns 30.
        for(int i = 0; i < tableColumns.length; i++) {
            column = table.getColumnModel().getColumn(i);
            if(i == 0)  {
            	column.setPreferredWidth(180);
            	column.setCellRenderer(leftDotRenderer);
            }
            else if(i == 4)  {
            	column.setPreferredWidth(200);
            	column.setCellRenderer(leftDotRenderer);
            }
            else if(i == 1) column.setPreferredWidth(80);
            else if(i == 5) column.setPreferredWidth(60);
            else  {
            	column.setPreferredWidth(30);
            }
        }

        panel2center.add(scrollPane);
        panel2south.add(jbtTableMoveUp);
        panel2south.add(jbtTableMoveDown);
        panel2south.add(jbtTableFillUp);
        panel2south.add(jbtTableFillDown);
        panel2south.add(jbtTableEdit);
        panel2south.add(jbtTableDelete);

        panel2.add(panel2north,BorderLayout.NORTH);
        panel2.add(panel2center,BorderLayout.CENTER);
        panel2.add(panel2south,BorderLayout.SOUTH);

        // GenerateScript and openScript expect exactly this index order.
        String[] taskList = new String[4];
        taskList[0] = "Nothing (pause)";
        taskList[1] = "Open file";
        taskList[2] = "Logoff";
        taskList[3] = "Shutdown";
        // Replaces the field's initial combo box. The listener attached later goes on this new
        // one.
        jcbTask = new JComboBox(taskList);
        // The open-file controls start disabled because index 0 is selected first.
        jtfTaskOpen.setEnabled(false);
        jbtTaskOpen.setEnabled(false);

        panel3northEast.add(jlblTaskOpen,BorderLayout.WEST);
        panel3northEast.add(jtfTaskOpen,BorderLayout.CENTER);
        panel3northEast.add(jbtTaskOpen,BorderLayout.EAST);
        panel3north.add(jlblTask,BorderLayout.WEST);
        panel3north.add(jcbTask,BorderLayout.CENTER);
        panel3north.add(panel3northEast,BorderLayout.EAST);
        jbtCreate.setPreferredSize(new Dimension(450,30));
        jbtCreateTest.setPreferredSize(new Dimension(200,30));
        JPanel panel3south1 = new JPanel(new FlowLayout());
        JPanel panel3south2 = new JPanel(new FlowLayout());
        panel3south1.add(jbtCreate);
        panel3south2.add(jbtCreateTest);

        panel3.add(panel3north,BorderLayout.NORTH);
        panel3.add(panel3south1,BorderLayout.CENTER);
        panel3.add(panel3south2,BorderLayout.EAST);

        jbtOpenScene.setIcon(iconOpen);
        jbtOpenRD.setIcon(iconOpen);
        jbtOpenRenderExe.setIcon(iconOpen);
        jbtTaskOpen.setIcon(iconOpen);

        // Fixed sizes pin the label column to 90 pixels wide and the task file field to 300.
        Dimension size1 = new Dimension(90, 90);
        Dimension size2 = new Dimension(90, 20);
        Dimension size3 = new Dimension(300, 20);
        jlblBanner.setVerticalAlignment(JLabel.TOP);
        panel1west.setMaximumSize(size1);
        panel1west.setMinimumSize(size1);
        panel1west.setPreferredSize(size1);
        jlblRenderExe.setMaximumSize(size2);
        jlblRenderExe.setMinimumSize(size2);
        jlblRenderExe.setPreferredSize(size2);
        jtfTaskOpen.setMaximumSize(size3);
        jtfTaskOpen.setMinimumSize(size3);
        jtfTaskOpen.setPreferredSize(size3);

        //add panels to frame
        add(panel1,BorderLayout.NORTH);
        add(panel2,BorderLayout.CENTER);
        add(panel3,BorderLayout.SOUTH);

        //Try and set the default rendering path
        String[] renderPath = new String[12];
        renderPath[0] = "C:\\Program Files (x86)\\Autodesk\\Maya2009\\bin\\Render.exe";
        renderPath[1] = "C:\\Program Files\\Autodesk\\Maya2009\\bin\\Render.exe";
        renderPath[2] = "C:\\Program Files (x86)\\Autodesk\\Maya2010\\bin\\Render.exe";
        renderPath[3] = "C:\\Program Files\\Autodesk\\Maya2010\\bin\\Render.exe";
        renderPath[4] = "C:\\Program Files (x86)\\Autodesk\\Maya2011\\bin\\Render.exe";
        renderPath[5] = "C:\\Program Files\\Autodesk\\Maya2011\\bin\\Render.exe";
        renderPath[6] = "C:\\Program Files (x86)\\Autodesk\\Maya2012\\bin\\Render.exe";
        renderPath[7] = "C:\\Program Files\\Autodesk\\Maya2012\\bin\\Render.exe";
        renderPath[8] = "//Applications//Autodesk//maya2009//Maya.app//Contents//bin//Render";
        renderPath[9] = "//Applications//Autodesk//maya2010//Maya.app//Contents//bin//Render";
        renderPath[10] = "//Applications//Autodesk//maya2011//Maya.app//Contents//bin//Render";
        renderPath[11] = "//Applications//Autodesk//maya2012//Maya.app//Contents//bin//Render";

        // Every candidate is checked and each hit overwrites the field, so the last existing entry
        // in array order wins. If none exists, the field stays empty.
        for(int i = 0; i < renderPath.length; i++)  {
            renderFile = new File(renderPath[i]);
            if(renderFile.exists()) jtfRenderExe.setText(renderPath[i]);
        }

        //CREATE LISTENERS
        ListenerFileNew listenerFileNew = new ListenerFileNew();
        fileMenuNew.addActionListener(listenerFileNew);

        ListenerFileOpen listenerFileOpen = new ListenerFileOpen();
        fileMenuOpen.addActionListener(listenerFileOpen);

        ListenerFileAdd listenerFileAdd = new ListenerFileAdd();
        fileMenuAdd.addActionListener(listenerFileAdd);

        ListenerFileExit listenerFileExit = new ListenerFileExit();
        fileMenuExit.addActionListener(listenerFileExit);

        ListenerEditClear listenerEditClear = new ListenerEditClear();
        editMenuClear.addActionListener(listenerEditClear);

        ListenerEditLook0 listenerEditLook0 = new ListenerEditLook0();
        editMenuLook0.addActionListener(listenerEditLook0);
        ListenerEditLook1 listenerEditLook1 = new ListenerEditLook1();
        editMenuLook1.addActionListener(listenerEditLook1);

        ListenerOverFTypeOff listenerOverFTypeOff = new ListenerOverFTypeOff();
        overMenuFTypeOff.addActionListener(listenerOverFTypeOff);
        ListenerOverFTypePNG listenerOverFTypePNG = new ListenerOverFTypePNG();
        overMenuFTypePNG.addActionListener(listenerOverFTypePNG);
        ListenerOverFTypeTGA listenerOverFTypeTGA = new ListenerOverFTypeTGA();
        overMenuFTypeTGA.addActionListener(listenerOverFTypeTGA);
        ListenerOverFTypeBMP listenerOverFTypeBMP = new ListenerOverFTypeBMP();
        overMenuFTypeBMP.addActionListener(listenerOverFTypeBMP);
        ListenerOverFTypeTIF listenerOverFTypeTIF = new ListenerOverFTypeTIF();
        overMenuFTypeTIF.addActionListener(listenerOverFTypeTIF);
        ListenerOverFTypeJPG listenerOverFTypeJPG = new ListenerOverFTypeJPG();
        overMenuFTypeJPG.addActionListener(listenerOverFTypeJPG);

        ListenerOverResOff listenerOverResOff = new ListenerOverResOff();
        overMenuResOff.addActionListener(listenerOverResOff);
        ListenerOverRes1 listenerOverRes1 = new ListenerOverRes1();
        overMenuRes1.addActionListener(listenerOverRes1);
        ListenerOverRes2 listenerOverRes2 = new ListenerOverRes2();
        overMenuRes2.addActionListener(listenerOverRes2);
        ListenerOverRes3 listenerOverRes3 = new ListenerOverRes3();
        overMenuRes3.addActionListener(listenerOverRes3);
        ListenerOverRes4 listenerOverRes4 = new ListenerOverRes4();
        overMenuRes4.addActionListener(listenerOverRes4);

        ListenerMrVFlagOff listenerMrVFlagOff = new ListenerMrVFlagOff();
        overMenuVFlagOff.addActionListener(listenerMrVFlagOff);
        ListenerMrVFlag0 listenerMrVFlag0 = new ListenerMrVFlag0();
        overMenuVFlag0.addActionListener(listenerMrVFlag0);
        ListenerMrVFlag1 listenerMrVFlag1 = new ListenerMrVFlag1();
        overMenuVFlag1.addActionListener(listenerMrVFlag1);
        ListenerMrVFlag2 listenerMrVFlag2 = new ListenerMrVFlag2();
        overMenuVFlag2.addActionListener(listenerMrVFlag2);
        ListenerMrVFlag3 listenerMrVFlag3 = new ListenerMrVFlag3();
        overMenuVFlag3.addActionListener(listenerMrVFlag3);
        ListenerMrVFlag4 listenerMrVFlag4 = new ListenerMrVFlag4();
        overMenuVFlag4.addActionListener(listenerMrVFlag4);
        ListenerMrVFlag5 listenerMrVFlag5 = new ListenerMrVFlag5();
        overMenuVFlag5.addActionListener(listenerMrVFlag5);
        ListenerMrVFlag6 listenerMrVFlag6 = new ListenerMrVFlag6();
        overMenuVFlag6.addActionListener(listenerMrVFlag6);

        ListenerMrNFlagOff listenerMrNFlagOff = new ListenerMrNFlagOff();
        overMenuNFlagOff.addActionListener(listenerMrNFlagOff);
        ListenerMrNFlag1 listenerMrNFlag1 = new ListenerMrNFlag1();
        overMenuNFlag1.addActionListener(listenerMrNFlag1);
        ListenerMrNFlag2 listenerMrNFlag2 = new ListenerMrNFlag2();
        overMenuNFlag2.addActionListener(listenerMrNFlag2);
        ListenerMrNFlag3 listenerMrNFlag3 = new ListenerMrNFlag3();
        overMenuNFlag3.addActionListener(listenerMrNFlag3);
        ListenerMrNFlag4 listenerMrNFlag4 = new ListenerMrNFlag4();
        overMenuNFlag4.addActionListener(listenerMrNFlag4);
        ListenerMrNFlag5 listenerMrNFlag5 = new ListenerMrNFlag5();
        overMenuNFlag5.addActionListener(listenerMrNFlag5);
        ListenerMrNFlag6 listenerMrNFlag6 = new ListenerMrNFlag6();
        overMenuNFlag6.addActionListener(listenerMrNFlag6);
        ListenerMrNFlag7 listenerMrNFlag7 = new ListenerMrNFlag7();
        overMenuNFlag7.addActionListener(listenerMrNFlag7);
        ListenerMrNFlag8 listenerMrNFlag8 = new ListenerMrNFlag8();
        overMenuNFlag8.addActionListener(listenerMrNFlag8);

        ListenerHelpAbout listenerHelpAbout = new ListenerHelpAbout();
        helpMenuAbout.addActionListener(listenerHelpAbout);
        ListenerHelpWebsite listenerHelpWebsite = new ListenerHelpWebsite();
        helpMenuWebsite.addActionListener(listenerHelpWebsite);
        ListenerHelpDonate listenerHelpDonate = new ListenerHelpDonate();
        helpMenuDonate.addActionListener(listenerHelpDonate);
        ListenerHelpForum listenerHelpForum = new ListenerHelpForum();
        helpMenuForum.addActionListener(listenerHelpForum);

        ListenerOpenScene listenerOpenScene = new ListenerOpenScene();
        jbtOpenScene.addActionListener(listenerOpenScene);
        ListenerOpenRD listenerOpenRD = new ListenerOpenRD();
        jbtOpenRD.addActionListener(listenerOpenRD);
        ListenerAddLine listenerAddLine = new ListenerAddLine();
        jbtAddLine.addActionListener(listenerAddLine);
        ListenerOpenRenderExe listenerOpenRenderExe = new ListenerOpenRenderExe();
        jbtOpenRenderExe.addActionListener(listenerOpenRenderExe);
        ListenerTableMoveUp listenerTableMoveUp = new ListenerTableMoveUp();
        jbtTableMoveUp.addActionListener(listenerTableMoveUp);
        ListenerTableMoveDown listenerTableMoveDown = new ListenerTableMoveDown();
        jbtTableMoveDown.addActionListener(listenerTableMoveDown);
        ListenerTableFillDown listenerTableFillDown = new ListenerTableFillDown();
        jbtTableFillDown.addActionListener(listenerTableFillDown);
        ListenerTableFillUp listenerTableFillUp = new ListenerTableFillUp();
        jbtTableFillUp.addActionListener(listenerTableFillUp);
        ListenerTableEdit listenerTableEdit = new ListenerTableEdit();
        jbtTableEdit.addActionListener(listenerTableEdit);
        ListenerTableDelete listenerTableDelete = new ListenerTableDelete();
        jbtTableDelete.addActionListener(listenerTableDelete);
        ListenerTaskSelect listenerTaskSelect = new ListenerTaskSelect();
        jcbTask.addActionListener(listenerTaskSelect);
        ListenerTaskOpen listenerTaskOpen = new ListenerTaskOpen();
        jbtTaskOpen.addActionListener(listenerTaskOpen);
        ListenerCreate listenerCreate = new ListenerCreate();
        jbtCreate.addActionListener(listenerCreate);
        ListenerCreateTest listenerCreateTest = new ListenerCreateTest();
        jbtCreateTest.addActionListener(listenerCreateTest);
        fileMenuCreate.addActionListener(listenerCreate);
        fileMenuCreateTest.addActionListener(listenerCreateTest);

        // The edit dialog buttons are wired once here, although each new edit dialog places them
        // again.
        ListenerEditScene listenerEditScene = new ListenerEditScene();
        jbtEditScene.addActionListener(listenerEditScene);
        ListenerEditRD listenerEditRD = new ListenerEditRD();
        jbtEditRD.addActionListener(listenerEditRD);
        ListenerEditSave listenerEditSave = new ListenerEditSave();
        jbtEditSave.addActionListener(listenerEditSave);
        ListenerEditCancel listenerEditCancel = new ListenerEditCancel();
        jbtEditCancel.addActionListener(listenerEditCancel);
    }

    //EDIT LISTENERS
    private static class ListenerEditVFlagOff implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = -1;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag0 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 0;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag1 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 1;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag2 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 2;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag3 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 3;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag4 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 4;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag5 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 5;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    private static class ListenerEditVFlag6 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 6;
            System.out.println("vFlag is now " + vFlag);
        }
    }
    
    private static class ListenerEditLook2 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            setLook(2);
        }
    }

    //FILE LISTENERS
    private static class ListenerFileNew implements ActionListener {
        /**
         * Clears the form, table and overrides only after a Yes.
         */
        public void actionPerformed(ActionEvent e)  {
            if(JOptionPane.showConfirmDialog(null,"Start a new render script?",
                "Select an Option",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                clearEverything();
            }
        }
    }
    private static class ListenerFileOpen implements ActionListener {
        /**
         * Open replaces the current data by clearing before reading. Add to Script reads without
         * clearing, so rows are appended, while overrides found in the file replace the current
         * ones.
         */
        public void actionPerformed(ActionEvent e)  {
            if(JOptionPane.showConfirmDialog(null,"Discard current render data?",
                "Select an Option",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                clearEverything();
                openScript();
            }
        }
    }
    private static class ListenerFileAdd implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            openScript();
        }
    }
    
    //tool to clear GUI
    public static void clearEverything() {
        clearFields();
        //an open edit's row goes with the table, so the edit is closed
        if(editEnabled == false)  SwingUtilities.getWindowAncestor(jbtEditSave).dispose();
        editEnabled = true;
        int rowCount = tableModel.getRowCount();
        // Removes row 0 each time because the remaining rows shift down after every removal. The
        // count is taken first because getRowCount shrinks as rows go.
        for(int i = 0; i < rowCount; i++)  tableModel.removeRow(0);
        vFlag = -1;
        res = 0;
        fType = "0";
        nFlag = -1;
        overMenuFTypeOff.setSelected(true);
        overMenuResOff.setSelected(true);
        overMenuVFlagOff.setSelected(true);
        overMenuNFlagOff.setSelected(true);
    }
        
    /**
     * Reads a chosen script and rebuilds rows, overrides and task from it. Lines in the task forms
     * set jcbTask; lines containing @, a bare pause or a shebang are skipped; every other line is
     * parsed as a render line. Overrides are static and never reset per line, so a flag seen on
     * any line stays set unless a later line changes it. Any exception stops the read with one
     * warning, and rows added before it remain.
     */
    public static void openScript() {
        JFileChooser fileChooser = new JFileChooser();
        BatFilter batFilter = new BatFilter();
        BatchFilter batchFilter = new BatchFilter();
        fileChooser.addChoosableFileFilter(batchFilter);
        fileChooser.addChoosableFileFilter(batFilter);
        
        int returnVal = fileChooser.showOpenDialog(frame);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            String fileName = file.getName();
            
            //try to open and read the file
            Scanner input;            
            try  {
                //read the file into an array, line by line
                ArrayList<String> lineData = new ArrayList<String>();
                // Kept when a render line does not start with a quoted path, for example a line
                // beginning with a bare Render.exe.
                String openRenderExe = "render.exe";
                String openStartRender = "";
                String openEndRender = "";
                String openCamera = "";
                int openRes = 0;
                String openRenderDirectory = "";
                String openScene = "";

                //open the file and parse it for data
                input = new Scanner(file);
                while(input.hasNext()) lineData.add(input.nextLine());
                // hasNext looks for a token, so reading stops once only whitespace remains; blank
                // lines between content lines are still added as empty strings.
                input.close();
                //a line that is one quoted path is the completion task's file to open
                String openFileLine = "\"[^\"]*\"";

                // Each pass clears the per-row strings. The override fields and openRenderExe
                // carry over from line to line.
                for(int i = 0; i < lineData.size(); i++)  {
                    //reset variables
                    openStartRender = "";
                    openEndRender = "";
                    openCamera = "";
                    openRenderDirectory = "";
                    openScene = "";
                    
                    //init indexes
                    int index = 0;

                    //if it's a pause tag, not the one after a file to open
                    if(lineData.get(i).equals("@pause") && i == lineData.size() - 1 && !lineData.get(i-1).matches(openFileLine)) jcbTask.setSelectedIndex(0);                 

                    //options for task list
                    //if logoff
                    else if(lineData.get(i).equals("shutdown -l")) jcbTask.setSelectedIndex(2);                     
                    //if shutdown
                    else if(lineData.get(i).equals("shutdown -s")) jcbTask.setSelectedIndex(3);                     
                    //if a file to open
                    else if(lineData.get(i).matches(openFileLine))  {
                        jcbTask.setSelectedIndex(1);
                        jtfTaskOpen.setText(lineData.get(i).replace("\"", ""));
                    }
                    //if trying to read some metadata or the shell header
                    else if(lineData.get(i).contains("@") || lineData.get(i).equals("pause") || lineData.get(i).startsWith("#!")); 
                    else  {
                        //strip a quoted render exe path from the line data
                        if(lineData.get(i).startsWith("\""))  {
                            // The line starts with a quote, so index is 0 here. The line is cut
                            // just after it, and the next quote ends the renderer path: "C:\R.exe"
                            // -r file ... gives C:\R.exe.
                            index = lineData.get(i).indexOf("\"");
                            lineData.set(i,lineData.get(i).substring(index+1,lineData.get(i).length()));
                            index = lineData.get(i).indexOf("\"");
                            openRenderExe = lineData.get(i).substring(0,index);
                        }

                        //cut the data up and put it back into lineData
                        // The line is cut to start at "-r" so the space-split tokens below begin
                        // with the flags, and quoted paths before it cannot be mistaken for them.
                        // A line without "-r" is no render line: indexOf gives -1 and substring
                        // throws, which ends the read through the outer catch.
                        index = lineData.get(i).indexOf("-r");
                        lineData.set(i,lineData.get(i).substring(index,lineData.get(i).length()));

                        //split up the line on spaces
                        Scanner reader = new Scanner(lineData.get(i));
                        // Splitting on single spaces keeps the tokens aligned with the
                        // single-space separators dataToString writes.
                        reader.useDelimiter(" ");

                        //values for determining what to do
                        String temp = "";
                        // While mode is 0, the next token is read as a flag. A nonzero mode means
                        // the next token is that flag's value, after which mode returns to 0.
                        int mode = 0;
                        while(reader.hasNext())  {
                            //if inited mode, parse the data
                            if(mode != 0)  {
                                //if start frame
                                if(mode == 1)  {
                                    openStartRender = reader.next();
                                    mode = 0;
                                }
                                //if end frame
                                else if(mode == 2)  {
                                    openEndRender = reader.next();
                                    mode = 0;
                                }
                                //if camera data
                                else if(mode == 3)  {
                                    openCamera = reader.next();
                                    mode = 0;
                                }
                                //if render directory
                                else if(mode == 4)  {
                                    // The value is not taken from the token stream. getRD returns
                                    // the text between the first two quotes of the cut line, which
                                    // is the -rd path because dataToString writes it before the
                                    // quoted scene. The path's own tokens are then read in mode 0
                                    // and match no flag.
                                    openRenderDirectory = getRD(lineData.get(i));
                                    mode = 0;
                                }
                                //renderer name, skipped
                                else if(mode == 5)  {
                                    reader.next();
                                    mode = 0;
                                }
                                //verbosity level
                                else if(mode == 6)  {
                                    // A value outside 0 to 6 selects No override in the menu, but
                                    // vFlag keeps the parsed number.
                                    vFlag = Integer.parseInt(reader.next());
                                    if(vFlag == 0) overMenuVFlag0.setSelected(true);
                                    else if(vFlag == 1) overMenuVFlag1.setSelected(true);
                                    else if(vFlag == 2) overMenuVFlag2.setSelected(true);
                                    else if(vFlag == 3) overMenuVFlag3.setSelected(true);
                                    else if(vFlag == 4) overMenuVFlag4.setSelected(true);
                                    else if(vFlag == 5) overMenuVFlag5.setSelected(true);
                                    else if(vFlag == 6) overMenuVFlag6.setSelected(true);
                                    else overMenuVFlagOff.setSelected(true);
                                    mode = 0;
                                }
                                //file type
                                else if(mode == 7)  {
                                    // An unrecognised type selects No override, but fType still
                                    // holds the token, so it is written back out after -of.
                                    fType = reader.next();
                                    if(fType.equals("png")) overMenuFTypePNG.setSelected(true);
                                    else if(fType.equals("tga")) overMenuFTypeTGA.setSelected(true);
                                    else if(fType.equals("bmp")) overMenuFTypeBMP.setSelected(true);
                                    else if(fType.equals("tif")) overMenuFTypeTIF.setSelected(true);
                                    else if(fType.equals("jpg")) overMenuFTypeJPG.setSelected(true);
                                    else overMenuFTypeOff.setSelected(true);
                                    mode = 0;
                                }
                                //X resolution
                                else if(mode == 8) {
                                    // The width sets the menu and res, then the following -y
                                    // recomputes res from the height. So -x 1280 -y 720 ends with
                                    // res 2 and 1280 x 720 selected, while -x 1280 -y 700 ends
                                    // with res 0.
                                    openRes = reader.nextInt();
                                    if(openRes == 1920) overMenuRes1.setSelected(true);
                                    else if(openRes == 1280) overMenuRes2.setSelected(true);
                                    else if(openRes == 1024) overMenuRes3.setSelected(true);
                                    else if(openRes == 640) overMenuRes4.setSelected(true);
                                    else overMenuResOff.setSelected(true);
                                    // indexOf returns -1 for an unlisted width, and max clamps
                                    // that to 0, meaning no override.
                                    res = Math.max(0, resXValue.indexOf(openRes));
                                    mode = 0;
                                }
                                //Y resolution
                                else if(mode == 9) {
                                    openRes = reader.nextInt();
                                    if(openRes == 1080) overMenuRes1.setSelected(true);
                                    else if(openRes == 720) overMenuRes2.setSelected(true);
                                    else if(openRes == 576) overMenuRes3.setSelected(true);
                                    else if(openRes == 360) overMenuRes4.setSelected(true);
                                    else overMenuResOff.setSelected(true);
                                    res = Math.max(0, resYValue.indexOf(openRes));
                                    mode = 0;
                                }
                                //cores flag
                                else if(mode == 10) {
                                    // A value outside 1 to 8 selects No override, but nFlag keeps
                                    // the number.
                                    nFlag = reader.nextInt();
                                    if(nFlag == 1) overMenuNFlag1.setSelected(true);
                                    else if(nFlag == 2) overMenuNFlag2.setSelected(true);
                                    else if(nFlag == 3) overMenuNFlag3.setSelected(true);
                                    else if(nFlag == 4) overMenuNFlag4.setSelected(true);
                                    else if(nFlag == 5) overMenuNFlag5.setSelected(true);
                                    else if(nFlag == 6) overMenuNFlag6.setSelected(true);
                                    else if(nFlag == 7) overMenuNFlag7.setSelected(true);
                                    else if(nFlag == 8) overMenuNFlag8.setSelected(true);
                                    else overMenuNFlagOff.setSelected(true);
                                    mode = 0;
                                }
                            }
                            else  {
                                //get the next block of data
                                temp = reader.next();

                                //determine the mode
                                if(temp.equals(" "));
                                else if(temp.equalsIgnoreCase("-r")) mode = 5;
                                else if(temp.equalsIgnoreCase("-s")) mode = 1;
                                else if(temp.equalsIgnoreCase("-e")) mode = 2;
                                else if(temp.equalsIgnoreCase("-cam")) mode = 3;
                                else if(temp.equalsIgnoreCase("-rd")) mode = 4;
                                else if(temp.equalsIgnoreCase("-mr:v")) mode = 6;
                                else if(temp.equalsIgnoreCase("-of")) mode = 7;
                                else if(temp.equalsIgnoreCase("-x")) mode = 8;
                                else if(temp.equalsIgnoreCase("-y")) mode = 9;
                                else if(temp.equalsIgnoreCase("-n")) mode = 10;
                                
                                //if we're on a scene name, then exit the loop
                                else if(temp.contains(".mb") || temp.contains(".ma")) break;
                            }
                        }
                        //the scene path sits between the last two quote marks of the line
                        index = lineData.get(i).length();
                        int pos1 = 0;
                        int pos2 = 0;

                        // Walks back from the end of the line. The first quote found sets pos1
                        // just past the closing quote, and the second sets pos2 just past the
                        // opening one. For ... "D:\s.mb" > x_1_log.txt the log text has no quotes,
                        // so substring(pos2, pos1-1) yields D:\s.mb.
                        while(pos1 == 0 || pos2 == 0)  {
                            if(lineData.get(i).substring(index-1,index).equals("\""))  {
                                if(pos1 == 0) pos1 = index;
                                else pos2 = index;
                            }
                            index--;
                        }
                        openScene = lineData.get(i).substring(pos2,pos1-1);

                        //take each of the variables and put them into the table
                        Vector data = new Vector(tableColumns.length);
                        data.addElement(openScene);
                        data.addElement(openCamera);
                        data.addElement(openStartRender);
                        data.addElement(openEndRender);
                        data.addElement(openRenderDirectory);
                        data.addElement(true);
                        tableModel.addRow(data);

                        // The fields are overwritten for every row, so after the read they show
                        // the last render line.
                        jtfRenderExe.setText(openRenderExe);
                        jtfScene.setText(openScene);
                        jtfCamera.setText(openCamera);
                        jtfRD.setText(openRenderDirectory);
                        jtfstartFrame.setText(openStartRender);
                        jtfendFrame.setText(openEndRender);
                    }
                }
            } catch(Exception ex)  {
                // A missing file, an unparsable number or a line with no -r all end up here.
                JOptionPane.showMessageDialog(null,"Error reading file!","Sorry!",JOptionPane.WARNING_MESSAGE);
                ex.printStackTrace();
            }
        }
    }
        
    /**
     * Scans forward one character at a time. The first quote marks the start, the second ends the
     * scan, and the text between them is returned: -r file -rd "D:\out" "D:\s.mb" gives D:\out.
     * With fewer than two quotes the scan runs past the end and throws, which openScript's catch
     * reports.
     */
    private static String getRD(String lineData) {
        //strip the directory between the first two quote symbols of the line
        int startIndex = 0;
        int endIndex = 0;
        int found = 0;
        String rd = "";

        int i = 0;
        while(true)  {
            if(lineData.substring(i,i+1).equals("\"") && found == 0) {
                //create the first index of the render directory
                startIndex = i;
                found = 1;
            }
            else if(lineData.substring(i,i+1).equals("\"") && found == 1) {
                endIndex = i;
                rd = lineData.substring(startIndex+1,endIndex);
                return (rd);
            }
            i++;
        }
    }

    private static class ListenerFileExit implements ActionListener {
        /**
         * Exits at once without a prompt, discarding unsaved rows.
         */
        public void actionPerformed(ActionEvent e)  {
            System.exit(0);
        }
    }

    private static class ListenerEditClear implements ActionListener {
        /**
         * Empties only the entry fields. Table rows and overrides stay.
         */
        public void actionPerformed(ActionEvent e)  {
            clearFields();
        }
    }
    
    //used to clear all fields
        public static void clearFields() {
            // The renderer path and the task file field are not touched.
            jtfScene.setText("");
            jtfRD.setText("");
            jtfCamera.setText("");
            jtfstartFrame.setText("");
            jtfendFrame.setText("");
        }
        
    private static class ListenerEditLook0 implements ActionListener {
        /**
         * Theme items call setLook, which updates, repaints and packs the frame.
         */
        public void actionPerformed(ActionEvent e)  {
            setLook(0);
        }
    }
    private static class ListenerEditLook1 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            setLook(1);
        }
    }

    private static class ListenerOverFTypeOff implements ActionListener {
        /**
         * The file type listeners only set fType. The radio group keeps the selection mark in
         * step.
         */
        public void actionPerformed(ActionEvent e)  {
            fType = "0";
        }
    }

    private static class ListenerHelpAboutDonate implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                URI url = new URI("http://www.brightforge.example/donate/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
            } catch(Exception ex)  {
                ex.printStackTrace();
            }
        }
    }

    private static class ListenerOverFTypePNG implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            fType = "png";
        }
    }

    private static class ListenerOverFTypeTGA implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            fType = "tga";
        }
    }

    private static class ListenerOverFTypeBMP implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            fType = "bmp";
        }
    }

    private static class ListenerHelpAboutWebsite implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                URI url = new URI("http://www.brightforge.example/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
            } catch(Exception ex)  {
                ex.printStackTrace();
            }
        }
    }

    private static class ListenerOverFTypeTIF implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            fType = "tif";
        }
    }

    private static class ListenerOverFTypeJPG implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            fType = "jpg";
        }
    }

    private static class ListenerOverResOff implements ActionListener {
        /**
         * The resolution listeners store the index into resXValue and resYValue, not the pixel
         * sizes.
         */
        public void actionPerformed(ActionEvent e)  {
            res = 0;
        }
    }
    private static class ListenerOverRes1 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            res = 1;
        }
    }
    private static class ListenerOverRes2 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            res = 2;
        }
    }
    private static class ListenerOverRes3 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            res = 3;
        }
    }
    private static class ListenerOverRes4 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            res = 4;
        }
    }

    //CREATE VERBOSITY FLAG LISTENERS
    private static class ListenerMrVFlagOff implements ActionListener {
        /**
         * The verbosity listeners store the level shown on their item, or -1 for No override.
         */
        public void actionPerformed(ActionEvent e)  {
            vFlag = -1;
        }
    }
    private static class ListenerMrVFlag0 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 0;
        }
    }
    private static class ListenerMrVFlag1 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 1;
        }
    }
    private static class ListenerMrVFlag2 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 2;
        }
    }
    private static class ListenerMrVFlag3 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 3;
        }
    }
    private static class ListenerMrVFlag4 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 4;
        }
    }
    private static class ListenerMrVFlag5 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 5;
        }
    }
    private static class ListenerMrVFlag6 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            vFlag = 6;
        }
    }

    //CREATE CORES FLAG LISTENERS
    private static class ListenerMrNFlagOff implements ActionListener {
        /**
         * The cores listeners store the count shown on their item, or -1 for No override.
         */
        public void actionPerformed(ActionEvent e)  {
            nFlag = -1;
        }
    }
    private static class ListenerMrNFlag1 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 1;
        }
    }
    private static class ListenerMrNFlag2 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 2;
        }
    }
    private static class ListenerMrNFlag3 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 3;
        }
    }
    private static class ListenerMrNFlag4 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 4;
        }
    }
    private static class ListenerMrNFlag5 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 5;
        }
    }
    private static class ListenerMrNFlag6 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 6;
        }
    }
    private static class ListenerMrNFlag7 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 7;
        }
    }
    private static class ListenerMrNFlag8 implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            nFlag = 8;
        }
    }

    private static class ListenerHelpAbout implements ActionListener {

        /**
         * Builds a new non-modal about dialog on every click. The image label is shared, so
         * opening another about dialog moves the image into the new one.
         */
        public void actionPerformed(ActionEvent e)  {
            final JDialog about = new JDialog(frame);
            final JPanel aboutPanel = new JPanel(new GridLayout(2, 1, padX, padY));
            // Swing renders the HTML markup, and the white text set in the body style shows on the
            // black panel background.
            String aboutText1 = "<html><body style=\"color:#FFFFFF\"><center><a>www.<b>brightforge</b>.example</a><br /><br /><a>Developed by <a>Jordan Vale</a></a><br /><a>www.<b>jordanvale</b>.example</a><br /><br /><a>Featuring graphics by <a>Casey Moor</a></a><br /><a>www.<b>caseymoor</b>.example</a></center></body></html>";
            final JLabel jlblAbout1 = new JLabel(aboutText1);

            jlblAbout1.setVerticalAlignment(JLabel.TOP);
            jlblAbout1.setHorizontalAlignment(JLabel.CENTER);
            aboutPanel.add(jlblaboutImage);
            aboutPanel.add(jlblAbout1);

            about.add(aboutPanel);
            about.setSize(640,350);
            about.setTitle("About");
            aboutPanel.setBackground(Color.BLACK);
            about.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            about.setLocationRelativeTo(null);
            about.setResizable(false);
            setLogo(about);

            //DISPLAY FRAME
            about.setVisible(true);
        }
    }

    private static class ListenerHelpDonate implements ActionListener {
        /**
         * Opens the page in the default browser through Desktop. An unsupported desktop or a
         * failed browse is only printed.
         */
        public void actionPerformed(ActionEvent e)  {
            try  {
                URI url = new URI("http://www.brightforge.example/donate/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
            } catch(Exception ex)  {
                ex.printStackTrace();
            }
        }
    }

    private static class ListenerHelpWebsite implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                URI url = new URI("http://www.brightforge.example/batch-script-generator/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
            } catch(Exception ex)  {
                ex.printStackTrace();
            }
        }
    }

    private static class ListenerHelpForum implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                URI url = new URI("http://www.brightforge.example/forum/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
            } catch(Exception ex)  {
                ex.printStackTrace();
            }
        }
    }

    //LISTENERS
    private static class ListenerOpenScene implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // The chooser starts at the current scene path and offers only the one added filter,
            // because the accept-all filter is removed.
            JFileChooser fileChooser = new JFileChooser(jtfScene.getText());
            fileChooser.addChoosableFileFilter(new MayaFilter());
            fileChooser.setAcceptAllFileFilterUsed(false);
            int returnVal = fileChooser.showDialog(frame,"Open");

            if(returnVal == JFileChooser.APPROVE_OPTION)
                jtfScene.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private static class ListenerOpenRD implements ActionListener {
        /**
         * Directory-only chooser. The chosen folder's absolute path replaces the field.
         */
        public void actionPerformed(ActionEvent e)  {
            JFileChooser pathChooser = new JFileChooser(jtfRD.getText());
            pathChooser.setDialogTitle("Select Render Directory");
            pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            pathChooser.setAcceptAllFileFilterUsed(false);
            int returnVal = pathChooser.showDialog(frame,"Open");

            if(returnVal == JFileChooser.APPROVE_OPTION)
                jtfRD.setText(pathChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private static class ListenerAddLine implements ActionListener {

        /**
         * Adds the form as a new row without checking it. Empty scenes are accepted here and
         * skipped when a script is generated, and the frame text is parsed as numbers only at that
         * point.
         */
        public void actionPerformed(ActionEvent e)  {
            String scene = jtfScene.getText();
            String camera = jtfCamera.getText();
            String startFrame = jtfstartFrame.getText();
            String endFrame = jtfendFrame.getText();
            String rd = jtfRD.getText();

            Vector data = new Vector(tableColumns.length);
            data.addElement(scene);
            data.addElement(camera);
            data.addElement(startFrame);
            data.addElement(endFrame);
            data.addElement(rd);
            data.addElement(true);
            tableModel.addRow(data);
        }
    }

    private static class ListenerOpenRenderExe implements ActionListener{
        public void actionPerformed(ActionEvent e)  {
            // Offers only the added executable filter. The chosen absolute path replaces the
            // renderer field.
            JFileChooser exeChooser = new JFileChooser(jtfRenderExe.getText());
            exeChooser.addChoosableFileFilter(new ExeFilter());
            exeChooser.setAcceptAllFileFilterUsed(false);

            int returnVal = exeChooser.showDialog(frame,"Open");
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                File file = exeChooser.getSelectedFile();
                jtfRenderExe.setText(file.getAbsolutePath());
            }
        }
    }

    private static class ListenerTableMoveUp implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                int row = table.getSelectedRow();
                //a move would shift the row an open edit saves to
                if(editEnabled == false)  JOptionPane.showMessageDialog(frame, "Finish editing first", "Error", JOptionPane.WARNING_MESSAGE);
                else if(row > 0)  {
                    // row > 0 also excludes the no-selection value -1, so in that case nothing
                    // moves.
                    tableModel.moveRow(row, row, row-1);
                }
            } catch(Exception ex)  {
                JOptionPane.showMessageDialog(frame, "Error Moving Row", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerTableMoveDown implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                int row = table.getSelectedRow();
                //a move would shift the row an open edit saves to
                if(editEnabled == false)  JOptionPane.showMessageDialog(frame, "Finish editing first", "Error", JOptionPane.WARNING_MESSAGE);
                else if(row+1 != table.getRowCount())  {
                    // The check above stops the last row from moving. With no selection, row is -1
                    // and the model call throws, which the catch reports.
                    tableModel.moveRow(row, row, row+1);
                }
            } catch(Exception ex)  {
                JOptionPane.showMessageDialog(frame, "Error Moving Row", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerTableFillUp implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                // Copies the selected cell into the same column of every row above it. With row 3
                // selected, rows 0, 1 and 2 are filled; row 0 fills nothing. No selection gives
                // -1, and getValueAt throws into the catch.
                if(JOptionPane.showConfirmDialog(frame,"Are you sure?","Fill Up",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)  {
                    int row = table.getSelectedRow();
                    int column = table.getSelectedColumn();
                    Object contents = tableModel.getValueAt(row, column);
                    int fillCount = row;
                    for(int i = 0; i < fillCount; i++)  {
                        tableModel.setValueAt(contents, i, column);
                    }
                }
            } catch(Exception ex)  {
                JOptionPane.showMessageDialog(frame, "Error Performing Fill", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerTableFillDown implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            try  {
                // Copies from the selected row through the last row, including the selected row
                // itself. With 5 rows and row 2 selected, fillCount is 3 and rows 2, 3 and 4 are
                // set.
                if(JOptionPane.showConfirmDialog(frame,"Are you sure?","Fill Down",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)  {
                    int row = table.getSelectedRow();
                    int column = table.getSelectedColumn();
                    Object contents = tableModel.getValueAt(row, column);
                    int fillCount = tableModel.getRowCount() - row;
                    for(int i = 0; i < fillCount; i++)  {
                        tableModel.setValueAt(contents, row+i, column);
                    }
                }
            } catch(Exception ex)  {
                JOptionPane.showMessageDialog(frame, "Error Performing Fill", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private class ListenerTableEdit implements ActionListener {

        /**
         * Opens a non-modal dialog for the selected row. editEnabled ensures only one is open at a
         * time.
         */
        public void actionPerformed(ActionEvent e)  {
            //Creates a new JDialog, then adds the panels in
            if(editEnabled == true)  {
                try  {
                    // With no selection this is -1, and getValueAt below throws into the catch,
                    // which restores editEnabled.
                    selectedRow = table.getSelectedRow();
                    editEnabled = false;
                    final JDialog edit = new JDialog(frame);
                    JPanel editPanel = new JPanel(new BorderLayout());
                    JPanel editPanelwest = new JPanel(new GridLayout(5,1,padX,padY));
                    JPanel editPanelcenter = new JPanel(new GridLayout(5,1,padX,padY));
                    JPanel editPaneleast = new JPanel(new GridLayout(5,1,padX,padY));
                    JPanel editPanelsouth = new JPanel(new FlowLayout());

                    //create the contents for the edit JPanel
                    JLabel jlblEditScene = new JLabel(" Scene ");
                    JLabel jlblEditCamera = new JLabel(" Camera ");
                    JLabel jlblEditFramesStart = new JLabel(" Start ");
                    JLabel jlblEditFramesEnd = new JLabel(" End ");
                    JLabel jlblEditRD = new JLabel(" Render to ");

                    editPanelwest.add(jlblEditScene);
                    editPanelwest.add(jlblEditRD);
                    editPanelwest.add(jlblEditCamera);
                    editPanelwest.add(jlblEditFramesStart);
                    editPanelwest.add(jlblEditFramesEnd);
                    // Adding the shared fields moves them out of any earlier edit dialog into this
                    // one, since a Swing component has only one parent.
                    editPanelcenter.add(jtfSceneEdit);
                    editPanelcenter.add(jtfRDEdit);
                    editPanelcenter.add(jtfCameraEdit);
                    editPanelcenter.add(jtfstartFrameEdit);
                    editPanelcenter.add(jtfendFrameEdit);
                    editPaneleast.add(jbtEditScene);
                    editPaneleast.add(jbtEditRD);
                    jbtEditScene.setIcon(iconOpen);
                    jbtEditRD.setIcon(iconOpen);

                    editPanelsouth.add(jbtEditSave);
                    editPanelsouth.add(jbtEditCancel);

                    //add panels to frame
                    editPanel.add(editPanelwest,BorderLayout.WEST);
                    editPanel.add(editPanelcenter,BorderLayout.CENTER);
                    editPanel.add(editPaneleast,BorderLayout.EAST);
                    editPanel.add(editPanelsouth,BorderLayout.SOUTH);

                    edit.add(editPanel);
                    edit.setSize(650,260);
                    // The window close button is routed to the listener below, which disposes the
                    // dialog and clears the edit flag just as Cancel does.
                    edit.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
                    edit.setLocationRelativeTo(frame);

                    // Values are read by view index. With reordering off and no sorter installed,
                    // view and model indexes match, which Save depends on.
                    jtfSceneEdit.setText(table.getValueAt(selectedRow, 0).toString());
                    jtfRDEdit.setText(table.getValueAt(selectedRow, 4).toString());
                    jtfCameraEdit.setText(table.getValueAt(selectedRow, 1).toString());
                    jtfstartFrameEdit.setText(table.getValueAt(selectedRow, 2).toString());
                    jtfendFrameEdit.setText(table.getValueAt(selectedRow, 3).toString());

                    // Applies the current look and feel to the new dialog, whose shared fields may
                    // have been styled under an earlier one.
                    SwingUtilities.updateComponentTreeUI(edit);

                    edit.setVisible(true);
                    edit.repaint();
                    edit.validate();

                    //Need to add a Window Listener - for closing only
                    edit.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            edit.dispose();
                            editEnabled = true;
                        }
                    });

                } catch(Exception ex)  {
                    JOptionPane.showMessageDialog(frame, "Error Editing Row", "Error", JOptionPane.WARNING_MESSAGE);
                    editEnabled = true;
                }
            } else  {
                JOptionPane.showMessageDialog(frame, "Already editing a row", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerTableDelete implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Refused while editing because removing a row would shift the row selectedRow points
            // to. With no selection, removeRow(-1) throws into the catch.
            if(editEnabled == true)  {
                try  {
                    if(JOptionPane.showConfirmDialog(frame,"Are you sure?",
                        "Select an Option",JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                        tableModel.removeRow(table.getSelectedRow());
                    }
                } catch(Exception ex)  {
                    JOptionPane.showMessageDialog(frame, "Error Deleting Row", "Error", JOptionPane.WARNING_MESSAGE);
                }
            } else  {
                JOptionPane.showMessageDialog(frame, "Finish editing first", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerTaskSelect implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Only Open file, index 1, enables the file field and its chooser button.
            if(jcbTask.getSelectedIndex() == 1)  {
                jtfTaskOpen.setEnabled(true);
                jbtTaskOpen.setEnabled(true);
            }
            else  {
                jtfTaskOpen.setEnabled(false);
                jbtTaskOpen.setEnabled(false);
            }
        }
    }

    private static class ListenerTaskOpen implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Any file type may be chosen. Its absolute path becomes the file to open when
            // rendering is done.
            JFileChooser fileChooser = new JFileChooser(jtfTaskOpen.getText());
            int returnVal = fileChooser.showDialog(frame,"Open");
            if(returnVal == JFileChooser.APPROVE_OPTION) {
                File file = fileChooser.getSelectedFile();
                jtfTaskOpen.setText(file.getAbsolutePath());
            }
        }
    }


    private static class ListenerCreate implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Needs at least one row. Rows with an empty scene or a cleared checkbox are still
            // skipped during generation.
            if(tableModel.getRowCount() > 0) {
                GenerateScript(1);
            }
            else  {
                JOptionPane.showMessageDialog(frame, "No data available. Remember to click 'Add Render Line'",
                    "Oops.", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private static class ListenerCreateTest implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            if(tableModel.getRowCount() > 0) {
                GenerateScript(2);
            }
            else  {
                JOptionPane.showMessageDialog(frame, "No data available. Remember to press Add Render Line",
                    "Oops.", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    /**
     * Mode 1 writes each row's start-to-end range. Mode 2 writes a test script whose end frame
     * equals the start, so each row renders one frame. A Windows script gets a header, the render
     * lines and the completion task; a shell script gets only a shebang and the render lines.
     */
    public static void GenerateScript(int mode)  {
        JFileChooser batChooser = new JFileChooser(jtfScene.getText());
        BatFilter batFilter = new BatFilter();
        BatchFilter batchFilter = new BatchFilter();
        batChooser.addChoosableFileFilter(batchFilter);
        // setFileFilter also adds batFilter and makes it the filter selected when the chooser
        // opens.
        batChooser.setFileFilter(batFilter);
        batChooser.setDialogTitle("Create Batch File");
        File batFile = null;
        PrintWriter output = null;
        boolean windows = true;

        int returnVal = batChooser.showSaveDialog(frame);
        if(returnVal == JFileChooser.APPROVE_OPTION) {
            //check if it contains an extension
            if(batChooser.getSelectedFile().getName().indexOf('.') == -1) {
                if(batChooser.getFileFilter().equals(batchFilter))  {
                    batFile = new File(batChooser.getSelectedFile().getAbsolutePath() + ".sh");
                    windows = false;
                }
                else
                    batFile = new File(batChooser.getSelectedFile().getAbsolutePath() + ".bat");
            }
            else  {
                batFile = batChooser.getSelectedFile();
                windows = !batFile.getName().endsWith(".sh");
            }

            //if the bat/sh file doesn't exist, then make one
            if(!batFile.exists()) {
                try {
                    batFile.createNewFile();
                } catch(Exception ex)  {
                    JOptionPane.showMessageDialog(frame, "Error Creating File", "Error", JOptionPane.WARNING_MESSAGE);
                }
            }

            //add the info from the GUI to the bat/sh file
            try {
                output = new PrintWriter(batFile);

                //total up the number of frames and the number of shots
                int frames = 0;
                int shots = 0;
                int start = 0;
                int end = 0;
                for(int i = 0; i < tableModel.getRowCount(); i++)  {
                    // Only enabled rows with a scene count as shots, and frames are added only
                    // when both start and end are filled. Rows 1-10 and 5-5 give 11 frames over 2
                    // shots, or 2 frames in test mode, where end is set to start. A non-numeric
                    // frame throws into the catch.
                    if(tableModel.getValueAt(i,5).equals(true) && !tableModel.getValueAt(i,0).equals(""))  {
                        shots++;
                        if(!(tableModel.getValueAt(i,2).equals("")) && !(tableModel.getValueAt(i,3).equals("")))  {
                            start = Integer.parseInt(tableModel.getValueAt(i,2).toString());
                            if(mode == 2) end = start;
                            else end = Integer.parseInt(tableModel.getValueAt(i,3).toString());
                            frames += (end - start + 1);
                        }
                    }
                }

                //print header info
                if(windows)  {
                    // The date is written day first. The header pauses on @pause, which openScript
                    // later skips because the line contains @.
                    DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy 'at' HH:mm:ss");
                    Date date = new Date();
                    output.println("@echo.");
                    output.println("@echo Generated by Brightforge Software - www.brightforge.example");
                    output.println("@echo Batch Script Generator v" + version);
                    output.println("@echo.");
                    output.println("@echo Script created " + dateFormat.format(date));
                    // Without frame numbers the header reports only the shot count.
                    if(frames > 0)
                        output.println("@echo Rendering a total of " + frames + " frames across " + shots + " shots.");
                    else
                        output.println("@echo Rendering " + shots + " shots.");
                    output.println("@echo.");
                    output.println("@pause");
                }
                else
                    output.println("#!/bin/bash");

                //output renders
                String[] tableData = new String[tableModel.getColumnCount()];
                for(int i = 0; i < tableModel.getRowCount(); i++)  {
                    if(tableModel.getValueAt(i,5).equals(true) && !tableModel.getValueAt(i,0).equals(""))  {
                        for(int x = 0; x < tableModel.getColumnCount(); x++) {
                            tableData[x] = tableModel.getValueAt(i,x).toString();                           
                        }                       
                        if(!tableData[0].equals(""))  {                 
                            // The model row index i is passed so log names follow table position:
                            // the third row gives jobs.bat_3_log.txt even when earlier rows are
                            // disabled.
                            output.println(dataToString(tableData,mode,batFile.getName(),i));
                        }
                    }
                }

                //output end data
                if(windows)  {
                    //get task information
                    int index = jcbTask.getSelectedIndex();
                    if(index == 0) {       //pause
                        output.println("@echo Rendering completed");
                        output.println("@pause");
                    }
                    else if(index == 1)  {   //file
                        // An empty file field writes only the pause. The quoted line is what
                        // openScript matches with its single-quoted-path pattern.
                        if(!jtfTaskOpen.getText().equals(""))
                            output.println("\"" + jtfTaskOpen.getText() + "\"");

                        output.println("@pause");
                    }
                    else if(index == 2)  {   //logoff
                        output.println("@echo Logging off");
                        output.println("shutdown -l");
                    }
                    else if(index == 3)  {   //shutdown
                        output.println("@echo Shutting down");
                        output.println("shutdown -s");
                    }
                }
                // Success is shown only after the writer closes. Any exception closes the writer
                // and reports an error instead.
                output.close();
                JOptionPane.showMessageDialog(frame, "Batch script created!", "Success",JOptionPane.INFORMATION_MESSAGE);
            } catch(Exception ex)  {
                if(output != null) output.close();
                JOptionPane.showMessageDialog(frame, "Error Generating File", "Error", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private class ListenerEditScene implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Works like the main scene chooser but fills the edit field and is parented to the
            // edit dialog, found through the static button.
            JFileChooser fileChooser = new JFileChooser(jtfSceneEdit.getText());
            fileChooser.addChoosableFileFilter(new MayaFilter());
            fileChooser.setAcceptAllFileFilterUsed(false);
            int returnVal = fileChooser.showDialog(SwingUtilities.getWindowAncestor(jbtEditScene),"Open");

            if(returnVal == JFileChooser.APPROVE_OPTION)
                jtfSceneEdit.setText(fileChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private class ListenerEditRD implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            JFileChooser pathChooser = new JFileChooser(jtfRDEdit.getText());
            pathChooser.setDialogTitle("Select Render Directory");
            pathChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            pathChooser.setAcceptAllFileFilterUsed(false);
            int returnVal = pathChooser.showDialog(SwingUtilities.getWindowAncestor(jbtEditRD),"Open");

            if(returnVal == JFileChooser.APPROVE_OPTION)
                jtfRDEdit.setText(pathChooser.getSelectedFile().getAbsolutePath());
        }
    }

    private class ListenerEditSave implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Writes the five text fields into selectedRow and leaves the Enabled checkbox as it
            // was. Frame values stay strings, as they are everywhere in the model.
            tableModel.setValueAt(jtfSceneEdit.getText(), selectedRow, 0);
            tableModel.setValueAt(jtfCameraEdit.getText(), selectedRow, 1);
            tableModel.setValueAt(jtfstartFrameEdit.getText(), selectedRow, 2);
            tableModel.setValueAt(jtfendFrameEdit.getText(), selectedRow, 3);
            tableModel.setValueAt(jtfRDEdit.getText(), selectedRow, 4);
            SwingUtilities.getWindowAncestor(jbtEditSave).dispose();
            editEnabled = true;
        }
    }

    private class ListenerEditCancel implements ActionListener {
        public void actionPerformed(ActionEvent e)  {
            // Closes the dialog that currently holds the shared Cancel button, without touching
            // the table.
            SwingUtilities.getWindowAncestor(jbtEditCancel).dispose();
            editEnabled = true;
        }
    }

    //BACKGROUND TOOLS
    //change the application's theme
    public static void setLook(int look)  {
        // 0 loads the third-party look by class name, 1 the platform's own, and any other value
        // Metal. The whole frame tree is then updated and packed to its preferred size. Any
        // exception skips the remaining steps silently.
        try  {
            if(look == 0)      //tiny
                UIManager.setLookAndFeel("de.muntjak.tinylookandfeel.TinyLookAndFeel");
            else if(look == 1) //system default
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            else               //metal
                UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI(frame);
            frame.repaint();
            frame.validate();
            frame.pack();         
        } catch(Exception ex)  {
        }
    }

    //Tool used to get the location of the file, minus the file name. Windows paths only.
    public static String getPath(String path)  {
        return path.substring(0,path.lastIndexOf("\\")) + "\\";
    }

    //take the tableModel object and return a rendered string
    public static String dataToString(String[] tableData, int mode, String fileName, int i) {
        String render = jtfRenderExe.getText();
        // A set path is quoted so spaces stay within one argument. An empty field falls back to a
        // bare Render.exe, which openScript then reads with its default name.
        if(!render.equals("")) {
            render = "\"" + render + "\"";
        }
        else
            render = "Render.exe";
        String scene = tableData[0];
        String camera = tableData[1];
        if(!camera.equals("")) camera = " -cam " + camera;
        String startFrame = tableData[2];
        if(!startFrame.equals("")) startFrame = " -s " + startFrame;
        String endFrame = "";
        // Any mode other than 1 reuses the start frame as the end, so a single frame is rendered.
        if(mode == 1) endFrame = tableData[3];
        else endFrame = tableData[2];
        if(!endFrame.equals("")) endFrame = " -e " + endFrame;
        String rd = tableData[4];
        if(!rd.equals("")) rd = " -rd \"" + rd + "\"";
        String filetype = fType;
        // "0" is the no-override marker in fType.
        if(!filetype.equals("0")) filetype = " -of " + filetype;
        else filetype = "";
        String flag = vFlag.toString();
        if(!flag.equals("-1")) flag = " -mr:v " + flag;
        else flag = "";
        String n = nFlag.toString();
        if(!n.equals("-1")) n = " -n " + n;
        else n = "";
        String resolution = "";
        // res 0 writes no size. Otherwise both dimensions come from the same index, so width and
        // height always form a listed pair.
        if(res != 0)  {
            int x = resXValue.get(res);
            int y = resYValue.get(res);
            resolution = " -x " + x + " -y " + y;
        }
        else resolution = "";
        
        String log = "";
        // The redirect appears only when the On log item is selected. fileName keeps its
        // extension, and row numbers start at 1.
        if(editMenuLogOn.isSelected() && !fileName.equals("")) {
            log = " > " + fileName + "_" + (i + 1) + "_log.txt";
        }
        
        //assemble the output string
        String outputString = render + " -r file" + flag + n + resolution + filetype + startFrame 
            + endFrame + camera + rd + " \"" + scene + "\"" + log;
        return (outputString);
    }

    //sets the logo for frames
    public static void setLogo(JFrame window)  {
        // Frames and dialogs each have an overload. Both apply the shared logo image and ignore
        // any error.
        try  {
            window.setIconImage(logoImage);
        } catch(Exception ex)  {
        }
    }

    //sets the logo for dialogs
    public static void setLogo(JDialog window)  {
        try  {
            window.setIconImage(logoImage);
        } catch(Exception ex)  {
        }
    }

    //CUSTOM TABLE
    class customTable extends JTable {
        /**
         * JTable picks each column's renderer and editor by its class, and Boolean gives a
         * checkbox. Column 5 therefore needs Boolean values, which both row builders supply.
         */
        public Class getColumnClass(int column) {
            //the Enabled column is shown as a checkbox
            if(column == 5) return Boolean.class;
            else return Object.class;
        }
    }

    //RENDERER TO ADD DOTS TO LONG STRINGS    
    class LeftDotRenderer extends DefaultTableCellRenderer  {
        
        /**
         * Shortens text wider than the column by keeping its end and prefixing three dots, so the
         * file name at the end of a path stays visible.
         */
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)  {

            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The usable width is the column width minus the intercell spacing and the border's
            // left and right insets.
            int availableWidth = table.getColumnModel().getColumn(column).getWidth();
            availableWidth -= table.getIntercellSpacing().getWidth();
            Insets borderInsets = getBorder().getBorderInsets(this);
            availableWidth -= (borderInsets.left + borderInsets.right);

            String cellText = getText();
            FontMetrics fm = getFontMetrics(getFont());
            if(fm.stringWidth(cellText) > availableWidth)  {
                String dots = "...";
                int textWidth = fm.stringWidth(dots);
                int nChars;
                // Walks back from the last character, adding each width to the width of the dots,
                // and stops at the first character that would overflow. That character and
                // everything before it are dropped. With 50 available, dots 9 and 7 per character,
                // six characters make 51, so five are kept: 9 + 35 = 44. If the loop reaches index
                // 0 without overflowing, the text from index 1 is kept.
                for(nChars = cellText.length()-1; nChars > 0; nChars--)  {
                    textWidth += fm.charWidth(cellText.charAt(nChars));
                    if(textWidth > availableWidth)  {
                        break;
                    }
                }
                setText(dots + cellText.substring(nChars+1));
                return this;
            }
            return this;
        }
    }
}
