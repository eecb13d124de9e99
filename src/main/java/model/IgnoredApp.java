package model;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

import imageload.PackageIconModel;

/**
 * An app on the antivirus ignore list; its icon loads by package name.
 */
public final class IgnoredApp implements PackageIconModel {
    public final String packageName;
    public String label;

    public IgnoredApp(String packageName) {
        this.packageName = packageName;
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
        return o instanceof IgnoredApp && packageName.equals(((IgnoredApp) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
