package recyclemodel;

import java.io.Serializable;

/**
 * One screenshot moved into the recycle bin: its file in the bin folder is named fileName, and
 * sourcePath is where a restore puts it back.
 */
public final class RecycledItem implements Serializable {
    public final long id;
    public final String fileName;
    public final String sourcePath;
    public final long deletedTime;

    public RecycledItem(long id, String fileName, String sourcePath, long deletedTime) {
        this.id = id;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.deletedTime = deletedTime;
    }
}
