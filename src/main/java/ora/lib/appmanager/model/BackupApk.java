package ora.lib.appmanager.model;

import java.io.File;

/**
 * A backed-up APK in the backup folder.
 */
public final class BackupApk {
    public final File file;
    public final String appName;
    public final String packageName;
    public final String versionName;

    public BackupApk(File file, String appName, String packageName, String versionName) {
        this.file = file;
        this.appName = appName;
        this.packageName = packageName;
        this.versionName = versionName;
    }
}
