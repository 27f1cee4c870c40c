package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Stand-in for the gameplay, which these sources do not hold: it shows the level and its play time,
 * counts the time, completes the level on the select key and goes back to the menu on any key.
 */
public class Platform extends Screen {
    public Platform() {
        // One tick a second, so playTime grows by about one a second while this screen is current.
        this.timer.interval = 1000L;
        this.timer.enabled = true;
    }

    public static void reset() {
    }

    public void prepare() {
    }

    public void resetProgress() {
    }

    public void paint(Graphics g, int screen) {
        g.setColor(0xFFFFFF);
        g.drawString("Level " + GameConfig.level, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3, SceneManager.defaultMode);
        g.drawString("Time " + GameConfig.playTime, GameConfig.screenWidth / 2, GameConfig.screenHeight / 2, SceneManager.defaultMode);
    }

    public void paintScreen(Graphics g) {
        // Counted per paint, so any other repaint adds to it as well.
        GameConfig.playTime++;
        g.setColor(0);
        g.fillRect(0, 0, GameConfig.screenWidth, GameConfig.screenHeight);
        this.paint(g, GameConfig.state);
    }

    protected void handleKey(int keyCode) {
        // 21 comes from fire or digit 5; any key, this one included, then goes back to screen 1.
        if (keyCode == 21) {
            GameConfig.level++;
        }
        this.switchScreen(1, false);
    }

    public void suspendGame(boolean flag) {
    }

    public void resumeGame(boolean flag) {
    }

    public void resetCounters(int code) {
    }
}
