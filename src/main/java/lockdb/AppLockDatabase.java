package lockdb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.AppDatabaseHelper;

/**
 * The app lock's database: locked apps and break-in reports.
 */
public final class AppLockDatabase extends AppDatabaseHelper {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppLockDatabase instance;

    private AppLockDatabase(Context context) {
        super(context.getApplicationContext(), "app_lock.db", 1);
    }

    public static AppLockDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockDatabase.class) {
                if (instance == null) {
                    instance = new AppLockDatabase(context);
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
                db.execSQL("CREATE TABLE IF NOT EXISTS locked_app (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "package_name TEXT NOT NULL UNIQUE, disguise_lock INTEGER NOT NULL DEFAULT 0)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion) {
            }
        });
        addTable(new Table() {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS break_in_report (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "timestamp INTEGER NOT NULL, photo_path TEXT, locking_type INTEGER NOT NULL DEFAULT 0, "
                        + "wrongly_attempt_code TEXT, is_new INTEGER NOT NULL DEFAULT 1, package_name TEXT)");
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
