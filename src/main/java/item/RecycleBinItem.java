package item;

import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * One cell of the file recycle bin grid.
 */
public final class RecycleBinItem {
    public final RecycledFile file;

    public RecycleBinItem(RecycledFile file) {
        this.file = file;
    }
}
