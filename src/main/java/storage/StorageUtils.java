package storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

import common.Logger;

/**
 * Reads the device storage totals and names the app's recycle bin folders.
 */
public final class StorageUtils {

    public static final Logger LOGGER = Logger.create(StorageUtils.class);

    private StorageUtils() {
    }

    /** Total and available bytes of one storage volume. */
    public static final class StorageSpaceInfo {
        public final long totalSize;
        public final long availableSize;

        public StorageSpaceInfo(long totalSize, long availableSize) {
            this.totalSize = totalSize;
            this.availableSize = availableSize;
        }
    }

    /** The total and available bytes of the volume holding the path; zeros if it can't be read. */
    public static StorageSpaceInfo getStorageSpace(String path) {
        try {
            StatFs statFs = new StatFs(path);
            return new StorageSpaceInfo(statFs.getTotalBytes(), statFs.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            LOGGER.error("Fail to read storage space of " + path, e);
            return new StorageSpaceInfo(0, 0);
        }
    }

    /** Total bytes of the device's shared storage. */
    public static long getTotalSize() {
        return getDeviceStorage().totalSize;
    }

    /** Available bytes of the device's shared storage. */
    public static long getAvailableSize() {
        return getDeviceStorage().availableSize;
    }

    /** Used share of the device's shared storage, 0 to 100; 0 when the total is unknown. */
    public static int getUsedPercent() {
        StorageSpaceInfo info = getDeviceStorage();
        if (info.totalSize <= 0) {
            return 0;
        }
        return (int) ((info.totalSize - info.availableSize) * 100 / info.totalSize);
    }

    /** Folder that holds the screenshots moved to the screenshot recycle bin, by file name. */
    public static File getRecycleBinDir(Context context) {
        return getAppDir(context, "screenshot_recycle_bin");
    }

    /** Folder that holds the files moved to the file recycle bin, by uuid. */
    public static File getRecycledPhotoDir(Context context) {
        return getAppDir(context, "file_recycle_bin");
    }

    private static StorageSpaceInfo getDeviceStorage() {
        return getStorageSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    // On shared storage where it is mounted, so that moving a file in or out is a rename on the
    // same volume; else in internal storage.
    private static File getAppDir(Context context, String name) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, name);
        if (!dir.exists() && !dir.mkdirs()) {
            LOGGER.warn("Fail to create folder " + dir.getAbsolutePath(), null);
        }
        return dir;
    }
}
