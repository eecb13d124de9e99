package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import imageload.PackageIconModel;

/**
 * An installed package by name; load() reads its label. Its icon loads through ImageLoader.
 */
public final class AppInfo implements PackageIconModel {
    public final String packageName;
    public String appName;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public void load(Context context) {
        if (packageName == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            appName = String.valueOf(packageManager.getApplicationLabel(info));
        } catch (PackageManager.NameNotFoundException e) {
            appName = null;
        }
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(String.valueOf(packageName).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppInfo && String.valueOf(packageName).equals(String.valueOf(((AppInfo) o).packageName));
    }

    @Override
    public int hashCode() {
        return String.valueOf(packageName).hashCode();
    }
}
