package tasks;

import android.content.Context;

import java.util.HashSet;

import manager.RecycleBinManager;

import ora.lib.whatsappcleaner.model.RecycledFile;

import task.BaseAsyncTask;

/**
 * Permanently deletes the chosen recycle bin files (by RecycledFile id).
 */
public final class CleanFileTask extends BaseAsyncTask<Void, Void, Integer> {
    public interface Callback {
        void onCleanFinished();
    }

    public final RecycleBinManager manager;
    public final HashSet<Long> fileIds;
    public Callback callback;

    @SuppressWarnings("unchecked")
    public CleanFileTask(Context context, HashSet fileIds) {
        this.manager = new RecycleBinManager(context);
        this.fileIds = new HashSet<>(fileIds);
    }

    @Override
    public Integer runInBackground(Void... params) {
        int deleted = 0;
        for (Long id : fileIds) {
            RecycledFile file = manager.getRecycledFile(id);
            if (file != null && manager.deleteFile(file)) {
                deleted++;
            }
        }
        return deleted;
    }

    @Override
    public void onTaskCompleted(Integer deleted) {
        if (callback != null) {
            callback.onCleanFinished();
        }
    }
}
