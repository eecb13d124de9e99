package data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.AppDatabaseHelper;

/**
 * The notification cleaner's database: per-app configs (notification_clean_config) and the junk
 * notifications taken from the status bar (junk_notification).
 */
public final class NotificationConfigDatabase extends AppDatabaseHelper {
    private static volatile NotificationConfigDatabase instance;

    public static NotificationConfigDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationConfigDatabase.class) {
                if (instance == null) {
                    instance = new NotificationConfigDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    private NotificationConfigDatabase(Context context) {
        super(context, "notification_clean.db", 1);
    }

    @Override
    public final void createTables() {
        addTable(new Table() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS notification_clean_config (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT NOT NULL UNIQUE, clean_enabled INTEGER NOT NULL DEFAULT 1)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            }
        });
        addTable(new Table() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS junk_notification (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT NOT NULL, title TEXT, content TEXT, post_time INTEGER NOT NULL)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            }
        });
    }

    @Override
    public final void onOpen() {
    }
}
