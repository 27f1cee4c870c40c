/*
 * Loads an image resource and records its width and height. destroy clears all three fields, and
 * both the constructor and load start from that cleared state.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Small wrapper around resource loaded images.
 */
public class SpriteImage {
    public Image image;
    public short width;
    public short height;

    public SpriteImage() {
        destroy();
    }

    public void destroy() {
        image = null;
        width = 0;
        height = 0;
    }

    /**
     * The raw bytes go through Audio.process before the image is created. A null image returns
     * false and leaves the fields cleared.
     */
    public boolean load(int resourceId, Object extra) {
        destroy();
        byte[] bytes = ResourceReader.readBytes(resourceId);
        Audio.process(bytes);
        image = ResourceReader.createImage(resourceId, bytes);
        if (image == null) {
            return false;
        }
        width = (short) image.getWidth();
        height = (short) image.getHeight();
        return true;
    }
}
