package dao;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's data access objects: holds the database helper that their queries open.
 */
public abstract class BaseDao {
    public final SQLiteOpenHelper dbHelper;

    public BaseDao(Context context, SQLiteOpenHelper dbHelper) {
        this.dbHelper = dbHelper;
    }
}
