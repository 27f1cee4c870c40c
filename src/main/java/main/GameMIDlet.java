/*
 * On the first startApp, copies application properties into static flags and builds the one
 * GameConfig canvas, whose constructor sets GameConfig.instance; each later startApp, such as a
 * resume after pauseApp, only makes that canvas current again.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameConfig;

public class GameMIDlet extends MIDlet {
    public static String version;
    public static boolean showExtraItem;
    public static boolean alternateHelp;
    public static boolean cheatsAllowed;

    protected void startApp() {
        if (GameConfig.instance == null) {
            version = this.getAppProperty("MIDlet-Version");
            showExtraItem = this.getAppProperty("Extra-URL") != null;
            // Comparing from the literal makes an absent property count as false.
            alternateHelp = "true".equals(this.getAppProperty("Alternate-Help"));
            cheatsAllowed = "true".equals(this.getAppProperty("Cheats-Allowed"));
            new GameConfig(this);
        }
        Display.getDisplay(this).setCurrent(GameConfig.instance);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
