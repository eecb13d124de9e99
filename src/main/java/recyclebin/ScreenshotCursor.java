package recyclebin;

import android.database.Cursor;

import database.CursorHolder;
import recyclemodel.RecycledItem;

/**
 * Reads rows of the screenshot_recycle_bin table.
 */
public final class ScreenshotCursor extends CursorHolder<RecycledItem> {
    private final int fileNameColumn;
    private final int sourcePathColumn;
    private final int deletedTimeColumn;

    public ScreenshotCursor(Cursor cursor) {
        super(cursor);
        fileNameColumn = cursor.getColumnIndex("file_name");
        sourcePathColumn = cursor.getColumnIndex("source_path");
        deletedTimeColumn = cursor.getColumnIndex("deleted_time");
    }

    public final RecycledItem read() {
        return new RecycledItem(getId(), cursor.getString(fileNameColumn), cursor.getString(sourcePathColumn),
                cursor.getLong(deletedTimeColumn));
    }
}
