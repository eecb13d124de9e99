/*
 * Keeps bookmarks in the "web_url" table in step with a cache keyed by bookmark id. One lazily
 * built instance owns a BookmarkDao, the application context and a CacheManager. Inserts skip URLs
 * that are already stored, a delete drops both the row and its cache entry, and a visit update
 * changes only the last visit time column. Each write goes straight to the writable database of
 * the DAO's helper instead of through DAO methods.
 */
package browser;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import strings.StringUtils;

import dao.BookmarkDao;

import model.BookmarkItem;

import common.CacheManager;
import common.Logger;

import database.AppDatabaseHelper;

public final class BookmarkManager {

    static {
        Logger.setTag("");
    }

    public static BookmarkManager instance;
    public final BookmarkDao database;

    public final Context appContext;
    public final CacheManager cache;

    /**
     * Double-checked lazy creation: the second null test inside the lock stops two threads that
     * both saw null from each building an instance. Only the context of the first call is kept.
     */
    public static BookmarkManager getInstance(Context context) {
        if (instance == null) {
            synchronized (BookmarkManager.class) {
                if (instance == null) {
                    instance = new BookmarkManager(context);
                }
            }
        }
        return instance;
    }

    public final void insertBookmark(BookmarkItem item, byte[] icon) {
        BookmarkDao bookmarkDao = this.database;
        // A duplicate URL is ignored, so inserting the same page twice leaves one row.
        if (bookmarkDao.findByUrl(item.url) != null) {
            return;
        }

        ContentValues values = new ContentValues();
        values.put("url", item.url);
        // Only a non-empty title is trimmed; a null or empty title is stored as given.
        values.put("title", !TextUtils.isEmpty(item.title) ? item.title.trim() : item.title);
        values.put("fav_icon", icon);
        values.put("fav_icon_url", item.favIconUrl);
        values.put("screenshot_name", item.screenshotName);
        values.put("create_time_utc", item.createTimeUtc);
        values.put("visit_count", item.visitCount);
        values.put("last_visit_time_utc", item.lastVisitTimeUtc);
        ((AppDatabaseHelper) bookmarkDao.dbHelper).getWritableDatabase().insert("web_url", null, values);
    }

    public final void deleteBookmark(long id) {
        ((AppDatabaseHelper) this.database.dbHelper).getWritableDatabase().delete("web_url", "_id = ?", new String[]{String.valueOf(id)});
        // The cache key joins the fixed prefix with the row id, so the cached entry does not
        // outlive the row it belongs to.
        String key = StringUtils.concat("BookmarkFavColor_", id);
        this.cache.remove(this.appContext, key);
    }

    public final void updateLastVisitTime(long id, long lastVisitTime) {
        BookmarkDao bookmarkDao = this.database;
        ContentValues contentValues = new ContentValues();
        contentValues.put("last_visit_time_utc", lastVisitTime);
        ((AppDatabaseHelper) bookmarkDao.dbHelper).getWritableDatabase().update("web_url", contentValues, "_id = ?", new String[]{String.valueOf(id)});
    }

    public BookmarkManager(Context context) {
        this.appContext = context.getApplicationContext();
        this.database = new BookmarkDao(context);
        this.cache = new CacheManager("BookmarkFavColorCache");
    }
}
