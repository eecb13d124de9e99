package cursors;

import android.database.Cursor;

import database.CursorHolder;

import model.HistoryItem;

/**
 * Reads browser_history rows; a column the query left out reads as null (or 0).
 */
public final class HistoryCursor extends CursorHolder<HistoryItem> {
    private final int urlColumn;
    private final int hostColumn;
    private final int titleColumn;
    private final int timeColumn;

    public HistoryCursor(Cursor cursor) {
        super(cursor);
        urlColumn = cursor.getColumnIndex("url");
        hostColumn = cursor.getColumnIndex("host");
        titleColumn = cursor.getColumnIndex("title");
        timeColumn = cursor.getColumnIndex("last_visit_time_utc");
    }

    public boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public String getUrl() {
        return urlColumn < 0 ? null : cursor.getString(urlColumn);
    }

    public String getTitle() {
        return titleColumn < 0 ? null : cursor.getString(titleColumn);
    }

    public HistoryItem read() {
        HistoryItem item = new HistoryItem();
        item.id = getId();
        item.url = getUrl();
        item.host = hostColumn < 0 ? null : cursor.getString(hostColumn);
        item.title = getTitle();
        item.lastVisitTimeUtc = timeColumn < 0 ? 0 : cursor.getLong(timeColumn);
        return item;
    }
}
