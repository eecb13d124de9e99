package ora.lib.whatsappcleaner.model;

import java.io.File;

/**
 * A file found in a WhatsApp folder.
 */
public final class FileInfo {
    public final String path;
    public final String name;
    public final long size;
    public final long lastModified;
    public final int type;

    public FileInfo(File file, int type) {
        this.path = file.getAbsolutePath();
        this.name = file.getName();
        this.size = file.length();
        this.lastModified = file.lastModified();
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FileInfo && ((FileInfo) o).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
