package unnamed;

/** How often the canvas repaints a screen, and whether. */
public class Timer {
    /**
     * Milliseconds the canvas sleeps between ticks, used even while painting is disabled.
     */
    public long interval;
    public boolean enabled;
}
