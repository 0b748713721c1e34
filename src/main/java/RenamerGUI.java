/*
 * Builds a single window that previews and then performs a batch rename of the entries in one
 * folder. Every widget is a static field, so the constructor only arranges and wires them, and
 * each listener reads the current field values directly. Any edit to the folder, filter, name,
 * extension or start fields, and any change to the order or padding lists, calls loadFiles.
 * loadFiles lists the folder, sorts it, drops names the two filters reject and fills the table
 * with each kept entry beside the name getNewName gives it. The Rename button then walks the table
 * rows and renames each entry on disk, while the menus switch the look and feel, show an about
 * dialog or open web pages.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

import javax.swing.BorderFactory;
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
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.DefaultTableModel;

/**
 * main keeps the created frame in the static frame field, which dialogs and setLook use as their
 * parent and target. The components are static and a Swing component has only one parent, so
 * building a second instance would move them out of the first window.
 */
public class RenamerGUI extends JFrame {
    
    //Version
    private static String version = "1.0";
	
    //Menu
    private static JMenuBar menuBar = new JMenuBar();
    
    /**
     * The key code passed as the second constructor argument is the item's mnemonic, so it can be
     * chosen by letter once its menu is open.
     */
    private static JMenu fileMenu = new JMenu("File");
    private static JMenuItem fileMenuOpen = new JMenuItem("Open", KeyEvent.VK_O);
    private static JMenuItem fileMenuExit = new JMenuItem("Exit", KeyEvent.VK_X);
    
    private static JMenu editMenu = new JMenu("Edit");
    private static JMenuItem editMenuUndo = new JMenuItem("Undo (feature coming soon!)");
    private static JMenu editMenuLook = new JMenu("Theme");
    /**
     * Both theme items only call setLook with a fixed index; the mapping from index to look lives
     * in setLook.
     */
    private static JMenuItem editMenuLook0 = new JMenuItem("Examplesoft", KeyEvent.VK_S);
    private static JMenuItem editMenuLook1 = new JMenuItem("System Default", KeyEvent.VK_D);
    
    private static JMenu helpMenu = new JMenu("Help");
    private static JMenuItem helpMenuAbout = new JMenuItem("About",KeyEvent.VK_A);
    private static JMenuItem helpMenuWebsite = new JMenuItem("Update",KeyEvent.VK_U);
    private static JMenuItem helpMenuDonate = new JMenuItem("Donate",KeyEvent.VK_D);
    private static JMenuItem helpMenuForum = new JMenuItem("Forums",KeyEvent.VK_F);

    //Images
    private static URL bannerUrl = ClassLoader.getSystemResource("images/banner-ir.png");
    /**
     * Images are resolved from the class path through the system class loader, so the images
     * folder must sit at a class path root.
     */
    private static URL aboutUrl = ClassLoader.getSystemResource("images/stormhyde.png");
    private static URL logoUrl = ClassLoader.getSystemResource("images/logo.png");
    
    /**
     * The same Image is reused as the icon of the main window and of every about dialog through
     * setLogo.
     */
    private static Image logoImage = Toolkit.getDefaultToolkit().createImage(logoUrl);

    private static ImageIcon bannerImage = new ImageIcon(bannerUrl);
    private static ImageIcon aboutImage = new ImageIcon(aboutUrl);

    //Icon
    private static URL openUrl = ClassLoader.getSystemResource("images/iconOpen.png");

    private static Icon iconOpen = new ImageIcon(openUrl);

    //Labels
    private static JLabel jlblBanner = new JLabel(bannerImage);
    /**
     * Shared by every about dialog; adding it to a new dialog's panel takes it away from any
     * earlier dialog, since a component has only one parent.
     */
    private static JLabel jlblaboutImage = new JLabel(aboutImage);

    //Padding and layout
    private static int padX = 10;
    /**
     * Used only as the horizontal and vertical gaps of the about dialog's grid.
     */
    private static int padY = 3;

    private static JPanel panelNorth = new JPanel(new BorderLayout());
    /**
     * Rows fill this grid top-down in the order the constructor adds them, one row per group of
     * settings.
     */
    private static JPanel panelCenter = new JPanel(new GridLayout(7, 1));
    private static JPanel panelSouth = new JPanel(new BorderLayout());
    
    private static JPanel panelCenterRowA = new JPanel(new BorderLayout());
    private static JPanel panelCenterRow0 = new JPanel(new GridLayout(1, 4));
    private static JPanel panelCenterRow1 = new JPanel(new GridLayout(1, 4));
    /**
     * When the row count is non-zero, GridLayout ignores the column count, so the four components
     * added here still lay out as four equal columns that line up with the row below.
     */
    private static JPanel panelCenterRow2 = new JPanel(new GridLayout(1, 2));
    private static JPanel panelCenterRow3 = new JPanel(new GridLayout(1, 4));
    private static JPanel panelCenterRow4 = new JPanel(new GridLayout(1, 4));
    private static JPanel panelCenterRow5 = new JPanel(new GridLayout(1, 1));
    private static JPanel panelCenterRow6 = new JPanel(new GridLayout(1, 2));
    
    //Controls
    private static JLabel jlblDirectory = new JLabel("Source Directory");
    private static JLabel jlblFileFilter = new JLabel("File filter");
    private static JLabel jlblNewName = new JLabel("Name");
    private static JLabel jlblPadding = new JLabel("Padding");
    private static JLabel jlblExtension = new JLabel("Extension");
    private static JLabel jlblStartNumber = new JLabel("Start at");
    /**
     * Sits between the padding list and the extension field to show where the dot goes. getNewName
     * adds the dot itself, so the extension is typed without one.
     */
    private static JLabel jlblDot = new JLabel(".");
    private static JLabel jlblOrder = new JLabel("Order by");
    
    private static JTextField jtfDirectory = new JTextField();
    private static JTextField jtfFileFilter = new JTextField();
    /**
     * Second filter; a name must match both filters to be listed, see includeFile.
     */
    private static JTextField jtfFileFilter2 = new JTextField();
    private static JTextField jtfNamePrefix = new JTextField();
    private static JTextField jtfNameExtension = new JTextField();
    /**
     * Read by getNewName as an integer. Text that does not parse is ignored, and numbering then
     * starts at one.
     */
    private static JTextField jtfStartNumber = new JTextField();
    
    private static JButton jbtOpenDirectory = new JButton("");
    
    private static JButton jbtRename = new JButton("Rename");
    
    /**
     * getNewName reads this list both by index, where 0 means no counter, and by the selected
     * string, whose length sets the total digit width.
     */
    private static JComboBox jcbPadding;
    /**
     * loadFiles switches on this index: 0 sorts by pathname and 1 by modification time.
     */
    private static JComboBox jcbOrder;

    // table settings
    private static DefaultTableModel tableModel;
    private static customTable table;
    private static JScrollPane scrollPane;
    /**
     * Column 0 holds the current name and column 1 the proposed one; ListenerRename reads both
     * back by these indexes.
     */
    private static String[] tableColumns = new String[]{"File","New Name"};
    
    //Delcare global frame variables
    private static JFrame frame;
    
    public static void main(String args[]){
                
        // Assigned before setLook runs, because setLook refreshes and packs this static frame;
        // without it the refresh would fail inside setLook's catch.
        frame = new RenamerGUI();
        frame.setTitle("Image Renamer v" + version + " - Examplesoft");
        frame.setSize(600, 550);
        frame.setMinimumSize(new Dimension(600, 550));
        frame.setLocationRelativeTo(null); 
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setLogo(frame);
        // The pack inside setLook resizes the frame to the panels' preferred sizes, replacing the
        // size set above but bounded below by the minimum size.
        setLook(0);
        frame.setVisible(true);
        
        try {
            //Unlock windows profile directory
            String command = "attrib -r \"%USERPROFILE%\\My Documents\"";
            // The command is handed to Runtime.exec without waiting for the process. Any failure,
            // such as the command not existing on the platform, is swallowed so startup continues.
            Runtime.getRuntime().exec(command);
        } catch(Exception ex) {
            
        }
    }
    
    // Method to construct the form
    public RenamerGUI(){
        
        setJMenuBar(menuBar);
         
        // File menu
        fileMenu.add(fileMenuOpen);
        fileMenu.add(fileMenuExit);
        menuBar.add(fileMenu);

        // Edit menu
        editMenuLook.setMnemonic('T');
        editMenu.add(editMenuUndo);
        editMenu.add(editMenuLook);
        editMenuLook.add(editMenuLook0);
        editMenuLook.add(editMenuLook1);
        
        menuBar.add(editMenu);
        
        // Help menu
        helpMenu.add(helpMenuAbout);
        helpMenu.add(helpMenuWebsite);
        helpMenu.add(helpMenuDonate);
        helpMenu.add(helpMenuForum);
        menuBar.add(helpMenu);
        
        //Add icon to the open button
        jbtOpenDirectory.setIcon(iconOpen);
        
        panelNorth.add(jlblBanner);
        panelNorth.setBackground(Color.BLACK);
        
        //Define padding list
        String[] paddingOptions = new String[5];
        // Index 0 holds a blank so the list offers an empty choice, which getNewName treats as no
        // counter. The other entries set the total digit width by their length, from two to five.
        paddingOptions[0] = " ";
        paddingOptions[1] = "00";
        paddingOptions[2] = "000";
        paddingOptions[3] = "0000";
        paddingOptions[4] = "00000";
        jcbPadding = new JComboBox(paddingOptions);
        jcbPadding.setSelectedIndex(0);
        
        //Define order list
        String[] orderOptions = new String[2];
        orderOptions[0] = "A to Z";
        orderOptions[1] = "Date Last Modified";
        jcbOrder = new JComboBox(orderOptions);
        jcbOrder.setSelectedIndex(0);
        
        //Add controls
        panelCenterRowA.add(jlblDirectory, BorderLayout.WEST);
        panelCenterRowA.add(jtfDirectory, BorderLayout.CENTER);
        panelCenterRowA.add(jbtOpenDirectory, BorderLayout.EAST);
        panelCenter.add(panelCenterRowA);
        
        panelCenterRow0.add(jlblFileFilter);
        panelCenterRow0.add(jtfFileFilter);
        panelCenterRow0.add(jtfFileFilter2);
        // Empty labels fill the unused cells so every four-column row keeps the same column
        // widths.
        panelCenterRow0.add(new JLabel(""));
        panelCenter.add(panelCenterRow0);
        
        panelCenterRow1.add(jlblOrder);
        panelCenterRow1.add(jcbOrder);
        panelCenterRow1.add(new JLabel(""));
        panelCenterRow1.add(new JLabel(""));
        panelCenter.add(panelCenterRow1);
        
        panelCenterRow2.add(jlblNewName);
        panelCenterRow2.add(jlblPadding);
        panelCenterRow2.add(new JLabel(""));
        panelCenterRow2.add(jlblExtension);
        panelCenter.add(panelCenterRow2);
        
        panelCenterRow3.add(jtfNamePrefix);
        panelCenterRow3.add(jcbPadding);
        panelCenterRow3.add(jlblDot);
        panelCenterRow3.add(jtfNameExtension);
        panelCenter.add(panelCenterRow3);
        
        panelCenterRow4.add(jlblStartNumber);
        panelCenterRow4.add(jtfStartNumber);
        panelCenterRow4.add(new JLabel(""));
        panelCenterRow4.add(new JLabel(""));
        panelCenter.add(panelCenterRow4);
        
        // rename button
        panelCenterRow5.add(jbtRename);
        panelCenter.add(panelCenterRow5);
        
        // set up table
        tableModel = new DefaultTableModel(null, tableColumns);

        // customTable is an inner class, so it can only be created from an instance context such
        // as this constructor.
        table = new customTable();
        table.setModel(tableModel);
        table.setFillsViewportHeight(true);
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        table.setPreferredScrollableViewportSize(new Dimension(550, 100));
        // Column reordering is off so the view's columns stay in model order, matching the indexes
        // the rename code reads.
        table.getTableHeader().setReorderingAllowed(false);
        scrollPane = new JScrollPane(table);
        
        panelSouth.add(scrollPane);

        //Set Up The Layout
        setLayout(new BorderLayout());
        add(panelNorth, BorderLayout.NORTH);
        add(panelCenter, BorderLayout.CENTER);
        add(panelSouth, BorderLayout.SOUTH);
        
        //Set panel sizes
        panelSouth.setPreferredSize(new Dimension(550, 250));
        panelSouth.setMinimumSize(new Dimension(550, 100));
        panelCenter.setPreferredSize(new Dimension(550, 250));
        panelCenter.setMinimumSize(new Dimension(550, 200));
        
        //Add padding to certain components
        jlblDirectory.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblFileFilter.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblOrder.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblNewName.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblPadding.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblDot.setHorizontalAlignment(SwingConstants.CENTER); 
        jlblExtension.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        jlblStartNumber.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // Empty borders add inner padding without drawing a line; the dot label is centred
        // instead.
        jbtRename.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));

        //Define listerner
        ListenerOrder listenerOrder = new ListenerOrder();
        // One listener serves both lists, so changing the sort order or the padding width rebuilds
        // the preview. A combo box reports a deselect and a select for each change, so loadFiles
        // runs twice per change.
        jcbOrder.addItemListener(listenerOrder);
        jcbPadding.addItemListener(listenerOrder);
        
        ListenerOpenDirectory listenerOpenDirectory = new ListenerOpenDirectory();
        jbtOpenDirectory.addActionListener(listenerOpenDirectory);
        fileMenuOpen.addActionListener(listenerOpenDirectory);

        ListenerRename listenerRename = new ListenerRename();
        jbtRename.addActionListener(listenerRename);
        
        ListenerChangeDirectory listenerChangeDirectory = new ListenerChangeDirectory();
        // One listener watches six documents, so every keystroke in any of these fields re-reads
        // the folder and rebuilds the whole table.
        jtfDirectory.getDocument().addDocumentListener(listenerChangeDirectory);
        jtfFileFilter.getDocument().addDocumentListener(listenerChangeDirectory);
        jtfFileFilter2.getDocument().addDocumentListener(listenerChangeDirectory);
        jtfNamePrefix.getDocument().addDocumentListener(listenerChangeDirectory);
        jtfNameExtension.getDocument().addDocumentListener(listenerChangeDirectory);
        jtfStartNumber.getDocument().addDocumentListener(listenerChangeDirectory);
    	    	
        ListenerFileExit listenerFileExit = new ListenerFileExit();
        fileMenuExit.addActionListener(listenerFileExit);
        
        ListenerEditUndo listenerEditUndo = new ListenerEditUndo();
        editMenuUndo.addActionListener(listenerEditUndo);

        ListenerEditLook0 listenerEditLook0 = new ListenerEditLook0();
        editMenuLook0.addActionListener(listenerEditLook0);
        
        ListenerEditLook1 listenerEditLook1 = new ListenerEditLook1();
        editMenuLook1.addActionListener(listenerEditLook1);
        
        
        ListenerHelpAbout listenerHelpAbout = new ListenerHelpAbout();
        helpMenuAbout.addActionListener(listenerHelpAbout);
        
        ListenerHelpWebsite listenerHelpWebsite = new ListenerHelpWebsite();
        helpMenuWebsite.addActionListener(listenerHelpWebsite);
        
        ListenerHelpDonate listenerHelpDonate = new ListenerHelpDonate();
        helpMenuDonate.addActionListener(listenerHelpDonate);
        
        ListenerHelpForum listenerHelpForum = new ListenerHelpForum();
        helpMenuForum.addActionListener(listenerHelpForum);
        
    }
    
    //Open button
    private static class ListenerOpenDirectory implements ActionListener {
        /**
         * Shows a chooser that accepts files or folders. Picking a file stores the folder that
         * contains it, so a folder can be located through one of its files.
         */
        public void actionPerformed(ActionEvent e){
            //Create a file chooser
            JFileChooser pathChooser = new JFileChooser(jtfDirectory.getText());
            
            pathChooser.setDialogTitle("Select Source Directory");
            pathChooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
            pathChooser.setAcceptAllFileFilterUsed(true);

            int returnVal = pathChooser.showDialog(frame, "Open");
            if (returnVal == JFileChooser.APPROVE_OPTION) {
                try {
                    if (pathChooser.getSelectedFile().isDirectory()) {
                        // Setting the text fires the directory field's document listener, which
                        // reloads the table.
                        jtfDirectory.setText(pathChooser.getSelectedFile().getAbsolutePath());
                    } else {
                        jtfDirectory.setText(pathChooser.getSelectedFile().getParent());
                    }
                } catch (Exception ex) {

                }
                
            }
        }
    }
    
    private static class ListenerChangeDirectory implements DocumentListener {
        public void insertUpdate(DocumentEvent e) {
            updateLog(e, "");
        }
        
        public void removeUpdate(DocumentEvent e) {
            updateLog(e, "");
        }
        
        /**
         * Left empty because plain text fields raise changedUpdate only for attribute changes, not
         * for text edits.
         */
        public void changedUpdate(DocumentEvent e) {
            
        }
        /**
         * The event and action arguments are ignored; every change leads to a full reload.
         */
        public void updateLog(DocumentEvent e, String action) {

            loadFiles();
            
        }
    }
    
    /**
     * Rebuilds the table from scratch. It lists the folder's entries, sorts them by the chosen
     * order, clears all rows and adds one row per entry that passes includeFile, numbering only
     * the kept entries from one. Subfolders are listed too, because list returns every child name.
     */
    public static void loadFiles() {
        //Get list of files in the current path
  
        File folder = new File(jtfDirectory.getText());
        String[] children = folder.list();
        File[] listOfFiles;
        // list returns null when the text is not a readable directory, for example while a path is
        // still being typed, so the table simply empties.
        if (children == null) {
            listOfFiles = new File[0];
        } else {
            
            listOfFiles = new File[children.length];
            
            for (int i = 0; i < children.length; i++) {
                // Get filename of file or directory
                listOfFiles[i] = new File(folder, children[i]);
            }
        }
              
        //sort files
        int mode = jcbOrder.getSelectedIndex();
        // Index 1 puts the oldest modification first. The default branch uses File's natural
        // pathname order, which is case-sensitive on some platforms and not on others, so B.jpg
        // may sort before or after a.jpg.
        if (mode==1) {
            Arrays.sort(listOfFiles, new ComparatorLastModified());
        } else if (mode==2) {
            Arrays.sort(listOfFiles, new Comparator1());
        } else {
            Arrays.sort(listOfFiles);
        }
        
        //empty table
        int rowCount = tableModel.getRowCount();
        
        // Row 0 is removed rowCount times because each removal shifts the remaining rows up;
        // removing by increasing index would skip rows.
        if (rowCount != 0) { 
            for (int i = 0; i < rowCount; i++) {
                tableModel.removeRow(0);
            }
        }
        
        //add to table
        if(listOfFiles != null) {
            
            // The counter rises only for entries that pass the filters, so numbering has no gaps.
            // For example, with a.jpg, b.txt and c.jpg and the filter jpg, the two kept files get
            // 1 and 2.
            int i = 0;
                        
            for (int x = 0; x < listOfFiles.length; x++) {
                                
                if (includeFile(listOfFiles[x].getName())) {
                	i++;
                    String fileName = listOfFiles[x].getName();
                    String newName = getNewName(fileName,i);     
                    addFile(fileName,newName);
                }
            }
        
        }
    }
    
    //functions to sort files
    public static class Comparator1 implements Comparator<File>{  
            
        /**
         * Orders files by modification time in the same way as ComparatorLastModified.
         */
        public int compare(File f1, File f2){  
               
            return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());  
               
        }  
           
    }
    
    public static class ComparatorLastModified implements Comparator<File>{  
            
        /**
         * Long.compareTo orders by last-modified milliseconds ascending, so older files come
         * first. Files with equal times keep their prior relative order, because Arrays.sort on
         * objects is stable.
         */
        public int compare(File f1, File f2){  
               
            return Long.valueOf(f1.lastModified()).compareTo(f2.lastModified());  
            
        }  
          
    }
    
    /**
     * Adds one row with the current name in column 0 and the proposed name in column 1; the model
     * notifies the table, so the row appears at once.
     */
    public static void addFile(String fileName, String newName) {
        Vector<Object> data = new Vector(2);
        data.addElement(fileName);
        data.addElement(newName);

        tableModel.addRow(data);
    }
    
    /**
     * Returns true when the name contains both filter texts, ignoring case, with an empty filter
     * matching anything. Each filter is placed inside a regular expression, so its text is read as
     * a pattern: jpg accepts Photo.JPG, and a dot in a filter matches any character.
     */
    public static Boolean includeFile(String fileName) {
        
        String filter = jtfFileFilter.getText();
        String filter2 = jtfFileFilter2.getText();
        Boolean match1 = true;
        Boolean match2 = true;
        
        if (!filter.equals("")) {
            // (?i) makes the whole pattern case-insensitive. matches must cover the entire name,
            // hence the leading and trailing .*.
            if(fileName.matches("(?i).*" + filter + ".*")) {
                match1 = true;
            } else {
                match1 = false;
            }
        }
        
        if (!filter2.equals("")) {
            if(fileName.matches("(?i).*" + filter2 + ".*")) {
                match2 = true;
            } else {
                match2 = false;
            }
        }
               
        if (match1 && match2) {
            return true;
        }
        
        return false;
    }

    /**
     * Joins three parts: the prefix field, or the old name without its last extension if the field
     * is empty; a zero-padded counter when a padding is chosen; and the extension field, or the
     * old extension. Example: photo.jpg as the third kept file with prefix Trip, padding 000 and
     * no start gives Trip003.jpg.
     */
    public static String getNewName(String fileName, int i) {

    	int dot;
    	String ext;
        // Only the last dot splits name and extension, so archive.tar.gz keeps archive.tar as its
        // base and gz as its extension. A name with no dot has no extension and uses the whole
        // name as its base.
        if (fileName.contains(".")) {
            dot = fileName.lastIndexOf(".");
            ext = fileName.substring(dot+1);
        } else {
            dot = fileName.length();
            ext = "";           
        }

        String prefix;
        if (jtfNamePrefix.getText().equals("")) {
                prefix = fileName.substring(0, dot);
            } else {
                prefix = jtfNamePrefix.getText();
        }

        int paddingSelected = jcbPadding.getSelectedIndex();
        String padding = "";
        if (paddingSelected != 0) {
            // Start text that is empty or a single space numbers from i itself.
            if(jtfStartNumber.getText().equals("") || jtfStartNumber.getText().equals(" ")) {
                int iLength = Integer.toString(i).length();
                padding = (String)jcbPadding.getSelectedItem();
                // Keeps only as many zeros as the selected width leaves after the digits of i, and
                // never fewer than none. With 0000 and i=7 this gives 0007; with i=12345 no zeros
                // are kept and the number is written in full.
                padding = padding.substring(0, Math.max(0, padding.length() - iLength));
                padding = padding + Integer.toString(i);
            } else {
                if (startNumberIsInt()) {
                    // Shifts the counter so the first kept file gets the start number. A start of
                    // 10 turns i=1 into 10 and i=3 into 12, which padding 000 writes as 012.
                    i = i + Integer.parseInt(jtfStartNumber.getText()) - 1;
                    int iLength = Integer.toString(i).length();
                    padding = (String)jcbPadding.getSelectedItem();
                    padding = padding.substring(0, Math.max(0, padding.length() - iLength));
                    padding = padding + Integer.toString(i);  
                } else {
                    int iLength = Integer.toString(i).length();
                    padding = (String)jcbPadding.getSelectedItem();
                    padding = padding.substring(0, Math.max(0, padding.length() - iLength));
                    padding = padding + Integer.toString(i);
                }
            }
        }

        String newExt;
        if (!jtfNameExtension.getText().equals("")) {
            newExt = jtfNameExtension.getText();
        } else {
            newExt = ext;
        }

        String newName;
        // A dot is added only when there is an extension, so a file with no dot and an empty
        // extension field gets a bare name.
        newName = prefix + padding + (newExt.equals("") ? "" : "." + newExt);

        return newName;
    }
    
    /**
     * parseInt rejects surrounding spaces, decimals and values outside the int range; each of
     * these lands in the catch and returns false.
     */
    private static Boolean startNumberIsInt() {
        
        try 
        {
            Integer.parseInt(jtfStartNumber.getText());
            return true;
        } 
        catch(Exception ex) 
        {
            return false;
        }
    }

    private static class ListenerRename implements ActionListener {
        /**
         * Asks for confirmation, then renames every table row in order, using column 0 as the
         * current name and column 1 as the target inside the typed folder. A failed row does not
         * stop the loop; one message at the end reports whether any row failed.
         */
        public void actionPerformed(ActionEvent e){
            
            // A null parent centres the confirmation on the screen. Closing the dialog is not a
            // yes, so it takes the cancelled branch.
            int output = JOptionPane.showConfirmDialog(null, "Rename these files?", "Renaming", JOptionPane.YES_NO_OPTION);
            if (output == JOptionPane.YES_OPTION)
            {
                if (tableModel.getRowCount() > 0) {
                    
                    String path = jtfDirectory.getText();
                    
                    //Add trailing slash to path
                    if (path.substring(path.length()) != "/") {
                        // java.io.File accepts / as a separator on every platform and collapses a
                        // doubled separator when a File is built, so the joined paths resolve
                        // either way.
                        path = path + "/";
                    }
                    
                    //Rename files
                    boolean errors = false;
                    
                    // Rows are handled top to bottom. If a.jpg is to become b.jpg while b.jpg is a
                    // later row still waiting to be renamed, b.jpg still exists, so the a.jpg row
                    // fails.
                    for (int i = 0; i < tableModel.getRowCount(); i++) {
                        
                        // Table values are Objects; string concatenation calls their toString,
                        // which gives back the names addFile stored.
                        File oldFile = new File(path + tableModel.getValueAt(i, 0));
                        File newFile = new File(path + tableModel.getValueAt(i, 1));
                        // An existing file under the new name is never replaced, so rows given the
                        // same name fail instead of overwriting each other. Keeping a name is allowed.
                        boolean success = (newFile.equals(oldFile) || !newFile.exists()) && oldFile.renameTo(newFile);
                        
                        if (!success) {
                            errors = true;
                        }
                    }
                    
                    if (errors) {
                        JOptionPane.showMessageDialog(frame, "An error occured", "Error", JOptionPane.WARNING_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(frame, "Rename successful!", "Success", JOptionPane.INFORMATION_MESSAGE);
                    }
                } else {
                    JOptionPane.showMessageDialog(frame, "Found no files to rename...", "Error", JOptionPane.WARNING_MESSAGE);
                }
            }
            else
            {
                // cancelled action
                System.out.println("Cancelled");
            }
        }
    }
    
    /**
     * Applies the shared logo as the window icon; the JDialog overload lets the about dialog use
     * the same image. Any failure leaves the default icon.
     */
    public static void setLogo(JFrame window) {
        //Set (app) window icon
        try {
            window.setIconImage(logoImage);
        } catch (Exception ex) {

        }
    }
    public static void setLogo(JDialog window) {
        //Set (app) window icon
        try {
            window.setIconImage(logoImage);
        } catch (Exception ex) {

        }
    }

    /**
     * Switches the global look and feel, then refreshes and repacks the main frame. Index 0 names
     * a look by class name; if that class is not on the class path, the exception is swallowed and
     * the previous look stays. Any index other than 0 or 1 selects Metal.
     */
    public static void setLook(int look) {
        
        try {
            
            // 0 = Tiny look and feel (the "Examplesoft" theme)
            // 1 = system default
            // 2 = basic metal
            
            if (look==0) {
                //Look (skin)
                UIManager.setLookAndFeel("de.muntjak.tinylookandfeel.TinyLookAndFeel");
            } else if (look==1) {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else {
                UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            }
            
            
            // Without updateComponentTreeUI, components created before the switch would keep their
            // old UI delegates; pack then fits the frame to the new preferred sizes.
            SwingUtilities.updateComponentTreeUI(frame);
            frame.repaint();
            frame.validate();
            frame.pack();
            
        } catch (Exception ex) {

        }
        
    }
    
    class customTable extends JTable {
        /**
         * Reports each column's class so the table can pick its renderer; the two columns of this
         * model both report Object, so their values show as text.
         */
        public Class getColumnClass(int column) {
            try {
                if (column == 5) {
                    return Class.forName("java.lang.Boolean");
                } else {
                    return Class.forName("java.lang.Object");
                }
            } catch(Exception ex) {
                ex.printStackTrace();
            }

            return null;
        }

    }
    private static class ListenerOrder implements ItemListener {
        /**
         * Rebuilds the preview whenever the order or the padding selection changes.
         */
        public void itemStateChanged(ItemEvent e){
            loadFiles();
        }
    }
    
	private static class ListenerHelpAboutDonate implements ActionListener {
        public void actionPerformed(ActionEvent e){
            try {
                URI url = new URI("http://www.examplesoft.example/donate/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private static class ListenerFileExit implements ActionListener {
        public void actionPerformed(ActionEvent e){
            // Ends the JVM with status 0, the same effect as closing the window under
            // EXIT_ON_CLOSE.
            System.exit(0);
        }
    }
    private static class ListenerHelpAboutWebsite implements ActionListener {
        public void actionPerformed(ActionEvent e){
            try {
                URI url = new URI("http://www.examplesoft.example/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private static class ListenerEditUndo implements ActionListener {
        public void actionPerformed(ActionEvent e){
            // Only tells the user the feature is unavailable; no rename history is kept anywhere.
            JOptionPane.showMessageDialog(frame, "This feature is coming soon!", "Error", JOptionPane.WARNING_MESSAGE);
        }
    }

    private static class ListenerEditLook0 implements ActionListener {
        public void actionPerformed(ActionEvent e){
            setLook(0);
        }
    }
    private static class ListenerEditLook1 implements ActionListener {
        public void actionPerformed(ActionEvent e){
            setLook(1);
        }
    }
    private static class ListenerHelpAbout implements ActionListener {
        public void actionPerformed(ActionEvent e){
        	
            // A new dialog is built on each click and disposed on close. It is modeless, so the
            // main window stays usable and repeated clicks open separate dialogs.
            JDialog about = new JDialog(frame);
            // Two rows, image above text, spaced by padX and padY.
            JPanel aboutPanel = new JPanel(new GridLayout(2, 1, padX, padY));
            
            // The label renders this HTML; its white text is readable only because the panel
            // background is set to black below.
            String aboutText1 = "<html><body style=\"color:#FFFFFF\"><center>"
					+ "<a>www.<b>examplesoft</b>.example</a><br /><br />"
                    + "<a>Developed by <a>Jordan Smith</a></a><br />"
					+ "<a>www.<b>jordansmith</b>.example</a><br /><br />"
                    + "<a>Featuring graphics by <a>Casey Jones</a></a><br />"
                    + "<a>www.<b>caseyjones</b>.example</a>"
					+ "</center></body></html>";
			JLabel jlblAbout1 = new JLabel(aboutText1);
			
			jlblAbout1.setVerticalAlignment(SwingConstants.TOP);
			jlblAbout1.setHorizontalAlignment(SwingConstants.CENTER); 
			
            // The shared image label moves into this dialog, leaving any earlier about dialog
            // without its image.
            aboutPanel.add(jlblaboutImage);
			aboutPanel.add(jlblAbout1);
            about.add(aboutPanel);
            
            about.setSize(640, 350);
            about.setTitle("About");
            
            aboutPanel.setBackground(Color.BLACK);
            
            about.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            // A null argument centres the dialog on the screen rather than on the main window.
            about.setLocationRelativeTo(null); 
            about.setResizable(false);
            setLogo(about);
            about.setVisible(true);
        }   
    }
    private static class ListenerHelpDonate implements ActionListener {
        public void actionPerformed(ActionEvent e){
            try {
                // Desktop.browse opens the page in the system's default browser. Where desktop
                // browsing is unsupported it throws, and only the stack trace is printed.
                URI url = new URI("http://www.examplesoft.example/donate/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    private static class ListenerHelpWebsite implements ActionListener {
        public void actionPerformed(ActionEvent e){
            try {
                // Same handling as the donate item: the page opens in the default browser, and any
                // failure is printed.
                URI url = new URI("http://www.examplesoft.example/image-renamer/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

	
    private static class ListenerHelpForum implements ActionListener {
        public void actionPerformed(ActionEvent e){
            try {
                // Same handling as the other help links; the menu shows no message when opening
                // the page fails.
                URI url = new URI("http://www.examplesoft.example/forum/");
                Desktop desktop = Desktop.getDesktop();
                desktop.browse(url);
                
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

	
}
