package junkcore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import common.Logger;

import packagetable.PackageNameTableLoader;

/**
 * Keeps the package-to-name table: the app-name scan stores every installed app's name, the junk
 * scanner reads them back for leftover folders, and the cleanup job drops names not seen for 30
 * days.
 */
public class PackageNameController {
    public static final Logger logger = Logger.create(PackageNameController.class);
    public static final long KEEP_TIME = 30L * 24 * 3600 * 1000;

    private static volatile PackageNameController instance;

    public final PackageNameTableLoader dbHelper;

    private PackageNameController(Context context) {
        dbHelper = new PackageNameTableLoader(context);
    }

    public static PackageNameController getInstance(Context context) {
        if (instance == null) {
            synchronized (PackageNameController.class) {
                if (instance == null) {
                    instance = new PackageNameController(context);
                }
            }
        }
        return instance;
    }

    public final void saveAppNames(Map<String, String> appNames) {
        long now = System.currentTimeMillis();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (Map.Entry<String, String> entry : appNames.entrySet()) {
                ContentValues values = new ContentValues();
                values.put(PackageNameTableLoader.COLUMN_PACKAGE_NAME, entry.getKey());
                values.put(PackageNameTableLoader.COLUMN_APP_NAME, entry.getValue());
                values.put(PackageNameTableLoader.COLUMN_UPDATE_TIME, now);
                db.insertWithOnConflict(PackageNameTableLoader.TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored name of the package, or null. */
    public final String getAppName(String packageName) {
        Cursor cursor = dbHelper.getReadableDatabase().query(PackageNameTableLoader.TABLE_NAME,
                new String[]{PackageNameTableLoader.COLUMN_APP_NAME}, PackageNameTableLoader.COLUMN_PACKAGE_NAME + " = ?",
                new String[]{packageName}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Deletes the names not refreshed since before the time given; returns how many. */
    public final int deleteRecordsBefore(long time) {
        int count = dbHelper.getWritableDatabase().delete(PackageNameTableLoader.TABLE_NAME,
                PackageNameTableLoader.COLUMN_UPDATE_TIME + " < ?", new String[]{String.valueOf(time)});
        logger.debug("Deleted package names: " + count);
        return count;
    }
}
