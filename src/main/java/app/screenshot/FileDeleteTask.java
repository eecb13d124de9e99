/*
 * Deletes recycled items on whatever thread runs it. For each item it deletes the file from the
 * recycle-bin directory and the item's store record, then hands an (item, success) pair to the
 * callback. After the loop, onDone runs once.
 */
package app.screenshot;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import common.Logger;

import recyclemodel.RecycledItem;

import storage.FileUtils;
import storage.StorageUtils;

import java.io.File;
import java.util.List;

public final class FileDeleteTask implements Runnable {
  public final List<RecycledItem> items;
  public final Consumer<Pair<RecycledItem, Boolean>> callback;
  public final Runnable onDone;
  public final ScreenshotManager manager;

  public FileDeleteTask(
      ScreenshotManager manager,
      List<RecycledItem> items,
      Consumer<Pair<RecycledItem, Boolean>> callback,
      Runnable onDone) {
    this.manager = manager;
    this.items = items;
    this.callback = callback;
    this.onDone = onDone;
  }

  @Override
  public void run() {
    for (RecycledItem event : items) {
      String filename = event.fileName;
      Logger log = FileUtils.LOG;
      File file = new File(StorageUtils.getRecycleBinDir(manager.appContext), filename);
      boolean success;
      if (file.exists()) {
        // Success needs both steps, and && short-circuits, so the store record stays if the file
        // delete fails.
        success = file.delete() && manager.store.remove(event);
      } else {
        // A file that is already gone counts as deleted, so success rests only on removing the
        // store record.
        success = manager.store.remove(event);
      }
      callback.accept(Pair.create(event, success));
    }
    onDone.run();
  }
}
