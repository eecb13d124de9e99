/*
 * Creates the file_recycle_bin table and an index on its uuid column when the database is first
 * built; upgrades do nothing.
 */
package recyclebin;

import android.database.sqlite.SQLiteDatabase;

import database.AppDatabaseHelper;

public final class RecycleBinTableCreator extends AppDatabaseHelper.Table {
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // source_path and uuid are both UNIQUE, so inserting a row with an existing path or uuid
        // makes the insert fail.
        db.execSQL("CREATE TABLE IF NOT EXISTS `file_recycle_bin` ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "source_path TEXT NOT NULL UNIQUE, "
                + "uuid TEXT NOT NULL UNIQUE, "
                + "type INTEGER NOT NULL, "
                + "deleted_time INTEGER NOT NULL "
                + ")");

        db.execSQL("CREATE INDEX IF NOT EXISTS photoRecycleBinUUIDIndex ON file_recycle_bin (uuid);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
    }
}
