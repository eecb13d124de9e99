package recentmodel;

/**
 * Time any app was in the foreground during one day of a period (ms).
 */
public final class ScreenTimeRecord {
    public final long dayStartTime;
    public long duration;

    public ScreenTimeRecord(long dayStartTime) {
        this.dayStartTime = dayStartTime;
    }
}
