/*
 * Checks the started main window: its three menus, default theme, icon and banner, switching
 * themes from the Edit menu, the undo placeholder message, the three Help links reaching the
 * desktop browser, and the About dialog's content. The frame comes from Gui.start, so it is the
 * same window other test classes in this JVM use.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/** The main window and its menus, in the started program. */
public class WindowTest {

    /**
     * Class name of the look and feel expected at start and after choosing editMenuLook0.
     */
    private static final String TINY = "de.muntjak.tinylookandfeel.TinyLookAndFeel";

    private static JFrame frame;

    @BeforeClass
    public static void startProgram() throws Exception {
        frame = Gui.start();
    }

    @Test
    public void startShowsWindowWithMenusThemeAndIcon() throws Exception {
        assertTrue(Gui.onEdt(frame::isShowing));
        JMenuBar bar = frame.getJMenuBar();
        assertEquals(3, bar.getMenuCount());
        assertEquals("File", bar.getMenu(0).getText());
        assertEquals("Edit", bar.getMenu(1).getText());
        assertEquals("Help", bar.getMenu(2).getText());
        // Holds whatever order the tests run in, because the theme test switches back to this look
        // and feel at its end.
        assertEquals(TINY, UIManager.getLookAndFeel().getClass().getName());
        assertNotNull(frame.getIconImage());
        assertTrue(((JLabel) Gui.field("jlblBanner")).isShowing());
    }

    @Test
    public void themeMenuSwitchesLookAndFeel() throws Exception {
        JMenuItem systemDefault = Gui.field("editMenuLook1");
        JMenuItem examplesoft = Gui.field("editMenuLook0");
        Gui.onEdt(() -> { systemDefault.doClick(); return null; });
        assertEquals(UIManager.getSystemLookAndFeelClassName(), UIManager.getLookAndFeel().getClass().getName());
        Gui.onEdt(() -> { examplesoft.doClick(); return null; });
        assertEquals(TINY, UIManager.getLookAndFeel().getClass().getName());
    }

    @Test
    public void undoIsInEditMenuAndShowsComingSoon() throws Exception {
        JMenuItem undo = Gui.field("editMenuUndo");
        // getMenu(1) is the Edit menu checked in the first test.
        assertTrue(Arrays.asList(frame.getJMenuBar().getMenu(1).getMenuComponents()).contains(undo));
        Gui.clickLater(undo);
        assertEquals("This feature is coming soon!", Gui.answer("Error", "OK"));
    }

    /** Needs the stand-in browser from stubs/, which the README's test command sets up. */
    @Test
    public void helpLinksOpenInDesktopBrowser() throws Exception {
        // The browser opened for each link appends one line per address to this file; deleting the
        // file first keeps lines from earlier runs out.
        Path log = Paths.get("stubs", "browser.log");
        Files.deleteIfExists(log);
        for (String item : new String[] {"helpMenuWebsite", "helpMenuDonate", "helpMenuForum"}) {
            JMenuItem link = Gui.field(item);
            Gui.onEdt(() -> { link.doClick(); return null; });
        }
        Set<String> received = new HashSet<>();
        // Polls up to 200 times at 50 ms, about 10 seconds, and stops once three distinct lines
        // arrive, because the browsers start asynchronously.
        for (int tries = 0; tries < 200 && received.size() < 3; tries++) {
            Thread.sleep(50);
            // Keeps the previous set while the file does not exist yet.
            received = Files.exists(log) ? new HashSet<>(Files.readAllLines(log)) : received;
        }
        // Compared as sets, so launch order does not matter, but any extra or missing address
        // fails the test.
        assertEquals(new HashSet<>(Arrays.asList("http://www.examplesoft.example/image-renamer/",
                "http://www.examplesoft.example/donate/", "http://www.examplesoft.example/forum/")), received);
    }

    @Test
    public void aboutShowsImageAndCredits() throws Exception {
        Gui.clickLater(Gui.field("helpMenuAbout"));
        JDialog about = Gui.dialog("About");
        try {
            JLabel image = Gui.field("jlblaboutImage");
            // Proves the image label is shown inside this dialog.
            assertSame(about, SwingUtilities.getWindowAncestor(image));
            // A positive width means the image actually loaded.
            assertTrue(((ImageIcon) image.getIcon()).getIconWidth() > 0);
            // The second label found depth-first in the content pane holds the credits text, which
            // is checked for two names.
            String credits = Gui.findAll(about.getContentPane(), JLabel.class).get(1).getText();
            assertTrue(credits.contains("Jordan Smith") && credits.contains("Casey Jones"));
        } finally {
            // Disposed in finally so a failed check does not leave the dialog open for later
            // tests.
            Gui.onEdt(() -> { about.dispose(); return null; });
        }
    }
}
