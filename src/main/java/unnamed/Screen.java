/*
 * Base for what the canvas shows. Each subclass paints itself, takes mapped key presses and
 * releases, and is suspended or resumed as switchScreen moves the canvas between screens, while
 * its timer tells the canvas loop whether and how often to repaint.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class Screen {
    public Timer timer = new Timer();

    public Canvas getCanvas() {
        return GameConfig.instance;
    }

    /** Suspends this screen and makes screen number {@code screen} of the canvas current. */
    public void switchScreen(int screen, boolean flag) {
        GameConfig canvas = GameConfig.instance;
        this.suspendGame(flag);
        canvas.screens[screen].resumeGame(false);
        canvas.current = canvas.screens[screen];
        GameConfig.state = screen;
    }

    public abstract void paintScreen(Graphics g);

    protected abstract void handleKey(int keyCode);

    public abstract void suspendGame(boolean flag);

    public abstract void resumeGame(boolean flag);

    public abstract void resetCounters(int code);
}
