/*
 * Drives the running renamer window from the test thread through Gui, setting text fields and
 * combo boxes on the EDT and then reading the table model's two columns to check filtering,
 * ordering, the name preview and renaming. Each test works on its own fresh temporary folder. The
 * program and its widgets are static and shared by all tests, so clearForm resets the naming and
 * filter inputs before each one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Choosing, filtering, ordering, previewing and renaming a folder's files in the started program. */
public class FolderTest {

    /**
     * Gives each test an empty folder that is deleted afterwards, so file names never clash
     * between tests.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Read once, because the table model is a static field of the single started program; it is
     * only read inside onEdt.
     */
    private static DefaultTableModel model;

    @BeforeClass
    public static void startProgram() throws Exception {
        // Starts the program only if no test class in this JVM has started it yet.
        Gui.start();
        model = Gui.field("tableModel");
    }

    @Before
    public void clearForm() throws Exception {
        // The directory field is left alone because every test types its own; the other inputs
        // would otherwise carry a previous test's prefix or filter into the next preview.
        for (String name : new String[] {"jtfFileFilter", "jtfFileFilter2", "jtfNamePrefix", "jtfNameExtension", "jtfStartNumber"}) {
            type(name, "");
        }
        // Padding index 0 adds no counter, as the first preview and the n.txt clash below show.
        select("jcbPadding", 0);
        select("jcbOrder", 0);
    }

    @Test
    public void previewBuildsNewNames() throws Exception {
        File folder = folder("b.txt", "a.png");
        type("jtfDirectory", folder.getPath());
        // With every naming input empty and no padding, each new name equals its old name, listed
        // in name order.
        assertEquals(Arrays.asList("a.png", "b.txt"), column(1));
        type("jtfNamePrefix", "pic");
        // Index 2 pads the counter to three digits: a start of 9 gives 009 for a.png and 010 for
        // b.txt, and extension jpg replaces each original one.
        select("jcbPadding", 2);
        type("jtfStartNumber", "9");
        type("jtfNameExtension", "jpg");
        assertEquals(Arrays.asList("pic009.jpg", "pic010.jpg"), column(1));
        type("jtfNamePrefix", "");
        type("jtfNameExtension", "");
        type("jtfStartNumber", "");
        // An empty prefix falls back to the file's base name, an empty extension to its own
        // extension, and an empty start number to 1, so a.png becomes a001.png.
        assertEquals(Arrays.asList("a001.png", "b002.txt"), column(1));
    }

    @Test
    public void filtersAreCaseInsensitiveAndBothMustPass() throws Exception {
        type("jtfDirectory", folder("Cat.JPG", "cat.txt", "dog.jpg", "concat.jpg").getPath());
        // The filter matches any substring: concat.jpg passes CAT, cat.txt fails jpg, and dog.jpg
        // fails CAT.
        type("jtfFileFilter", "CAT");
        type("jtfFileFilter2", "jpg");
        assertEquals(Arrays.asList("Cat.JPG", "concat.jpg"), column(0));
    }

    @Test
    public void orderByNameOrOldestFirst() throws Exception {
        File folder = folder("a", "b", "c");
        // c is the oldest, then a, then b, so oldest-first differs from name order.
        new File(folder, "c").setLastModified(1000000000000L);
        new File(folder, "a").setLastModified(1100000000000L);
        new File(folder, "b").setLastModified(1200000000000L);
        type("jtfDirectory", folder.getPath());
        assertEquals(Arrays.asList("a", "b", "c"), column(0));
        select("jcbOrder", 1);
        assertEquals(Arrays.asList("c", "a", "b"), column(0));
    }

    @Test
    public void openChoosesFolderOrParentOfFile() throws Exception {
        File first = folder("one.txt");
        choose(Gui.field("jbtOpenDirectory"), first);
        assertEquals(first.getAbsolutePath(), text("jtfDirectory"));
        assertEquals(Arrays.asList("one.txt"), column(0));
        File second = folder("two.txt");
        // Choosing a file from the menu puts its parent folder in the directory field.
        choose(Gui.field("fileMenuOpen"), new File(second, "two.txt"));
        assertEquals(second.getPath(), text("jtfDirectory"));
        assertEquals(Arrays.asList("two.txt"), column(0));
    }

    @Test
    public void renameYesUsesNewNameCellsIncludingHandEdits() throws Exception {
        File folder = folder("a.txt", "b.txt");
        type("jtfDirectory", folder.getPath());
        type("jtfNamePrefix", "n");
        select("jcbPadding", 1);
        JTable table = Gui.field("table");
        Gui.onEdt(() -> {
            // Typing b.txt into row 1's new-name cell keeps that file unchanged; stopCellEditing
            // commits the value to the model.
            table.editCellAt(1, 1);
            ((JTextField) table.getEditorComponent()).setText("b.txt");
            return table.getCellEditor().stopCellEditing();
        });
        Gui.clickLater(Gui.field("jbtRename"));
        Gui.answer("Renaming", "Yes");
        assertEquals("Rename successful!", Gui.answer("Success", "OK"));
        // Only a.txt is renamed, to n01.txt with the two-digit padding of index 1, which proves
        // the edited cell is used rather than the generated name.
        assertEquals(Arrays.asList("b.txt", "n01.txt"), Arrays.asList(sorted(folder)));
    }

    @Test
    public void renameWarnsOnFailureAndEmptyTableAndNoRenamesNothing() throws Exception {
        File folder = folder("a.txt", "b.txt");
        type("jtfDirectory", folder.getPath());
        type("jtfNamePrefix", "n");
        Gui.clickLater(Gui.field("jbtRename"));
        // Answering No must leave both files untouched.
        Gui.answer("Renaming", "No");
        assertEquals(Arrays.asList("a.txt", "b.txt"), Arrays.asList(sorted(folder)));

        Gui.clickLater(Gui.field("jbtRename"));
        Gui.answer("Renaming", "Yes");
        // Without padding both rows become n.txt, so a.txt is renamed first, then b.txt fails on
        // the existing name; the error is shown and the first rename stays.
        assertEquals("An error occured", Gui.answer("Error", "OK"));
        assertEquals(Arrays.asList("b.txt", "n.txt"), Arrays.asList(sorted(folder)));

        // A directory that does not exist gives an empty table.
        type("jtfDirectory", new File(folder, "missing").getPath());
        Gui.clickLater(Gui.field("jbtRename"));
        Gui.answer("Renaming", "Yes");
        assertEquals("Found no files to rename...", Gui.answer("Error", "OK"));
    }

    private File folder(String... names) throws Exception {
        File folder = temp.newFolder();
        for (String name : names) {
            assertTrue(new File(folder, name).createNewFile());
        }
        return folder;
    }

    private static String[] sorted(File folder) {
        // File.list gives no fixed order, so the names are sorted before comparison.
        String[] names = folder.list();
        Arrays.sort(names);
        return names;
    }

    private static void choose(AbstractButton opener, File file) throws Exception {
        Gui.clickLater(opener);
        JDialog dialog = Gui.dialog("Select Source Directory");
        JFileChooser chooser = Gui.find(dialog, JFileChooser.class);
        Gui.onEdt(() -> { chooser.setSelectedFile(file); chooser.approveSelection(); return null; });
        // Runs an empty task after approval so every event the approval queued, including the
        // directory field update, is handled before the caller asserts.
        Gui.onEdt(() -> null);
    }

    private static void type(String field, String text) throws Exception {
        JTextField textField = Gui.field(field);
        Gui.onEdt(() -> { textField.setText(text); return null; });
    }

    private static String text(String field) throws Exception {
        JTextField textField = Gui.field(field);
        return Gui.onEdt(textField::getText);
    }

    private static void select(String combo, int index) throws Exception {
        JComboBox<?> comboBox = Gui.field(combo);
        Gui.onEdt(() -> { comboBox.setSelectedIndex(index); return null; });
    }

    /**
     * Column 0 holds the original names and column 1 the new names; they are read on the EDT while
     * no refresh can change the rows.
     */
    private static List<String> column(int column) throws Exception {
        return Gui.onEdt(() -> {
            List<String> values = new ArrayList<>();
            for (int row = 0; row < model.getRowCount(); row++) {
                values.add((String) model.getValueAt(row, column));
            }
            return values;
        });
    }
}
