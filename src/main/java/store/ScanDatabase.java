package store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import toolbox.AppContextHolder;
import database.AppDatabaseHelper;
import model.IgnoredApp;
import ora.lib.common.avengine.model.ScanResult;

/**
 * The antivirus database: scan_result keeps every verdict (newest row last), ignored_app the apps
 * the user chose to ignore.
 */
public final class ScanDatabase {
    private static volatile ScanDbHelper sHelper;

    public final Context context;
    public final Object helper;

    public ScanDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        this.context = appContext;
        AppContextHolder.getInstance(appContext);
        if (sHelper == null) {
            synchronized (ScanDatabase.class) {
                if (sHelper == null) {
                    sHelper = new ScanDbHelper(appContext);
                }
            }
        }
        this.helper = sHelper;
    }

    private SQLiteDatabase writable() {
        return ((AppDatabaseHelper) helper).getWritableDatabase();
    }

    public final void saveResult(ScanResult result, String versionCode) {
        ContentValues values = new ContentValues();
        values.put("package_name", result.packageName);
        values.put("md5", result.md5);
        values.put("version_code", versionCode);
        values.put("scan_score", result.score);
        values.put("virus_name", result.virusName);
        values.put("scan_time", System.currentTimeMillis());
        writable().insert("scan_result", null, values);
    }

    public final List<IgnoredApp> getIgnoredApps() {
        List<IgnoredApp> apps = new ArrayList<>();
        try (Cursor cursor = writable().query("ignored_app", new String[]{"package_name"}, null, null, null, null, "_id DESC")) {
            while (cursor.moveToNext()) {
                apps.add(new IgnoredApp(cursor.getString(0)));
            }
        }
        return apps;
    }

    public final boolean isIgnored(String packageName) {
        try (Cursor cursor = writable().query("ignored_app", new String[]{"_id"}, "package_name = ?", new String[]{packageName}, null, null, null)) {
            return cursor.moveToFirst();
        }
    }

    public final void addIgnoredApp(String packageName) {
        if (isIgnored(packageName)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        writable().insert("ignored_app", null, values);
    }

    public final boolean removeIgnoredApp(String packageName) {
        return writable().delete("ignored_app", "package_name = ?", new String[]{packageName}) > 0;
    }

    /** Drops every stored verdict, so the next scan asks the engines again. */
    public final void clearResults() {
        writable().delete("scan_result", null, null);
    }

    private static final class ScanDbHelper extends AppDatabaseHelper {
        ScanDbHelper(Context context) {
            super(context, "antivirus.db", 1);
        }

        @Override
        public void createTables() {
            addTable(new Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS scan_result (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL, md5 TEXT, version_code TEXT, scan_score INTEGER NOT NULL DEFAULT 0, virus_name TEXT, scan_time INTEGER NOT NULL DEFAULT 0)");
                    db.execSQL("CREATE INDEX IF NOT EXISTS scan_result_md5_index ON scan_result (md5)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion) {
                }
            });
            addTable(new Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS ignored_app (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_name TEXT NOT NULL UNIQUE)");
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
}
