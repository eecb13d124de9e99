package foldercleanup;

import common.Logger;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;

import tk.EmptyFolder;

/**
 * Deletes an empty folder with the empty folders inside it. Only folders are deleted: a folder in
 * which a file has turned up since the scan stays, with the file.
 */
public final class EmptyFolderCleaner {
    public static final Logger LOG = Logger.create(EmptyFolderCleaner.class);

    private EmptyFolderCleaner() {
    }

    /** True when the folder is gone afterwards. */
    public static boolean clean(EmptyFolder folder) {
        boolean deleted = folder.document != null ? deleteEmptyDocuments(folder.document) : deleteEmptyDirs(new File(folder.path));
        LOG.debug("Empty folder " + folder.path + " is deleted " + deleted);
        return deleted;
    }

    private static boolean deleteEmptyDirs(File dir) {
        if (!dir.isDirectory()) {
            return false;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteEmptyDirs(child);
            }
        }
        // delete() refuses a folder that still holds anything.
        return dir.delete();
    }

    private static boolean deleteEmptyDocuments(DocumentFile dir) {
        for (DocumentFile child : dir.listFiles()) {
            if (child.isDirectory()) {
                deleteEmptyDocuments(child);
            }
        }
        // A document folder is deleted with its content, so only one found empty goes.
        return dir.listFiles().length == 0 && dir.delete();
    }
}
