package manager;

import android.content.Context;
import android.database.Cursor;

import common.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import ora.lib.whatsappcleaner.model.RecycledFile;

import recyclebin.RecycledFileCursor;
import recyclebin.RecycledFileDao;

import storage.StorageUtils;

/**
 * The WhatsApp file recycle bin: a cleaned file is moved into StorageUtils.getRecycledPhotoDir
 * under a new uuid and recorded in file_recycle_bin; it can be restored to its path or deleted.
 */
public final class RecycleBinManager {
    public static final Logger LOG = Logger.create(RecycleBinManager.class);
    public final Context context;
    public final RecycledFileDao dao;

    public RecycleBinManager(Context context) {
        this.context = context.getApplicationContext();
        this.dao = new RecycledFileDao(this.context);
    }

    public static File getRecycledFile(Context context, String uuid) {
        return new File(StorageUtils.getRecycledPhotoDir(context), uuid);
    }

    /**
     * Moves the file into the bin; false when it could not be moved or recorded.
     */
    public final boolean recycleFile(String sourcePath, int type) {
        File source = new File(sourcePath);
        File dir = StorageUtils.getRecycledPhotoDir(context);
        String uuid = UUID.randomUUID().toString();
        File target = new File(dir, uuid);
        if (!source.isFile() || !(dir.isDirectory() || dir.mkdirs()) || !source.renameTo(target)) {
            LOG.warn("Fail to recycle file " + sourcePath);
            return false;
        }
        if (dao.insertRecycledFile(new RecycledFile(0, sourcePath, uuid, System.currentTimeMillis(), type)) < 0) {
            target.renameTo(source);
            return false;
        }
        return true;
    }

    public final List<RecycledFile> getRecycledFiles() {
        ArrayList<RecycledFile> files = new ArrayList<>();
        Cursor cursor = dao.dbHelper.getReadableDatabase().query("file_recycle_bin", null, null, null, null, null, "deleted_time DESC");
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            while (recycledFileCursor.moveToNext()) {
                files.add(recycledFileCursor.getRecycledFile());
            }
        }
        return files;
    }

    public final RecycledFile getRecycledFile(long id) {
        Cursor cursor = dao.dbHelper.getReadableDatabase().query("file_recycle_bin", null, "_id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try (RecycledFileCursor recycledFileCursor = new RecycledFileCursor(cursor)) {
            return recycledFileCursor.moveToFirst() ? recycledFileCursor.getRecycledFile() : null;
        }
    }

    private boolean deleteRecord(RecycledFile file) {
        return dao.dbHelper.getWritableDatabase().delete("file_recycle_bin", "_id = ?", new String[]{String.valueOf(file.id)}) > 0;
    }

    /**
     * Deletes the file in the bin and its record.
     */
    public final boolean deleteFile(RecycledFile file) {
        File binFile = getRecycledFile(context, file.uuid);
        if (binFile.exists() && !binFile.delete()) {
            return false;
        }
        return deleteRecord(file);
    }

    /**
     * Moves the file back to its path and drops its record.
     */
    public final boolean restoreFile(RecycledFile file) {
        File binFile = getRecycledFile(context, file.uuid);
        File target = new File(file.sourcePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory()) {
            parent.mkdirs();
        }
        if (!binFile.renameTo(target)) {
            LOG.warn("Fail to restore file " + file);
            return false;
        }
        return deleteRecord(file);
    }
}
