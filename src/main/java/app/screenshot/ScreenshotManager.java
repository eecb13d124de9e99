package app.screenshot;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import db.ScreenshotStore;

/**
 * Lazily created singleton holding the application context, a cached thread pool and the
 * screenshot store; it also registers screenshot files with the system gallery.
 */
public final class ScreenshotManager {
  /** The shared instance, created with double-checked locking. */
  public static volatile ScreenshotManager instance;

  /** Name of the screenshots directory. */
  public static final String SCREENSHOT_DIRECTORY = Build.VERSION.SDK_INT >= 29
      ? Environment.DIRECTORY_SCREENSHOTS
      : "Screenshots";

  /**
   * Stores the application context used for filesystem and content resolver access so the manager does not retain
   * an Activity or Service Context.
   */
  public final Context appContext;

  /**
   * Creates threads on demand and reuses idle ones.
   */
  public final ExecutorService executor = Executors.newCachedThreadPool();

  public final ScreenshotStore store;

  public ScreenshotManager(Context context) {
    appContext = context.getApplicationContext();
    store = new ScreenshotStore(appContext);
  }

  /**
   * Returns the shared manager, creating it on first use.
   *
   * @param context context whose application context is kept when the singleton is first created
   * @return the shared screenshot manager for the current process
   */
  public static ScreenshotManager getInstance(Context context) {
    // The unlocked check skips locking once the instance exists. The locked check stops two racing
    // threads from both creating one. The context passed on later calls is ignored.
    if (instance == null) {
      synchronized (ScreenshotManager.class) {
        if (instance == null) {
          instance = new ScreenshotManager(context);
        }
      }
    }
    return instance;
  }

  /**
   * Makes the file visible in the system gallery: by a media scan broadcast before Android 10,
   * otherwise by asking the media scanner to index it (apps may not insert rows by path).
   *
   * @param file the screenshot file
   */
  public void addToGallery(File file) {
    if (Build.VERSION.SDK_INT < 29) {
      Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
      intent.setData(Uri.parse("file://" + file.getAbsolutePath()));
      appContext.sendBroadcast(intent);
      return;
    }
    ContentValues values = new ContentValues();
    // Values are keyed by raw MediaStore column names.
    values.put("_display_name", file.getName());
    values.put("mime_type", "image/*");
    values.put("_data", file.getAbsolutePath());
    // Falls back to internal storage unless external storage reports "mounted".
    Uri insertTo = Environment.getExternalStorageState().equals("mounted")
        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
    // While is_pending is 1, MediaStore hides the entry from other apps.
    values.put("is_pending", 1);
    android.media.MediaScannerConnection.scanFile(appContext, new String[]{file.getAbsolutePath()}, null, null);
  }
}
