package database;

import android.database.Cursor;

import java.io.Closeable;

/**
 * Wraps a query's cursor: subclasses read the row it stands on into a model object.
 */
public abstract class CursorHolder<T> implements Closeable {
    public final Cursor cursor;
    private final int idColumn;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
        this.idColumn = cursor.getColumnIndex("_id");
    }

    public final long getId() {
        return cursor.getLong(idColumn);
    }

    public final boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public final boolean moveToNext() {
        return cursor.moveToNext();
    }

    public final int getCount() {
        return cursor.getCount();
    }

    @Override
    public final void close() {
        cursor.close();
    }
}
