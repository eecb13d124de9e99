package appinfo;

/**
 * An installed app in a list, by package name.
 */
public class AppItem {
    public final String packageName;

    public AppItem(String packageName) {
        this.packageName = packageName;
    }
}
