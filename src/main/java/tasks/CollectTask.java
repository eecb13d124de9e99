package tasks;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.io.File;
import java.util.List;

import app.screenshot.ScreenshotManager;
import ora.lib.calvovia.model.ScreenshotImage;
import storage.StorageUtils;

/**
 * Moves each screenshot into the recycle bin folder, records it in the store and drops it from
 * MediaStore, reports a per-image result, then runs onDone once.
 */
public final class CollectTask implements Runnable {
    public final ScreenshotManager manager;
    public final List<ScreenshotImage> images;
    public final Consumer<Pair<ScreenshotImage, Boolean>> callback;
    public final Runnable onDone;

    public CollectTask(ScreenshotManager manager, List<ScreenshotImage> images,
                       Consumer<Pair<ScreenshotImage, Boolean>> callback, Runnable onDone) {
        this.manager = manager;
        this.images = images;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public void run() {
        Context context = manager.appContext;
        File binDir = StorageUtils.getRecycleBinDir(context);
        boolean anyMoved = false;
        for (ScreenshotImage image : images) {
            File source = new File(image.getData());
            // The MediaStore id keeps names unique when two folders hold files of the same name.
            String fileName = image.getId() + "_" + source.getName();
            File target = new File(binDir, fileName);
            boolean success = false;
            if (source.exists() && (binDir.isDirectory() || binDir.mkdirs()) && source.renameTo(target)) {
                if (manager.store.add(fileName, source.getAbsolutePath(), System.currentTimeMillis()) >= 0) {
                    success = true;
                    anyMoved = true;
                    try {
                        context.getContentResolver().delete(ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(image.getId())), null, null);
                    } catch (RuntimeException e) {
                        // The file is in the bin already: a stale gallery row goes at the next scan.
                    }
                } else {
                    target.renameTo(source);
                }
            }
            callback.accept(Pair.create(image, success));
        }
        if (anyMoved) {
            context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE).edit()
                    .putLong("last_clean_screenshot_time", System.currentTimeMillis()).apply();
        }
        onDone.run();
    }
}
