package unnamed;

import javax.microedition.media.Player;

public class Audio {
    /** Images and sounds are stored with every byte XOR-ed with this key. */
    static final byte KEY = 0x5A;
    public static Player player;

    /**
     * Null data is left alone; applying this twice restores the bytes.
     */
    public static void process(byte[] data) {
        for (int i = 0; data != null && i < data.length; i++) {
            data[i] ^= KEY;
        }
    }
}
