package similarphotocore;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;

import java.util.List;

import common.Logger;
import no.RecycleBinStorage;
import ora.lib.similarphoto.model.RecycledPhoto;
import photomodel.PhotoItem;

/**
 * Moves cleaned similar photos into the photo recycle bin and purges what has been there for more
 * than KEEP_TIME.
 */
public final class PhotoRecycleBinController {
    public static final Logger LOG = Logger.create(PhotoRecycleBinController.class);
    public static final long KEEP_TIME = 7 * 24 * 60 * 60 * 1000L;
    private static volatile PhotoRecycleBinController instance;

    public final Context context;
    public final RecycleBinStorage storage;

    private PhotoRecycleBinController(Context context) {
        this.context = context.getApplicationContext();
        this.storage = new RecycleBinStorage(this.context);
    }

    public static PhotoRecycleBinController getInstance(Context context) {
        if (instance == null) {
            synchronized (PhotoRecycleBinController.class) {
                if (instance == null) {
                    instance = new PhotoRecycleBinController(context);
                }
            }
        }
        return instance;
    }

    /** Moves the photo into the bin and drops it from MediaStore; false when it stayed. */
    public boolean recycle(PhotoItem photo) {
        if (!storage.recycle(photo.path)) {
            return false;
        }
        try {
            context.getContentResolver().delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo.id), null, null);
        } catch (RuntimeException e) {
            LOG.warn("Fail to remove photo from MediaStore: " + photo.path, e);
        }
        return true;
    }

    /** Deletes the photos recycled more than KEEP_TIME ago; returns how many went. */
    public int purgeExpired() {
        List<RecycledPhoto> expired = storage.getRecycledPhotosBefore(System.currentTimeMillis() - KEEP_TIME);
        int count = 0;
        for (RecycledPhoto photo : expired) {
            if (storage.deletePermanently(photo)) {
                count++;
            }
        }
        LOG.info("Purged expired recycled photos: " + count);
        return count;
    }
}
