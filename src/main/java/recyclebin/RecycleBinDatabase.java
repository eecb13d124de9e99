/*
 * SQLite helper for the recycle bin database at version 1, registering one table in createTables;
 * the volatile instance field holds the shared copy that RecycledFileDao creates lazily.
 */
package recyclebin;

import android.content.Context;

import database.AppDatabaseHelper;

public final class RecycleBinDatabase extends AppDatabaseHelper {

    public static volatile RecycleBinDatabase instance;
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "whatsapp_files.db";

    public RecycleBinDatabase(Context context) {
        super(context, DATABASE_NAME, DATABASE_VERSION);
    }

    @Override
    public final void createTables() {
        addTable(new RecycleBinTableCreator());
    }

    @Override
    public final void onOpen() {
    }
}
