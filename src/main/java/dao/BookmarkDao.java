package dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import dbprovider.DatabaseProvider;

import model.BookmarkItem;

/**
 * Reads and edits the bookmarks in the web_url table of the browser database.
 */
public final class BookmarkDao extends BaseDao {

    public BookmarkDao(Context context) {
        super(context, DatabaseProvider.getDatabase(context));
    }

    /** The bookmark with this url, or null. */
    public BookmarkItem findByUrl(String url) {
        List<BookmarkItem> items = query("url = ?", new String[]{url == null ? "" : url});
        return items.isEmpty() ? null : items.get(0);
    }

    /** Every bookmark, the most recently visited first. */
    public List<BookmarkItem> getBookmarks() {
        return query(null, null);
    }

    /** Sets the title and url of a bookmark; true when a row changed. */
    public boolean update(long id, String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        return dbHelper.getWritableDatabase().update("web_url", values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    private List<BookmarkItem> query(String selection, String[] args) {
        List<BookmarkItem> items = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query("web_url", null, selection, args, null, null,
                "last_visit_time_utc DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                BookmarkItem item = new BookmarkItem();
                item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                item.url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                item.favIcon = cursor.getBlob(cursor.getColumnIndexOrThrow("fav_icon"));
                item.favIconUrl = cursor.getString(cursor.getColumnIndexOrThrow("fav_icon_url"));
                item.screenshotName = cursor.getString(cursor.getColumnIndexOrThrow("screenshot_name"));
                item.createTimeUtc = cursor.getLong(cursor.getColumnIndexOrThrow("create_time_utc"));
                item.visitCount = cursor.getInt(cursor.getColumnIndexOrThrow("visit_count"));
                item.lastVisitTimeUtc = cursor.getLong(cursor.getColumnIndexOrThrow("last_visit_time_utc"));
                items.add(item);
            }
        }
        return items;
    }
}
