package model;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import imageload.PackageIconModel;

/**
 * An installed app offered for locking: its package and label. Equal by package name.
 */
public final class LockedApp implements PackageIconModel {
    public final String packageName;
    public final String label;

    public LockedApp(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LockedApp && packageName.equals(((LockedApp) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
