package duplicatemodel;

import java.io.File;
import java.util.List;

/**
 * Files of the same size and the same content: hash is the MD5 of that content.
 */
public final class DuplicateGroup {
    public final long size;
    public final String hash;
    public final List<File> files;

    public DuplicateGroup(long size, String hash, List<File> files) {
        this.size = size;
        this.hash = hash;
        this.files = files;
    }
}
