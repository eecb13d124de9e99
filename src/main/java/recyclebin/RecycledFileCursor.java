/*
 * Wraps a cursor over file_recycle_bin rows and turns the row it is on into a RecycledFile.
 */
package recyclebin;

import android.database.Cursor;

import database.CursorHolder;

import ora.lib.whatsappcleaner.model.RecycledFile;

public final class RecycledFileCursor extends CursorHolder<RecycledFile> {
    public final int sourcePathColumn;
    public final int uuidColumn;
    public final int deletedTimeColumn;
    public final int typeColumn;

    public RecycledFileCursor(Cursor c) {
        super(c);
        // Column indexes are looked up once here instead of once per row; getColumnIndex returns
        // -1 for a column that is absent from the query.
        sourcePathColumn = c.getColumnIndex("source_path");
        uuidColumn = c.getColumnIndex("uuid");
        deletedTimeColumn = c.getColumnIndex("deleted_time");
        typeColumn = c.getColumnIndex("type");
    }

    /**
     * Reads whichever row the cursor is positioned on, so the caller must move the cursor first;
     * the id comes from CursorHolder.getId().
     */
    public final RecycledFile getRecycledFile() {
        long id = this.getId();
        String sourcePath = cursor.getString(sourcePathColumn);
        String uuid = cursor.getString(uuidColumn);
        long deleteTime = cursor.getLong(deletedTimeColumn);
        int type = cursor.getInt(typeColumn);

        return new RecycledFile(id, sourcePath, uuid, deleteTime, type);
    }
}
