/*
 * One menu row; action is the UiContext.texts number shown for it.
 */
package unnamed;

public class MenuItem {
    public int action;
}
