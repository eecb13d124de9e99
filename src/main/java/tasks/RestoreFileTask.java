package tasks;

import android.content.Context;

import java.util.HashSet;

import manager.RecycleBinManager;

import ora.lib.whatsappcleaner.model.RecycledFile;

import task.BaseAsyncTask;

/**
 * Moves the chosen recycle bin files back to their paths (by RecycledFile id).
 */
public final class RestoreFileTask extends BaseAsyncTask<Void, Void, Integer> {
    public interface Callback {
        void onRestoreFinished();
    }

    public final RecycleBinManager manager;
    public final HashSet<Long> fileIds;
    public Callback callback;

    @SuppressWarnings("unchecked")
    public RestoreFileTask(Context context, HashSet fileIds) {
        this.manager = new RecycleBinManager(context);
        this.fileIds = new HashSet<>(fileIds);
    }

    @Override
    public Integer runInBackground(Void... params) {
        int restored = 0;
        for (Long id : fileIds) {
            RecycledFile file = manager.getRecycledFile(id);
            if (file != null && manager.restoreFile(file)) {
                restored++;
            }
        }
        return restored;
    }

    @Override
    public void onTaskCompleted(Integer restored) {
        if (callback != null) {
            callback.onRestoreFinished();
        }
    }
}
