package model;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import imageload.PackageIconModel;

/**
 * The icon of one installed package, for loading by package name alone.
 */
public class AppIconModel implements PackageIconModel {
    public final String packageName;

    public AppIconModel(String packageName) {
        this.packageName = packageName;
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
        return o instanceof AppIconModel && packageName.equals(((AppIconModel) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
