package appbackup;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.Logger;
import ora.lib.appmanager.model.BackupApk;

/**
 * APK backups: copies an installed app's APK to AppBackup on the shared storage as
 * "name_version.apk", and lists the backups there, newest first.
 */
public final class AppBackupHelper {
    public static final Logger LOG = Logger.create(AppBackupHelper.class);

    public static File getBackupDir() {
        return new File(Environment.getExternalStorageDirectory(), "AppBackup");
    }

    /** Returns the backup file, or null when the app or the folder can't be had. */
    public static File backupApp(Context context, String packageName) {
        File dir = getBackupDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LOG.error("Cannot create backup folder " + dir, null);
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            ApplicationInfo info = packageInfo.applicationInfo;
            String name = String.valueOf(pm.getApplicationLabel(info)).replaceAll("[\\\\/:*?\"<>|]", "_");
            File target = new File(dir, name + "_" + packageInfo.versionName + ".apk");
            try (InputStream in = new FileInputStream(info.sourceDir)) {
                try (OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[64 * 1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException | RuntimeException e) {
                    target.delete();
                    throw e;
                }
            }
            return target;
        } catch (PackageManager.NameNotFoundException | IOException | RuntimeException e) {
            LOG.error("Fail to back up " + packageName, e);
            return null;
        }
    }

    public static List<BackupApk> listBackupApks(Context context) {
        List<BackupApk> apks = new ArrayList<>();
        File[] files = getBackupDir().listFiles((dir, name) -> name.endsWith(".apk"));
        if (files == null) {
            return apks;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        PackageManager pm = context.getPackageManager();
        for (File file : files) {
            PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null && info.applicationInfo != null) {
                info.applicationInfo.sourceDir = file.getAbsolutePath();
                info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                apks.add(new BackupApk(file, String.valueOf(pm.getApplicationLabel(info.applicationInfo)), info.packageName, info.versionName));
            } else {
                apks.add(new BackupApk(file, file.getName().substring(0, file.getName().length() - 4), null, ""));
            }
        }
        return apks;
    }
}
