/*
 * Restores recycled photos to their original paths on a background thread and reports start,
 * per-photo progress and completion to the recycle bin view. onPreRun sends the total,
 * runInBackground moves each file, updates its stored record and counts the outcome, and
 * onTaskCompleted shows completion and reloads the presenter's data. Restored paths reach the
 * media store in batches.
 */
package app.photo.recyclebin;

import android.annotation.SuppressLint;
import android.content.Context;

import gj.MediaUtils;
import storage.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import task.BaseAsyncTask;

import collection.CollectionUtils;

import no.RecycleBinStorage;

import ora.lib.similarphoto.model.RecycledPhoto;
import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

import to.RecycleBinView;

public final class RecycledPhotoRestoreTask extends BaseAsyncTask<Void, Integer, Void> {
    /**
     * For 250 restored photos, the media store refreshes cover 100, then 100, then the last 50
     * after the loop.
     */
    private static final int BATCH_UPDATE_COUNT = 100;

    public final Set<RecycledPhoto> photos;
    public final RecycleBinStorage recycleBinStorage;
    @SuppressLint("StaticFieldLeak")
    public final Context appContext;

    /**
     * Every callback casts this to PhotoRecycleBinPresenter.RestoreTaskListener, so another
     * implementation fails with ClassCastException; when it is null, the callbacks do nothing.
     */
    public Listener listener;

    public int restoredCount = 0;
    public int failedCount = 0;

    public RecycledPhotoRestoreTask(Context context, HashSet<RecycledPhoto> photos) {
        this.photos = photos;
        recycleBinStorage = new RecycleBinStorage(context);
        appContext = context.getApplicationContext();
    }

    @Override
    public final void onPreRun() {
        Listener listener = this.listener;
        if (listener != null) {
            int totalCount = photos.size();
            PhotoRecycleBinPresenter.RestoreTaskListener restoreListener = (PhotoRecycleBinPresenter.RestoreTaskListener) listener;
            RecycleBinView recycleBinView = restoreListener.presenter.view;
            if (recycleBinView != null) {
                recycleBinView.showRestoreStart(totalCount, taskName);
            }
        }
    }

    @Override
    public final Void runInBackground(Void... voids) {
        // Null or empty input returns at once and publishes no progress.
        if (CollectionUtils.isEmpty(photos)) {
            return null;
        }

        ArrayList<String> paths = new ArrayList<>(BATCH_UPDATE_COUNT);
        for (RecycledPhoto photo : photos) {
            boolean succeed;
            // The move and the record deletion happen under one lock on the storage object, so
            // other threads that lock the same instance see both steps together.
            synchronized (recycleBinStorage) {
                // Move the photo from the recycle bin folder back to its original path
                File file = new File(StorageUtils.getRecycledPhotoDir(recycleBinStorage.context), photo.uuid);
                if (file.exists()) {
                    // renameTo reports failure by returning false; the record is then kept and the
                    // photo counts as failed.
                    if (file.renameTo(new File(photo.sourcePath))) {
                        RecycleBinStorage.logger.info("Succeed to restore recycled photo, sourcePath: " + photo.sourcePath);
                        recycleBinStorage.deleteRecord(photo);
                        succeed = true;
                    } else {
                        RecycleBinStorage.logger.warn("Fail to restore recycled photo, " + file.getAbsolutePath() + " -> " + photo.sourcePath,
                                null);
                        succeed = false;
                    }
                } else {
                    RecycleBinStorage.logger.warn("Photo file do not exist, path: " + file.getAbsolutePath() + ", uuid: " + photo.uuid,
                            null);
                    // There is no file left to restore, so the record is dropped, but the photo
                    // still counts as failed.
                    recycleBinStorage.deleteRecord(photo);
                    succeed = false;
                }
            }
            if (succeed) {
                restoredCount++;

                paths.add(photo.sourcePath);

                if (paths.size() >= BATCH_UPDATE_COUNT) {
                    MediaUtils.refreshMediaStore(appContext, paths.toArray(new String[0]));
                    paths.clear();
                }
            } else {
                failedCount++;
            }

            // Progress is published once per photo whatever the outcome, so three photos give 1, 2
            // and 3.
            publishProgress(restoredCount + failedCount);
        }

        // Flushes the last partial batch, which never reached BATCH_UPDATE_COUNT.
        if (!paths.isEmpty()) {
            MediaUtils.refreshMediaStore(appContext, paths.toArray(new String[0]));
            paths.clear();
        }

        return null;
    }

    @Override
    public final void onProgressUpdate(Integer... values) {
        Listener listener = this.listener;
        if (listener != null) {
            photos.size();
            // values[0] counts the photos processed so far, restored or failed.
            int finishedCount = values[0];
            PhotoRecycleBinPresenter.RestoreTaskListener restoreListener = (PhotoRecycleBinPresenter.RestoreTaskListener) listener;
            RecycleBinView recycleBinView = restoreListener.presenter.view;
            if (recycleBinView != null) {
                recycleBinView.showRestoreProgress(finishedCount);
            }
        }
    }

    @Override
    public final void onTaskCompleted(Void aVoid) {
        Listener listener = this.listener;
        if (listener != null) {
            PhotoRecycleBinPresenter.RestoreTaskListener restoreListener = (PhotoRecycleBinPresenter.RestoreTaskListener) listener;
            RecycleBinView recycleBinView = restoreListener.presenter.view;
            if (recycleBinView != null) {
                // Both steps are skipped when the presenter has no view.
                recycleBinView.showRestoreComplete();
                restoreListener.presenter.reloadData();
            }
        }
    }

    public interface Listener {
    }
}
