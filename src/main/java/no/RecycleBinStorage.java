package no;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.UUID;

import common.Logger;
import ora.lib.similarphoto.model.RecycledPhoto;
import photorecycledb.PhotoRecycleBinDao;
import storage.StorageUtils;

/**
 * The photo recycle bin: files under StorageUtils.getRecycledPhotoDir named by uuid, with a record
 * each in PhotoRecycleBinDao.
 */
public final class RecycleBinStorage {
    public static final Logger logger = Logger.create(RecycleBinStorage.class);

    public final Context context;
    public final PhotoRecycleBinDao dao;

    public RecycleBinStorage(Context context) {
        this.context = context.getApplicationContext();
        this.dao = new PhotoRecycleBinDao(this.context);
    }

    /** Moves the photo's file into the bin and records it; false when it could not be moved. */
    public synchronized boolean recycle(String sourcePath) {
        File source = new File(sourcePath);
        File dir = StorageUtils.getRecycledPhotoDir(context);
        String uuid = UUID.randomUUID().toString();
        File target = new File(dir, uuid);
        if (!source.exists() || !(dir.isDirectory() || dir.mkdirs()) || !source.renameTo(target)) {
            logger.warn("Fail to recycle photo " + sourcePath);
            return false;
        }
        if (dao.add(uuid, sourcePath, System.currentTimeMillis()) < 0) {
            target.renameTo(source);
            return false;
        }
        return true;
    }

    public synchronized boolean deleteRecord(RecycledPhoto photo) {
        return dao.delete(photo.uuid);
    }

    /** Deletes the photo's file in the bin and its record. */
    public synchronized boolean deletePermanently(RecycledPhoto photo) {
        File file = new File(StorageUtils.getRecycledPhotoDir(context), photo.uuid);
        if (file.exists() && !file.delete()) {
            logger.warn("Fail to delete recycled photo " + file.getAbsolutePath());
            return false;
        }
        return deleteRecord(photo);
    }

    public List<RecycledPhoto> getRecycledPhotos() {
        return dao.getAll();
    }

    public List<RecycledPhoto> getRecycledPhotosBefore(long time) {
        return dao.getDeletedBefore(time);
    }
}
