package usagedata;

/**
 * One app's usage in a period: its package and the amount used (size), sorted largest first.
 */
public final class AppUsageRecord {
    public final String packageName;
    public final long size;

    public AppUsageRecord(String packageName, long size) {
        this.packageName = packageName;
        this.size = size;
    }
}
