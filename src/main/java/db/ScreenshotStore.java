package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dao.BaseDao;
import database.AppDatabaseHelper;
import recyclemodel.RecycledItem;

/**
 * Records of the screenshots moved into the recycle bin, one row per file in
 * StorageUtils.getRecycleBinDir.
 */
public final class ScreenshotStore extends BaseDao {
    public static final String TABLE = "screenshot_recycle_bin";

    public ScreenshotStore(Context context) {
        super(context, new Helper(context));
    }

    /** Adds a record and returns its row id, or -1 when the insert failed. */
    public long add(String fileName, String sourcePath, long deletedTime) {
        ContentValues values = new ContentValues();
        values.put("file_name", fileName);
        values.put("source_path", sourcePath);
        values.put("deleted_time", deletedTime);
        return dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    /** Removes the item's record; true when a row was deleted. */
    public boolean remove(RecycledItem item) {
        return dbHelper.getWritableDatabase().delete(TABLE, "file_name = ?", new String[]{item.fileName}) > 0;
    }

    private static final class Helper extends AppDatabaseHelper {
        Helper(Context context) {
            super(context, "screenshot_cleaner.db", 1);
        }

        @Override
        public void createTables() {
            addTable(new AppDatabaseHelper.Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "file_name TEXT NOT NULL UNIQUE, source_path TEXT NOT NULL, deleted_time INTEGER NOT NULL)");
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
