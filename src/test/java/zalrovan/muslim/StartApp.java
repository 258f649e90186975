/*
 * Each command is split into a verb and its argument and handed to one AppDriver call; the fixed
 * 360 by 720 dp screen and native graphics mode give the saved drawings real pixels of a set size.
 */
package zalrovan.muslim;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start here: MainActivity under Robolectric, its host. Runs the commands of
 * -Dcommands, separated by ";" (see README.md). Each "screen", and the end, prints the screen as
 * text and draws it to target/screens/N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    /**
     * Numbers the saved screens 1, 2, 3 in the order they are shown during one run.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        AppDriver app = new AppDriver();
        // With no property the list is a single empty command, which does nothing, so only the
        // final screen is shown.
        for (String command : System.getProperty("commands", "").split(";")) {
            command = command.trim();
            // For "tap Hadith Qudsi" the word is "tap" and the argument "Hadith Qudsi"; a verb
            // alone leaves an empty argument.
            String word = command.split(" ")[0];
            String argument = command.substring(word.length()).trim();
            System.out.println("> " + command);
            switch (word) {
                case "tab": app.tab(Integer.parseInt(argument)); break;
                case "subtab": app.subtab(Integer.parseInt(argument)); break;
                case "tap": app.tap(argument); break;
                case "hold": app.hold(argument); break;
                case "menu": app.menu(argument); break;
                case "search": app.search(argument); break;
                case "type": app.type(argument); break;
                case "scroll": app.scroll(); break;
                case "back": app.back(); break;
                case "up": app.up(); break;
                case "screen": show(app); break;
                case "": break;
                default: throw new IllegalArgumentException("Unknown command " + word);
            }
        }
        show(app);
    }

    private void show(AppDriver app) throws Exception {
        File file = new File("target/screens/" + (++shots) + ".png");
        app.screenshot(file);
        System.out.print(app.screenText());
        System.out.println("(drawn to " + file + ")");
    }
}
