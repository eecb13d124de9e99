package tk;

import androidx.documentfile.provider.DocumentFile;

/**
 * A folder on shared storage that holds no file, directly or in any folder below it.
 */
public final class EmptyFolder {
    public final String path;
    /** Size of the folder entry itself, in bytes. */
    public final long size;
    /** Set for a folder under Android/data or on an SD card, reached through the granted document tree. */
    public DocumentFile document;

    public EmptyFolder(String path, long size) {
        this.path = path;
        this.size = size;
    }
}
