package ora.lib.appmanager.model;

/**
 * One installed app in the app manager list; size is in bytes, -2 while not known.
 */
public final class AppInfo {
    public final String packageName;
    public final String appName;
    public final String versionName;
    public final String apkPath;
    public final long installTime;
    public long size = -2;

    public AppInfo(String packageName, String appName, String versionName, String apkPath, long installTime) {
        this.packageName = packageName;
        this.appName = appName;
        this.versionName = versionName;
        this.apkPath = apkPath;
        this.installTime = installTime;
    }
}
