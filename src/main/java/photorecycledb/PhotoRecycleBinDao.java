package photorecycledb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import common.Logger;
import dao.BaseDao;
import database.AppDatabaseHelper;
import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * Records of the photos in the photo recycle bin (table photo_recycle_bin).
 */
public final class PhotoRecycleBinDao extends BaseDao {
    public static final Logger LOG = Logger.create(PhotoRecycleBinDao.class);
    public static final String TABLE = "photo_recycle_bin";

    public PhotoRecycleBinDao(Context context) {
        super(context, new Helper(context.getApplicationContext()));
    }

    public long add(String uuid, String sourcePath, long deletedTime) {
        ContentValues values = new ContentValues();
        values.put("uuid", uuid);
        values.put("source_path", sourcePath);
        values.put("deleted_time", deletedTime);
        return dbHelper.getWritableDatabase().insert(TABLE, null, values);
    }

    public boolean delete(String uuid) {
        return dbHelper.getWritableDatabase().delete(TABLE, "uuid = ?", new String[]{uuid}) > 0;
    }

    /** Every record, newest first. */
    public List<RecycledPhoto> getAll() {
        return query(null, null);
    }

    /** Records deleted before the given time (ms). */
    public List<RecycledPhoto> getDeletedBefore(long time) {
        return query("deleted_time < ?", new String[]{String.valueOf(time)});
    }

    private List<RecycledPhoto> query(String selection, String[] args) {
        List<RecycledPhoto> photos = new ArrayList<>();
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE, null, selection, args, null, null, "deleted_time DESC")) {
            int id = cursor.getColumnIndex("_id");
            int uuid = cursor.getColumnIndex("uuid");
            int sourcePath = cursor.getColumnIndex("source_path");
            int deletedTime = cursor.getColumnIndex("deleted_time");
            while (cursor.moveToNext()) {
                photos.add(new RecycledPhoto(cursor.getLong(id), cursor.getString(uuid), cursor.getString(sourcePath), cursor.getLong(deletedTime)));
            }
        }
        return photos;
    }

    private static final class Helper extends AppDatabaseHelper {
        Helper(Context context) {
            super(context, "similar_photo.db", 1);
        }

        @Override
        public void createTables() {
            addTable(new AppDatabaseHelper.Table() {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                            + "uuid TEXT NOT NULL UNIQUE, source_path TEXT NOT NULL, deleted_time INTEGER NOT NULL)");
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
