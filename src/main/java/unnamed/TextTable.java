/*
 * Decodes resource 2 with the default encoding and splits it at each '\n'; text after the final
 * '\n' is not kept.
 */
package unnamed;

import java.util.Vector;

/** The texts, one a line in resource 2. */
public class TextTable {
    Vector lines = new Vector();

    public TextTable() {
        String all = new String(ResourceReader.readBytes(2));
        int start = 0;
        int end;
        while ((end = all.indexOf('\n', start)) != -1) {
            this.lines.addElement(all.substring(start, end));
            start = end + 1;
        }
    }

    public String get(int number) {
        return (String) this.lines.elementAt(number);
    }
}
