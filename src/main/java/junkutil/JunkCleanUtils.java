package junkutil;

import android.content.pm.PackageManager;

import java.io.File;

/**
 * Helpers of junk clean: whether an app is installed, the size of a file or folder, and deleting
 * one with all it holds.
 */
public final class JunkCleanUtils {
    private JunkCleanUtils() {
    }

    public static boolean isInstalled(PackageManager pm, String packageName) {
        try {
            pm.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static long getSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /** Deletes the file or folder; returns the bytes of the files that were deleted. */
    public static long delete(File file) {
        long deleted = 0;
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleted += delete(child);
                }
            }
            file.delete();
            return deleted;
        }
        long length = file.length();
        if (file.delete()) {
            deleted = length;
        }
        return deleted;
    }
}
