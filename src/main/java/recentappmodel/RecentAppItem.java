package recentappmodel;

/**
 * A recently used app, keyed by its package name.
 */
public final class RecentAppItem {
    public final String key;

    public RecentAppItem(String key) {
        this.key = key;
    }
}
