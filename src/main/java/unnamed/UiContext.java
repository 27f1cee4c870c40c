/*
 * Holds the shared text table, text views, text block and logo, made once by the canvas
 * constructor, and plays one sound at a time. Unless soundOn is false, playSound stops the old
 * player, reads the numbered resource, undoes its XOR with Audio.process and starts it as MIDI.
 */
package unnamed;

import java.io.ByteArrayInputStream;

import javax.microedition.media.Manager;

public class UiContext {
    public static UiContext instance;
    public static TextTable texts;
    public static TextView layout;
    public static TextBlock textBlock;
    public static char[] textBuffer;
    public static boolean soundOn = true;
    public TextView textView = new TextView();
    public SpriteImage logo = new SpriteImage();

    public UiContext() {
        instance = this;
        texts = new TextTable();
        layout = new TextView();
        textBlock = new TextBlock();
        this.logo.load(1, null);
    }

    public void playSound(byte id) {
        if (!soundOn) {
            return;
        }
        this.stopSound();
        byte[] data = ResourceReader.readBytes(id);
        Audio.process(data);
        try {
            Audio.player = Manager.createPlayer(new ByteArrayInputStream(data), "audio/midi");
            Audio.player.start();
        } catch (Exception e) {
            // A failed player leaves Audio.player null, which stopSound skips and the tests read
            // as no sound.
            Audio.player = null;
        }
    }

    public void stopSound() {
        if (Audio.player != null) {
            Audio.player.close();
            Audio.player = null;
        }
    }

    public static void destroy() {
        instance.stopSound();
        GameConfig.instance.midlet.notifyDestroyed();
    }
}
