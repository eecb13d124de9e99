package storage;

import java.io.File;

import common.Logger;

/**
 * File system helpers.
 */
public final class FileUtils {

    public static final Logger LOG = Logger.create(FileUtils.class);

    private FileUtils() {
    }

    /**
     * Deletes the file, or the folder with all it holds. Returns true when nothing is left at the
     * path, also when there was nothing there.
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            LOG.warn("Fail to delete " + file.getAbsolutePath(), null);
        }
        return !file.exists();
    }
}
