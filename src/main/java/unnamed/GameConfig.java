/*
 * Full-screen canvas that runs the display loop and hands mapped key events to the current Screen.
 * The constructor records screen and font sizes, builds UiContext and the two screens, then starts
 * run on its own thread. run shows the logo for two seconds, resumes screen 1 and loops,
 * repainting the current screen while its timer is enabled and sleeping for the timer's interval.
 * Static fields hold state shared with the screens, and Screen.switchScreen changes current and
 * state.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GameConfig extends Canvas implements Runnable {
    public static GameConfig instance;
    public static Platform game;
    public static int screenWidth;
    public static int screenHeight;
    public static int fontHeight;
    public static int margin = 10;
    public static int menuSelection;
    public static int soundItem = 12;
    public static int state;
    public static int nextState;
    public static int stage;
    public static int level;
    public static int playTime;
    public static boolean cheatsEnabled;
    public static boolean startFlag;
    MIDlet midlet;
    /**
     * Indexed by state number: slot 1 holds the GameScreen, slot 2 the Platform, and slot 0 stays
     * empty.
     */
    Screen[] screens = new Screen[3];
    Screen current;

    public GameConfig(MIDlet midlet) {
        instance = this;
        this.midlet = midlet;
        this.setFullScreenMode(true);
        screenWidth = this.getWidth();
        screenHeight = this.getHeight();
        fontHeight = Font.getDefaultFont().getHeight();
        new UiContext();
        game = new Platform();
        this.screens[1] = new GameScreen();
        this.screens[2] = game;
        new Thread(this).start();
    }

    public void run() {
        try {
            this.repaint();
            Thread.sleep(2000L);
            this.screens[1].resumeGame(false);
            // current stays null until here, so paint draws only the logo during the sleep.
            this.current = this.screens[1];
            state = 1;
            while (true) {
                Screen screen = this.current;
                if (screen.timer.enabled) {
                    this.repaint();
                    this.serviceRepaints();
                }
                // The sleep also runs while the timer is disabled, so interval also sets how often
                // enabled is checked again.
                Thread.sleep(screen.timer.interval);
            }
        } catch (InterruptedException e) {
        }
    }

    protected void paint(Graphics g) {
        if (this.current != null) {
            this.current.paintScreen(g);
            return;
        }
        g.setColor(0xFFFFFF);
        g.fillRect(0, 0, screenWidth, screenHeight);
        SpriteImage logo = UiContext.instance.logo;
        if (logo != null && logo.image != null) {
            g.drawImage(logo.image, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    /** Digits give 16..25, the soft keys 27 and 29, fire 21, any other key its game action. */
    int mapKey(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            // Example: KEY_NUM0 is 48, so '5' (53) gives 21, the same code as fire.
            return keyCode - KEY_NUM0 + 16;
        }
        if (keyCode == -6 || keyCode == -7) {
            return keyCode == -6 ? 27 : 29;
        }
        int action = this.getGameAction(keyCode);
        return action == FIRE ? 21 : action;
    }

    protected void keyPressed(int keyCode) {
        if (this.current != null) {
            this.current.handleKey(this.mapKey(keyCode));
        }
    }

    protected void keyReleased(int keyCode) {
        if (this.current != null) {
            this.current.resetCounters(this.mapKey(keyCode));
        }
    }
}
