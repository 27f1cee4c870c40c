/*
 * Loads numbered jar resources as byte arrays and builds images from bytes, giving null instead of
 * throwing when a resource is missing, unreadable or not an image.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/** Resources are files at the jar's root named by number. */
public class ResourceReader {
    public static byte[] readBytes(int id) {
        InputStream in = ResourceReader.class.getResourceAsStream("/" + id);
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            int b;
            while ((b = in.read()) != -1) {
                out.write(b);
            }
            in.close();
        } catch (IOException e) {
            return null;
        }
        return out.toByteArray();
    }

    public static Image createImage(int id, byte[] bytes) {
        try {
            // A null bytes array throws NullPointerException, which the RuntimeException catch
            // also turns into null.
            return Image.createImage(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            System.out.println("No image " + id);
            return null;
        }
    }

    public static char[] createBuffer(int size) {
        return new char[size];
    }
}
