/*
 * Writes recycle bin entries. The constructor hands BaseDao the shared RecycleBinDatabase,
 * creating it on first use, and insertRecycledFile maps the four fields of a RecycledFile onto the
 * table's columns.
 */
package recyclebin;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import dao.BaseDao;

import database.AppDatabaseHelper;

import common.Logger;

import ora.lib.whatsappcleaner.model.RecycledFile;

public final class RecycledFileDao extends BaseDao {

    private static final Logger gDebug = Logger.create(RecycledFileDao.class);

    public RecycledFileDao(Context context) {
        super(context, getOrCreateDatabase(context));
    }

    /**
     * Double-checked locking on the class together with the volatile instance field means
     * concurrent first calls create only one database helper; the context of the first caller is
     * the one kept.
     */
    private static RecycleBinDatabase getOrCreateDatabase(Context context) {
        if (RecycleBinDatabase.instance == null) {
            synchronized (RecycleBinDatabase.class) {
                if (RecycleBinDatabase.instance == null) {
                    RecycleBinDatabase.instance = new RecycleBinDatabase(context);
                }
            }
        }

        return RecycleBinDatabase.instance;
    }

    public final long insertRecycledFile(RecycledFile recycledFile) {
        ContentValues values = new ContentValues();
        values.put("source_path", recycledFile.sourcePath);
        values.put("uuid", recycledFile.uuid);
        values.put("deleted_time", recycledFile.deletedTime);
        values.put("type", recycledFile.type);

        SQLiteDatabase db = ((AppDatabaseHelper) dbHelper).getWritableDatabase();
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, such as when the
        // source_path or uuid is already present.
        return db.insert("file_recycle_bin", null, values);
    }
}
