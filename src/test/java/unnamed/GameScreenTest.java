/*
 * Starts the MIDlet once in a headless MicroEmulator, then drives the canvas with key codes posted
 * to the display thread. It checks the static state of the canvas, menu, text views and player.
 * All tests share that one running MIDlet, so a test that leaves the menu elsewhere changes where
 * the next one starts.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import main.GameMIDlet;

/** Each test starts and ends on the main menu's first item. */
public class GameScreenTest {
    static final int LEFT_SOFT = -6;
    static final int RIGHT_SOFT = -7;
    static GameScreen menu;
    static int up;
    static int down;
    static int fire;

    @BeforeClass
    public static void start() throws Exception {
        Headless.main(new String[] {"--usesystemclassloader", "main.GameMIDlet"});
        // Checked before run's two-second logo sleep ends, so state is still 0.
        assertEquals(0, GameConfig.state);
        assertNotNull(UiContext.instance.logo.image);
        menu = (GameScreen) GameConfig.instance.screens[1];
        up = GameConfig.instance.getKeyCode(Canvas.UP);
        down = GameConfig.instance.getKeyCode(Canvas.DOWN);
        fire = GameConfig.instance.getKeyCode(Canvas.FIRE);
        waitReady();
    }

    /** Waits until the menu takes keys, once its paints have counted the input delay. */
    static void waitReady() throws InterruptedException {
        // Gives up after 100 waits of 50 ms, about five seconds.
        for (int i = 0; i < 100 && (menu.scene == null || menu.scene.inputDelay < 20); i++) {
            Thread.sleep(50);
        }
    }

    static void press(final int... keys) throws InterruptedException {
        final CountDownLatch done = new CountDownLatch(1);
        // callSerially runs the key events on the display thread, in order with paints, and the
        // latch makes press return only after all of them ran.
        Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
            public void run() {
                for (int i = 0; i < keys.length; i++) {
                    GameConfig.instance.keyPressed(keys[i]);
                    GameConfig.instance.keyReleased(keys[i]);
                }
                done.countDown();
            }
        });
        done.await();
    }

    static int selection() {
        return menu.scene.menus[0].selection;
    }

    static int[] actions() {
        int[] actions = new int[menu.scene.items.length];
        for (int i = 0; i < actions.length; i++) {
            actions[i] = menu.scene.items[i].action;
        }
        return actions;
    }

    @Test
    public void startShowsMainMenuAfterLogo() {
        assertEquals(1, GameConfig.state);
        assertEquals(0, GameScreen.currentScreen);
        // Six rows with the extra item off; row 2 holds 12, the starting GameConfig.soundItem.
        assertArrayEquals(new int[] {15, 20, 12, 18, 19, 22}, actions());
        assertEquals(Player.STARTED, Audio.player.getState());
    }

    @Test
    public void movingWrapsAtBothEnds() throws Exception {
        // Up from row 0 wraps to 5, KEY_NUM8 moves down and KEY_NUM2 up, so the last pair ends on
        // 0.
        press(up);
        assertEquals(5, selection());
        press(Canvas.KEY_NUM8);
        assertEquals(0, selection());
        press(Canvas.KEY_NUM2, down);
        assertEquals(0, selection());
    }

    @Test
    public void soundItemTurnsSoundOffAndOn() throws Exception {
        // Fire on row 2 swaps its text to 13 and stops the player; a second fire restores 12 and a
        // player.
        press(down, down, fire);
        assertEquals(13, actions()[2]);
        assertNull(Audio.player);
        press(fire);
        assertEquals(12, actions()[2]);
        assertNotNull(Audio.player);
        press(up, up);
    }

    @Test
    public void helpWrapsAndScrollsWithinItsLength() throws Exception {
        press(down, down, down, fire, up);
        TextView view = UiContext.instance.textView;
        assertEquals(2, GameScreen.currentScreen);
        assertEquals(UiContext.texts.get(28), view.lines.elementAt(0));
        assertTrue(view.getLineCount() > view.pageLines);
        assertEquals(0, view.first);
        // One down per line is more than enough, so first must end at the last full page.
        for (int i = 0; i < view.getLineCount(); i++) {
            press(Canvas.KEY_NUM8);
        }
        assertEquals(view.getLineCount() - view.pageLines, view.first);
        press(RIGHT_SOFT);
        assertEquals(0, GameScreen.currentScreen);
        // Help returns to row 3, so three ups bring back row 0.
        assertEquals(3, selection());
        press(up, up, up);
    }

    @Test
    public void cheatCodeTurnsCheatsOnThenOff() throws Exception {
        int[] code = {Canvas.KEY_NUM1, Canvas.KEY_NUM3, Canvas.KEY_NUM5, Canvas.KEY_NUM7, Canvas.KEY_NUM9};
        // Cheats are allowed first, then 1, 3, 5, 7, 9 is typed on the help screen.
        GameMIDlet.cheatsAllowed = true;
        press(down, down, down, fire);
        press(code);
        assertTrue(GameConfig.cheatsEnabled);
        press(down);
        assertEquals(0, UiContext.instance.textView.first);
        waitReady();
        // Typing the code again turns cheats off; waitReady lets the menu take keys before each
        // entry.
        press(code);
        assertFalse(GameConfig.cheatsEnabled);
        waitReady();
        press(RIGHT_SOFT, up, up, up);
    }

    @Test
    public void aboutShowsVersion() throws Exception {
        GameMIDlet.version = "1.0";
        press(down, down, down, down, fire);
        assertEquals(3, GameScreen.currentScreen);
        assertEquals("Version 1.0", UiContext.instance.textView.lines.elementAt(1));
        press(RIGHT_SOFT, up, up, up, up);
    }

    @Test
    public void exitQuestionIgnoresFireAndNoReturns() throws Exception {
        // Up wraps to row 5, where fire opens screen 4, and the second fire leaves it there.
        press(up, fire, fire);
        assertEquals(4, GameScreen.currentScreen);
        press(RIGHT_SOFT);
        assertEquals(0, GameScreen.currentScreen);
        press(down);
    }

    @Test
    public void extraItemYesReturnsToMainMenu() throws Exception {
        GameMIDlet.showExtraItem = true;
        press(down, down, down, fire, RIGHT_SOFT);
        // After the trip through help, row 5 holds text 21, and two downs from row 3 then reach
        // it.
        assertEquals(21, actions()[5]);
        press(down, down, fire);
        assertEquals(10, GameScreen.currentScreen);
        press(LEFT_SOFT);
        assertEquals(0, GameScreen.currentScreen);
        assertEquals(0, selection());
        // Clearing the flag and visiting help again removes the extra row before the next test.
        GameMIDlet.showExtraItem = false;
        press(down, down, down, fire, RIGHT_SOFT, up, up, up);
    }

    @Test
    public void recordsOpensAndGoesBack() throws Exception {
        press(down, fire);
        assertEquals(6, GameScreen.currentScreen);
        press(RIGHT_SOFT);
        assertEquals(0, GameScreen.currentScreen);
        press(up);
    }

    @Test
    public void playCompletesLevelAndReturns() throws Exception {
        press(fire);
        assertEquals(2, GameConfig.state);
        assertEquals(1, GameConfig.level);
        // Waits past the game's one-second timer so at least one paint has counted playTime up.
        Thread.sleep(1500);
        assertTrue(GameConfig.playTime > 0);
        press(fire);
        assertEquals(2, GameConfig.level);
        assertEquals(1, GameConfig.state);
        assertNotNull(Audio.player);
        press(down);
        assertEquals(0, selection());
        waitReady();
        press(fire);
        // 15 is the text number of row 0.
        assertEquals(15, GameConfig.nextState);
        press(RIGHT_SOFT);
        waitReady();
    }

    @Test
    public void spriteImageLoadsLogoAndRefusesMissingResource() {
        SpriteImage sprite = new SpriteImage();
        assertTrue(sprite.load(1, null));
        // Resource 1 is the logo that UiContext loads; resource 9 makes load return false.
        assertEquals(64, sprite.width);
        assertFalse(sprite.load(9, null));
    }

    @Test
    public void keyCodesMapAtTheirEnds() {
        assertEquals(16, GameConfig.instance.mapKey(Canvas.KEY_NUM0));
        assertEquals(25, GameConfig.instance.mapKey(Canvas.KEY_NUM9));
        assertEquals(Canvas.LEFT, GameConfig.instance.mapKey(GameConfig.instance.getKeyCode(Canvas.LEFT)));
    }

    @Test
    public void wrapBreaksAtNewlinesAndKeepsLongWordAlone() {
        TextView view = new TextView();
        String word = "WWWWWWWWWWWWWWWWWWWWWWWWWWWWWW";
        view.wrap(UiContext.textBlock, "ab cd\n\n" + word + " ef", UiContext.textBlock.font.stringWidth("ab cd"));
        // The width fits "ab cd" exactly, the double '\n' gives an empty line, and the long word
        // gets a line to itself before "ef".
        assertEquals("[ab cd, , " + word + ", ef]", view.lines.toString());
    }
}
