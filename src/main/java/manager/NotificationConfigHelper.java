package manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import common.Logger;

import data.NotificationConfigDatabase;

/**
 * Reads and writes the per-app configs in notification_clean_config.
 */
public final class NotificationConfigHelper {
    public static final Logger LOGGER = Logger.create(NotificationConfigHelper.class);
    public final NotificationConfigDatabase database;

    public NotificationConfigHelper(Context context) {
        this.database = NotificationConfigDatabase.getInstance(context);
    }

    public final boolean addConfig(String packageName, boolean cleanEnabled) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("clean_enabled", cleanEnabled ? 1 : 0);
        return database.getWritableDatabase().insertWithOnConflict("notification_clean_config", null, values, SQLiteDatabase.CONFLICT_IGNORE) >= 0;
    }

    public final boolean removeConfig(String packageName) {
        return database.getWritableDatabase().delete("notification_clean_config", "package_name = ?", new String[]{packageName}) > 0;
    }

    public final boolean setCleanEnabled(String packageName, boolean cleanEnabled) {
        ContentValues values = new ContentValues();
        values.put("clean_enabled", cleanEnabled ? 1 : 0);
        return database.getWritableDatabase().update("notification_clean_config", values, "package_name = ?", new String[]{packageName}) > 0;
    }

    /**
     * Null when the app has no config.
     */
    public final Boolean isCleanEnabled(String packageName) {
        Cursor cursor = database.getReadableDatabase().query("notification_clean_config", new String[]{"clean_enabled"}, "package_name = ?", new String[]{packageName}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) != 0 : null;
        } finally {
            cursor.close();
        }
    }
}
