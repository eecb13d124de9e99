package similarphotocore;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.Logger;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;

/**
 * Finds groups of similar photos: each photo is downscaled to a 9x8 grey image whose difference
 * hash (one bit per neighbour comparison) is its fingerprint; photos whose fingerprints differ in
 * at most MAX_DISTANCE bits and that were taken within MAX_TIME_GAP of each other form a group.
 * In each group the sharpest photo (then the largest) comes first: the one to keep.
 */
public final class SimilarPhotoFinder {
    public static final Logger LOG = Logger.create(SimilarPhotoFinder.class);
    public static final int MAX_DISTANCE = 10;
    public static final long MAX_TIME_GAP = 24 * 60 * 60 * 1000L;
    private static final int SAMPLE_SIZE = 32;

    public interface Listener {
        /** current of total photos fingerprinted. */
        void onProgress(int current, int total);

        /** The groups found so far (groups of two or more). */
        void onGroupsUpdated(List<PhotoGroup> groups);
    }

    public final Context context;
    public volatile boolean cancelled;

    public SimilarPhotoFinder(Context context) {
        this.context = context.getApplicationContext();
    }

    public List<PhotoItem> loadPhotos() {
        List<PhotoItem> photos = new ArrayList<>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
                null, null, MediaStore.Images.Media.DATE_TAKEN + " ASC")) {
            if (cursor == null) {
                return photos;
            }
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                if (path != null && new File(path).isFile()) {
                    photos.add(new PhotoItem(cursor.getLong(0), path, cursor.getLong(2), cursor.getLong(3), cursor.getInt(4), cursor.getInt(5)));
                }
            }
        }
        return photos;
    }

    /** Fingerprints the photos in date order and groups them; null when cancelled. */
    public List<PhotoGroup> findSimilarPhotos(List<PhotoItem> photos, Listener listener) {
        List<PhotoGroup> open = new ArrayList<>();
        List<PhotoGroup> found = new ArrayList<>();
        int total = photos.size();
        for (int i = 0; i < total; i++) {
            if (cancelled) {
                return null;
            }
            PhotoItem photo = photos.get(i);
            if (fingerprint(photo)) {
                PhotoGroup group = null;
                for (PhotoGroup candidate : open) {
                    PhotoItem last = candidate.photos.get(candidate.photos.size() - 1);
                    if (Math.abs(photo.dateTaken - last.dateTaken) <= MAX_TIME_GAP
                            && Long.bitCount(photo.fingerprint ^ candidate.photos.get(0).fingerprint) <= MAX_DISTANCE) {
                        group = candidate;
                        break;
                    }
                }
                if (group == null) {
                    group = new PhotoGroup();
                    open.add(group);
                }
                group.photos.add(photo);
                if (group.photos.size() == 2) {
                    found.add(group);
                    listener.onGroupsUpdated(new ArrayList<>(found));
                }
            }
            listener.onProgress(i + 1, total);
        }
        for (PhotoGroup group : found) {
            Collections.sort(group.photos, (a, b) -> a.sharpness != b.sharpness ? Double.compare(b.sharpness, a.sharpness)
                    : Long.compare((long) b.width * b.height, (long) a.width * a.height));
            group.selectAllButBest();
        }
        return found;
    }

    // Sets the photo's fingerprint and sharpness; false when the file cannot be decoded.
    private boolean fingerprint(PhotoItem photo) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photo.path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = Math.max(1, Math.min(bounds.outWidth, bounds.outHeight) / (SAMPLE_SIZE * 2));
        Bitmap bitmap = BitmapFactory.decodeFile(photo.path, options);
        if (bitmap == null) {
            return false;
        }
        try {
            int[][] hashGrey = grey(bitmap, 9, 8);
            long hash = 0;
            for (int y = 0; y < 8; y++) {
                for (int x = 0; x < 8; x++) {
                    hash = (hash << 1) | (hashGrey[y][x] > hashGrey[y][x + 1] ? 1 : 0);
                }
            }
            photo.fingerprint = hash;
            int[][] g = grey(bitmap, SAMPLE_SIZE, SAMPLE_SIZE);
            double energy = 0;
            for (int y = 1; y < SAMPLE_SIZE - 1; y++) {
                for (int x = 1; x < SAMPLE_SIZE - 1; x++) {
                    int laplacian = 4 * g[y][x] - g[y - 1][x] - g[y + 1][x] - g[y][x - 1] - g[y][x + 1];
                    energy += laplacian * laplacian;
                }
            }
            photo.sharpness = energy / ((SAMPLE_SIZE - 2) * (SAMPLE_SIZE - 2));
            return true;
        } finally {
            bitmap.recycle();
        }
    }

    private static int[][] grey(Bitmap source, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, true);
        int[][] grey = new int[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int c = scaled.getPixel(x, y);
                grey[y][x] = (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
            }
        }
        if (scaled != source) {
            scaled.recycle();
        }
        return grey;
    }
}
