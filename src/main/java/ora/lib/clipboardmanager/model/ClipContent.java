package ora.lib.clipboardmanager.model;

/**
 * One text that was on the clipboard, with the time it was copied.
 */
public final class ClipContent {
    public final long timestamp;
    public final String text;

    public ClipContent(long timestamp, String text) {
        this.timestamp = timestamp;
        this.text = text;
    }

    @Override
    public String toString() {
        return "ClipContent{timestamp=" + timestamp + ", length=" + (text == null ? 0 : text.length()) + "}";
    }
}
