package com.applovin.exoplayer2.h;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.io.File;
import java.util.List;

import app.screenshot.ScreenshotManager;
import recyclemodel.RecycledItem;
import storage.StorageUtils;

/**
 * Dispatcher: the case number picks the branch. Case 1 restores recycled screenshots: each file
 * goes from the recycle bin folder back to its source path, its record is removed and the gallery
 * is told; the per-item result goes to callback, then onDone runs once.
 */
public final class d0_2 implements Runnable {
    public final ScreenshotManager manager;
    public final List<RecycledItem> items;
    public final Consumer<Pair<RecycledItem, Boolean>> callback;
    public final Runnable onDone;
    public final int kind;

    public d0_2(ScreenshotManager manager, List<RecycledItem> items, Consumer<Pair<RecycledItem, Boolean>> callback,
                Runnable onDone, int kind) {
        this.manager = manager;
        this.items = items;
        this.callback = callback;
        this.onDone = onDone;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                File binDir = StorageUtils.getRecycleBinDir(manager.appContext);
                for (RecycledItem item : items) {
                    File file = new File(binDir, item.fileName);
                    File target = new File(item.sourcePath);
                    File parent = target.getParentFile();
                    boolean success = false;
                    if (file.exists() && !target.exists() && (parent == null || parent.isDirectory() || parent.mkdirs())
                            && file.renameTo(target)) {
                        manager.store.remove(item);
                        manager.addToGallery(target);
                        success = true;
                    }
                    callback.accept(Pair.create(item, success));
                }
                onDone.run();
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
