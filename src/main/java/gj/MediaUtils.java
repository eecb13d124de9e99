package gj;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * MediaStore helpers.
 */
public final class MediaUtils {
    private MediaUtils() {
    }

    /** Asks the media scanner to index the files at these paths again. */
    public static void refreshMediaStore(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }
}
