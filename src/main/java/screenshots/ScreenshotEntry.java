package screenshots;

/**
 * A screenshot's place in a list, for sorting by position.
 */
public final class ScreenshotEntry {
    public final int position;

    public ScreenshotEntry(int position) {
        this.position = position;
    }
}
