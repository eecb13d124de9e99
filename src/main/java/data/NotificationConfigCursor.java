package data;

import android.database.Cursor;

import database.CursorHolder;

/**
 * Rows of notification_clean_config.
 */
public final class NotificationConfigCursor extends CursorHolder<Object> {
    public final int packageNameIndex;
    public final int cleanEnabledIndex;

    public NotificationConfigCursor(Cursor cursor) {
        super(cursor);
        packageNameIndex = cursor.getColumnIndex("package_name");
        cleanEnabledIndex = cursor.getColumnIndex("clean_enabled");
    }

    public final String getPackageName() {
        return cursor.getString(packageNameIndex);
    }

    public final boolean isCleanEnabled() {
        return cursor.getInt(cleanEnabledIndex) != 0;
    }
}
