package packagetable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The package-to-name database: the last known app name of each package, so that the folders an
 * uninstalled app leaves behind can still be named.
 */
public class PackageNameTableLoader extends SQLiteOpenHelper {
    public static final String DB_NAME = "package_to_name.db";
    public static final String TABLE_NAME = "package_to_name";
    public static final String COLUMN_PACKAGE_NAME = "package_name";
    public static final String COLUMN_APP_NAME = "app_name";
    public static final String COLUMN_UPDATE_TIME = "update_time";

    public PackageNameTableLoader(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" + COLUMN_PACKAGE_NAME + " TEXT PRIMARY KEY, "
                + COLUMN_APP_NAME + " TEXT NOT NULL, " + COLUMN_UPDATE_TIME + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
