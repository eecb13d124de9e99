/*
 * Records and reads page visits in a browser_history table through a database helper picked at
 * construction: mode 1 takes it from DatabaseProvider, and any other value takes the lazily
 * created GameAssistantDatabase singleton. recordVisit looks up the URL first. It then either
 * refreshes the title and visit time of the stored rows or inserts a new row that includes the
 * host. queryVisitsBefore and countVisitsForHost only read. Each method casts the inherited
 * dbHelper to AppDatabaseHelper before opening a database.
 */
package browser.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dao.BaseDao;

import database.AppDatabaseHelper;

import dbprovider.DatabaseProvider;

import java.net.URL;

// 数据库交互实例
public final class BrowserHistoryStore extends BaseDao {
  // mode 为 1 时使用 DatabaseProvider 提供的数据库，否则使用游戏助手数据库单例
  public BrowserHistoryStore(Context context, int mode) {
    super(context, createHelper(context, mode));
  }

  private static AppDatabaseHelper createHelper(Context context, int i) {
    // Double-checked locking: the unlocked null test skips the lock once the instance exists. The
    // second test inside the lock stops two threads that both saw null from building two helpers.
    // The volatile field publishes the finished object to other threads.
    if (i != 1) {
      // 存储游戏信息的数据库
      // id timestamp packName activityName is_new
      if (GameAssistantDatabase.instance == null) {
        synchronized (GameAssistantDatabase.class) {
          if (GameAssistantDatabase.instance == null) {
            GameAssistantDatabase.instance = new GameAssistantDatabase(context);
          }
        }
      }
      return GameAssistantDatabase.instance;
    }

    return DatabaseProvider.getDatabase(context);
  }

  // 记录URL 到数据库
  public final void recordVisit(URL url, String title) {
    String murl = url.toString();
    // 获得查询结果是否存在
    boolean exists = false;
    AppDatabaseHelper helper = (AppDatabaseHelper) dbHelper;
    SQLiteDatabase db = helper.getReadableDatabase();
    Cursor cursor = null;
    try {
      // Only _id is fetched because the cursor serves just to test whether the exact string from
      // url.toString() is already stored.
      cursor = db.query("browser_history", new String[]{"_id"}, "url = ?", new String[]{murl}, null, null, null);
      exists = cursor.getCount() > 0;
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }

    ContentValues values;
    // A known URL keeps its url and host columns and gets only the new title and the current time
    // in epoch milliseconds; every row with that URL is updated.
    if (exists) {
      SQLiteDatabase writableDatabase = helper.getWritableDatabase();
      values = new ContentValues();
      values.put("title", title);
      values.put("last_visit_time_utc", System.currentTimeMillis());
      writableDatabase.update("browser_history", values, "url = ?", new String[]{url.toString()});
    } else {
      // A new row also stores URL.getHost, which is the host name alone, without scheme, port or
      // path.
      values = new ContentValues();
      values.put("url", url.toString());
      values.put("host", url.getHost());
      values.put("title", title);
      values.put("last_visit_time_utc", System.currentTimeMillis());
      SQLiteDatabase writableDatabase = helper.getWritableDatabase();
      writableDatabase.insert("browser_history", null, values);
    }
  }

  public final Cursor queryVisitsBefore(String[] projection, long j) {
    AppDatabaseHelper helper = (AppDatabaseHelper) dbHelper;
    SQLiteDatabase db = helper.getReadableDatabase();
    // The cutoff is bound as decimal text and rows come newest first. The caller owns the returned
    // cursor and must close it.
    return db.query("browser_history", projection, "last_visit_time_utc < ?",
        new String[]{String.valueOf(j)}, null, null, "last_visit_time_utc DESC");
  }

  public final int countVisitsForHost(String host) {
    int count = 0;
    AppDatabaseHelper helper = (AppDatabaseHelper) dbHelper;
    SQLiteDatabase db = helper.getReadableDatabase();
    Cursor cursor = null;
    try {
      // COUNT(*) without GROUP BY always yields exactly one row, so a host with no visits reads 0
      // from that row through its host_count alias.
      cursor = db.query("browser_history", new String[]{"COUNT(*) AS host_count"}, "host = ?",
          new String[]{host}, null, null, null);
      if (cursor != null && cursor.moveToFirst()) {
        return cursor.getInt(cursor.getColumnIndex("host_count"));
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
    return count;
  }
}
