/*
 * wrap fills lines, and setText wraps to the screen width less both margins and goes back to the
 * first line. scroll moves first by one within the text, and paint draws up to pageLines lines
 * from first.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** Text broken into lines, shown a page at a time. */
public class TextView {
    Vector lines = new Vector();
    int first;
    int pageLines;
    boolean centred;

    /** Breaks text at spaces and '\n' into lines no wider than width; a wider word stands alone. */
    public void wrap(TextBlock block, String text, int width) {
        Font font = block.font;
        StringBuffer line = new StringBuffer();
        int start = 0;
        this.lines.removeAllElements();
        // The loop runs one past the end with a virtual '\n' so the last word and line are stored.
        for (int i = 0; i <= text.length(); i++) {
            char c = i < text.length() ? text.charAt(i) : '\n';
            if (c != ' ' && c != '\n') {
                continue;
            }
            String word = text.substring(start, i);
            start = i + 1;
            // A break only happens when the line already holds text.
            if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
                this.lines.addElement(line.toString());
                line.setLength(0);
            }
            line.append(line.length() > 0 ? " " : "").append(word);
            // Each '\n' ends a line, so two in a row give an empty line.
            if (c == '\n') {
                this.lines.addElement(line.toString());
                line.setLength(0);
            }
        }
    }

    public int getLineCount() {
        return this.lines.size();
    }

    public void setText(String text, int pageLines, boolean centred) {
        this.wrap(UiContext.textBlock, text, GameConfig.screenWidth - (GameConfig.margin << 1));
        this.pageLines = pageLines;
        this.centred = centred;
        this.first = 0;
    }

    public void scroll(boolean up) {
        if (up && this.first > 0) {
            this.first--;
        } else if (!up && this.first + this.pageLines < this.lines.size()) {
            this.first++;
        }
    }

    void paint(Graphics g, int top) {
        int x = this.centred ? GameConfig.screenWidth / 2 : GameConfig.margin;
        int anchor = (this.centred ? Graphics.HCENTER : Graphics.LEFT) | Graphics.TOP;
        for (int i = 0; i < this.pageLines && this.first + i < this.lines.size(); i++) {
            // Lines are a font height and a quarter apart; a 16-pixel font gives 20.
            g.drawString((String) this.lines.elementAt(this.first + i), x, top + i * (GameConfig.fontHeight + GameConfig.fontHeight / 4), anchor);
        }
    }
}
