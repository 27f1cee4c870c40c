/*
 * Draws a string by copying it into the char buffer given to setBuffer, so that buffer must be set
 * and be at least as long as any line drawn.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextBlock {
    Font font = Font.getDefaultFont();
    char[] buffer;

    public void setBuffer(char[] buffer) {
        this.buffer = buffer;
    }

    public int getStringHeight(String text) {
        return this.font.getHeight();
    }

    void drawLine(Graphics g, String line, int x, int y, int anchor) {
        line.getChars(0, line.length(), this.buffer, 0);
        g.setFont(this.font);
        g.drawChars(this.buffer, 0, line.length(), x, y, anchor);
    }
}
