package unnamed;

import javax.microedition.midlet.MIDlet;

/** Requests the Extra-URL page, and ends the MIDlet when the request says it must exit. */
public class ThreadTask implements Runnable {
    public ThreadTask(GameScreen screen) {
    }

    public void run() {
        MIDlet midlet = GameConfig.instance.midlet;
        try {
            // A true result means the MIDlet must exit before the request can be served, so it is
            // ended here.
            if (midlet.platformRequest(midlet.getAppProperty("Extra-URL"))) {
                UiContext.destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
