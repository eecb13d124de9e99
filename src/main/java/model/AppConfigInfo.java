package model;

/**
 * An app on the notification-clean settings list and whether its notifications are cleaned.
 */
public final class AppConfigInfo {
    public final String packageName;
    public final String label;
    public boolean cleanEnabled;

    public AppConfigInfo(String packageName, String label, boolean cleanEnabled) {
        this.packageName = packageName;
        this.label = label;
        this.cleanEnabled = cleanEnabled;
    }
}
