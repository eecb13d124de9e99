package data;

import android.database.Cursor;

import database.CursorHolder;

/**
 * Rows of junk_notification, newest first.
 */
public final class JunkNotificationCursor extends CursorHolder<Object> {
    public final int packageNameIndex;
    public final int titleIndex;
    public final int contentIndex;
    public final int postTimeIndex;

    public JunkNotificationCursor(Cursor cursor) {
        super(cursor);
        packageNameIndex = cursor.getColumnIndex("package_name");
        titleIndex = cursor.getColumnIndex("title");
        contentIndex = cursor.getColumnIndex("content");
        postTimeIndex = cursor.getColumnIndex("post_time");
    }

    public final boolean moveToPosition(int position) {
        return cursor.moveToPosition(position);
    }

    public final String getPackageName() {
        return cursor.getString(packageNameIndex);
    }

    public final String getTitle() {
        return cursor.getString(titleIndex);
    }

    public final String getContent() {
        return cursor.getString(contentIndex);
    }

    public final long getPostTime() {
        return cursor.getLong(postTimeIndex);
    }
}
