package lockdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import common.Logger;

import dao.BaseDao;

import java.util.ArrayList;
import java.util.Collection;

import lockmodel.LockedApp;

/**
 * The locked_app table: which packages are locked, and which of those are disguised.
 */
public final class LockedAppDao extends BaseDao {
    public static final Logger LOG = Logger.create(LockedAppDao.class);

    public LockedAppDao(Context context) {
        super(context, AppLockDatabase.getInstance(context));
    }

    public Cursor queryAll() {
        return dbHelper.getReadableDatabase().query("locked_app", null, null, null, null, null, null);
    }

    public ArrayList<LockedApp> getLockedApps() {
        ArrayList<LockedApp> apps = new ArrayList<>();
        try (Cursor cursor = queryAll()) {
            int packageNameIndex = cursor.getColumnIndex("package_name");
            int disguiseIndex = cursor.getColumnIndex("disguise_lock");
            while (cursor.moveToNext()) {
                apps.add(new LockedApp(cursor.getString(packageNameIndex), cursor.getInt(disguiseIndex) != 0));
            }
        }
        return apps;
    }

    /** Adds the packages not yet locked; returns how many were added. */
    public int addLockedPackages(Collection<String> packageNames) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int added = 0;
        for (String packageName : packageNames) {
            ContentValues values = new ContentValues();
            values.put("package_name", packageName);
            if (db.insertWithOnConflict("locked_app", null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1) {
                added++;
            }
        }
        return added;
    }

    public int removeLockedPackage(String packageName) {
        return dbHelper.getWritableDatabase().delete("locked_app", "package_name = ?", new String[]{packageName});
    }

    /** Turns disguise on or off for one package; returns the rows changed. */
    public int updateDisguiseLock(String packageName, boolean disguised) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", disguised ? 1 : 0);
        return dbHelper.getWritableDatabase().update("locked_app", values, "package_name = ?", new String[]{packageName});
    }

    /** Stores the disguise flag of one locked app; returns the rows changed. */
    public int update(lockmodel.DisguiseLockApp app) {
        return updateDisguiseLock(app.packageName, app.disguised);
    }

    /** Turns disguise on or off for every locked package; returns the rows changed. */
    public int updateDisguiseLock(boolean disguised) {
        ContentValues values = new ContentValues();
        values.put("disguise_lock", disguised ? 1 : 0);
        return dbHelper.getWritableDatabase().update("locked_app", values, null, null);
    }
}
