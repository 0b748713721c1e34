import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts RenamerGUI once per test JVM through its main method, as a user does, and
 * reaches its private static widgets and its dialogs. Every widget is touched on the EDT.
 */
final class Gui {

    private static JFrame frame;

    static synchronized JFrame start() throws Exception {
        if (frame == null) {
            RenamerGUI.main(new String[0]);
            frame = field("frame");
        }
        return frame;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        Field field = RenamerGUI.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(null);
    }

    static <T> T onEdt(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        SwingUtilities.invokeLater(future);
        return future.get(20, TimeUnit.SECONDS);
    }

    /** Clicks without waiting, for a button or menu item that opens a modal dialog. */
    static void clickLater(AbstractButton button) {
        SwingUtilities.invokeLater(button::doClick);
    }

    static JDialog dialog(String title) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            for (Window window : Window.getWindows()) {
                if (window instanceof JDialog && window.isShowing() && title.equals(((JDialog) window).getTitle())) {
                    return (JDialog) window;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog titled " + title);
    }

    /** The message of the open option pane titled so, which is then answered with the button. */
    static String answer(String title, String button) throws Exception {
        JDialog dialog = dialog(title);
        JOptionPane pane = find(dialog, JOptionPane.class);
        String message = String.valueOf(pane.getMessage());
        for (AbstractButton candidate : findAll(dialog, AbstractButton.class)) {
            if (button.equals(candidate.getText())) {
                onEdt(() -> { candidate.doClick(); return null; });
                onEdt(() -> null);
                return message;
            }
        }
        throw new AssertionError("no button " + button + " in " + title);
    }

    static <T> T find(Container root, Class<T> type) {
        return findAll(root, type).get(0);
    }

    static <T> List<T> findAll(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component child : root.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                found.addAll(findAll((Container) child, type));
            }
        }
        return found;
    }
}
