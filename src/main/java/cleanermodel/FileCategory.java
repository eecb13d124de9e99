package cleanermodel;

import java.util.ArrayList;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;

/**
 * One kind of WhatsApp files (see the TYPE_ constants) with the files found and their total size.
 */
public final class FileCategory {
    public static final int TYPE_JUNK = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_VOICE_NOTE = 3;
    public static final int TYPE_AUDIO = 4;
    public static final int TYPE_DOCUMENT = 5;

    public final int type;
    public final List<FileInfo> files = new ArrayList<>();
    public long size;

    public FileCategory(int type) {
        this.type = type;
    }

    public final void add(FileInfo file) {
        files.add(file);
        size += file.size;
    }
}
