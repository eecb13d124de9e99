package applockdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import common.Logger;

import dao.BaseDao;

import lockdb.AppLockDatabase;

/**
 * The break_in_report table: one row per wrong unlock attempt, with the intruder photo's path.
 */
public final class BreakInReportDao extends BaseDao {
    public static final Logger LOG = Logger.create(BreakInReportDao.class);

    public BreakInReportDao(Context context) {
        super(context, AppLockDatabase.getInstance(context));
    }

    public long insert(Record record) {
        ContentValues values = new ContentValues();
        values.put("timestamp", record.timestamp);
        values.put("photo_path", record.photoPath);
        values.put("locking_type", record.lockingType);
        values.put("wrongly_attempt_code", record.wronglyAttemptCode);
        values.put("is_new", 1);
        values.put("package_name", record.packageName);
        return dbHelper.getWritableDatabase().insert("break_in_report", null, values);
    }

    /** All reports, newest first. */
    public Cursor queryAll() {
        return dbHelper.getReadableDatabase().query("break_in_report", null, null, null, null, null, "timestamp DESC");
    }

    public int delete(long id) {
        return dbHelper.getWritableDatabase().delete("break_in_report", "_id = ?", new String[]{String.valueOf(id)});
    }

    public int updatePhotoPath(long id, String photoPath) {
        ContentValues values = new ContentValues();
        values.put("photo_path", photoPath);
        return dbHelper.getWritableDatabase().update("break_in_report", values, "_id = ?", new String[]{String.valueOf(id)});
    }

    /** Whether any report has not been seen yet. */
    public boolean hasNew() {
        return DatabaseUtils.queryNumEntries(dbHelper.getReadableDatabase(), "break_in_report", "is_new = ?", new String[]{"1"}) > 0;
    }

    /** Marks every report as seen. */
    public int markAllRead() {
        ContentValues values = new ContentValues();
        values.put("is_new", 0);
        return dbHelper.getWritableDatabase().update("break_in_report", values, "is_new = ?", new String[]{"1"});
    }

    public static final class Record {
        public long timestamp;
        public String photoPath;
        public int lockingType;
        public String wronglyAttemptCode;
        public String packageName;
    }
}
