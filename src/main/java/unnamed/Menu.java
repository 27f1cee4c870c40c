/*
 * Per-screen menu data filled by SceneManager.setupMenu; selection is the highlighted row.
 */
package unnamed;

public class Menu {
    public int selection;
    public int backAction;
    int[] targets;
    int title;
    int next;
    int count;
    int backScreen;
    int leftKey;

    public void reset() {
        this.selection = 0;
    }
}
