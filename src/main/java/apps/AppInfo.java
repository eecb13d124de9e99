package apps;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import imageload.PackageIconModel;

/**
 * An installed app shown with its label; its icon loads by package name.
 */
public final class AppInfo implements PackageIconModel {
    public final String packageName;
    public String label;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(Key.CHARSET));
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return o instanceof AppInfo && packageName.equals(((AppInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
