package clipdao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import dao.BaseDao;

import database.AppDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import ora.lib.clipboardmanager.model.ClipContent;

/**
 * The clipboard history: table clip_content (timestamp, text, isviewed) in clipboard.db.
 */
public final class ClipContentDao extends BaseDao {
    private static volatile ClipboardDatabase database;

    public static final class ClipboardDatabase extends AppDatabaseHelper {
        public ClipboardDatabase(Context context) {
            super(context, "clipboard.db", 1);
        }

        @Override
        public void createTables() {
            addTable(new Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS clip_content (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "timestamp INTEGER NOT NULL, text TEXT NOT NULL, isviewed INTEGER NOT NULL DEFAULT 0)");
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

    private static ClipboardDatabase getDatabase(Context context) {
        if (database == null) {
            synchronized (ClipContentDao.class) {
                if (database == null) {
                    database = new ClipboardDatabase(context.getApplicationContext());
                }
            }
        }
        return database;
    }

    public ClipContentDao(Context context) {
        super(context, getDatabase(context));
    }

    /**
     * The history, newest first.
     */
    public final List<ClipContent> getAll() {
        ArrayList<ClipContent> contents = new ArrayList<>();
        Cursor cursor = dbHelper.getReadableDatabase().query("clip_content", new String[]{"timestamp", "text"}, null, null, null, null, "timestamp DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                contents.add(new ClipContent(cursor.getLong(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return contents;
    }

    public final int markAllViewed() {
        ContentValues values = new ContentValues();
        values.put("isviewed", 1);
        return dbHelper.getWritableDatabase().update("clip_content", values, "isviewed = ?", new String[]{"0"});
    }

    public final int deleteAll() {
        return dbHelper.getWritableDatabase().delete("clip_content", "1", null);
    }
}
