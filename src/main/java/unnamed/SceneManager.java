/*
 * Eleven Menu records, one per screen number, are made by init and filled by setupMenu. A single
 * items array, sized by allocate and filled by setItems, supplies the row texts for whichever menu
 * is painted. moveUp and moveDown wrap the selection, and getNextScreen and getBackScreen tell
 * where a key leads, with -1 for nowhere. paint draws the title, then the rows, the boxed layout
 * lines or the text view, then the soft-key labels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** The menus of GameScreen: their items, selection, keys and painting. */
public class SceneManager {
    public static int defaultMode = Graphics.HCENTER | Graphics.TOP;
    public static int boxHeight;
    public static int boxTop;
    public static int padding;
    /**
     * Indexed by screen number, so screens run 0 to 10, and init must run before any other menu
     * call.
     */
    Menu[] menus = new Menu[11];
    MenuItem[] items;
    /**
     * Counts paints since init; the tests wait for 20 before sending keys.
     */
    int inputDelay;
    int scrollCounter;
    int holdCounter;
    int mode;
    int offset;
    int rowHeight;

    public SceneManager(GameConfig canvas) {
    }

    public void init() {
        for (int i = 0; i < this.menus.length; i++) {
            this.menus[i] = new Menu();
        }
        this.inputDelay = 0;
    }

    public void configure(int padding, int spacing) {
        SceneManager.padding = padding;
        this.rowHeight = GameConfig.fontHeight + spacing;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void allocate(int n) {
        this.items = new MenuItem[n];
        for (int i = 0; i < n; i++) {
            this.items[i] = new MenuItem();
        }
    }

    /**
     * Only the first n entries are set, so items must already hold at least n from allocate.
     */
    public void setItems(int screen, int[] actions, int n) {
        for (int i = 0; i < n; i++) {
            this.items[i].action = actions[i];
        }
    }

    /** The 7th argument is not used; rightKey is kept as the menu's backAction. */
    public void setupMenu(int screen, int[] actions, int[] targets, int title, int next, int count, int unused,
            int backScreen, int leftKey, int rightKey) {
        Menu menu = this.menus[screen];
        menu.targets = targets;
        menu.title = title;
        menu.next = next;
        menu.count = count;
        menu.backScreen = backScreen;
        menu.leftKey = leftKey;
        menu.backAction = rightKey;
    }

    public void release() {
        // Saves the main menu's selection before items are dropped; allocate must run again before
        // a menu with rows is painted.
        GameConfig.menuSelection = this.menus[0].selection;
        this.items = null;
    }

    public void moveUp(int screen) {
        Menu menu = this.menus[screen];
        // Example: with count 6, up from row 0 gives 5 and down from 5 gives 0.
        if (--menu.selection < 0) {
            menu.selection = menu.count - 1;
        }
    }

    public void moveDown(int screen) {
        Menu menu = this.menus[screen];
        if (++menu.selection >= menu.count) {
            menu.selection = 0;
        }
    }

    public boolean hasBack(int screen) {
        return this.getBackScreen(screen) != -1;
    }

    public int getBackScreen(int screen) {
        return this.menus[screen].backScreen;
    }

    public boolean hasNext(int screen) {
        return this.getNextScreen(screen) != -1;
    }

    public int getNextScreen(int screen) {
        Menu menu = this.menus[screen];
        // A menu with rows leads to its selected row's target; one without rows leads to next.
        return menu.count > 0 ? menu.targets[menu.selection] : menu.next;
    }

    public void paint(Graphics g, int screen) {
        Menu menu = this.menus[screen];
        int width = GameConfig.screenWidth;
        int height = GameConfig.screenHeight;
        int top = GameConfig.margin;
        this.inputDelay++;
        g.setColor(0xFFFFFF);
        g.setFont(UiContext.textBlock.font);
        if (menu.title != -1) {
            g.drawString(UiContext.texts.get(menu.title), width / 2, top, defaultMode);
            top += this.rowHeight;
        }
        if (menu.count > 0) {
            // Rows are centred as a block; example: height 320 and 6 rows of 20 from offset 0
            // start at y = 100.
            int y = (height - (menu.count - this.offset) * this.rowHeight) / 2;
            for (int i = this.offset; i < menu.count; i++, y += this.rowHeight) {
                if (i == menu.selection) {
                    g.setColor(0);
                    g.fillRect(0, y, width, this.rowHeight);
                    g.setColor(0xFFFFFF);
                }
                g.drawString(UiContext.texts.get(this.items[i].action), width / 2, y + this.rowHeight / 2 - GameConfig.fontHeight / 2, this.mode);
            }
        } else if (screen == 4 || screen == 10) {
            int lineHeight = UiContext.textBlock.getStringHeight("A");
            g.drawRect(width >> 5, boxTop, width - (width >> 4), boxHeight);
            for (int i = 0; i < UiContext.layout.getLineCount(); i++) {
                UiContext.textBlock.drawLine(g, (String) UiContext.layout.lines.elementAt(i), width / 2,
                        boxTop + padding + lineHeight / 2 + 2 * lineHeight * i, defaultMode);
            }
        } else {
            // Other screens without rows draw the shared textView under the title.
            UiContext.instance.textView.paint(g, top);
        }
        if (menu.leftKey != -1) {
            g.drawString(UiContext.texts.get(menu.leftKey), GameConfig.margin, height - GameConfig.margin, Graphics.LEFT | Graphics.BOTTOM);
        }
        if (menu.backAction != -1) {
            g.drawString(UiContext.texts.get(menu.backAction), width - GameConfig.margin, height - GameConfig.margin, Graphics.RIGHT | Graphics.BOTTOM);
        }
    }
}
