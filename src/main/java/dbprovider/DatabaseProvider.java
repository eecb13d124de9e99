package dbprovider;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.AppDatabaseHelper;

/**
 * The secure browser's database: bookmarks (web_url) and visited pages (browser_history).
 */
public final class DatabaseProvider extends AppDatabaseHelper {
    @SuppressLint("StaticFieldLeak")
    private static volatile DatabaseProvider instance;

    private DatabaseProvider(Context context) {
        super(context.getApplicationContext(), "secure_browser.db", 1);
    }

    public static DatabaseProvider getDatabase(Context context) {
        if (instance == null) {
            synchronized (DatabaseProvider.class) {
                if (instance == null) {
                    instance = new DatabaseProvider(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void createTables() {
        addTable(new Table() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS web_url (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "url TEXT NOT NULL, title TEXT, fav_icon BLOB, fav_icon_url TEXT, screenshot_name TEXT, "
                        + "create_time_utc INTEGER NOT NULL DEFAULT 0, visit_count INTEGER NOT NULL DEFAULT 0, "
                        + "last_visit_time_utc INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            }
        });
        addTable(new Table() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS browser_history (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "url TEXT NOT NULL, host TEXT, title TEXT, last_visit_time_utc INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            }
        });
    }

    @Override
    public void onOpen() {
    }
}
