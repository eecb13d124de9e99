package recentmodel;

/**
 * How often an app was opened in a period, and when last.
 */
public final class LaunchRecord {
    public final String packageName;
    public int launchCount;
    public long lastLaunchTime;

    public LaunchRecord(String packageName) {
        this.packageName = packageName;
    }
}
