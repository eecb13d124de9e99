package sk;

import android.annotation.SuppressLint;
import android.content.Context;

import foldercleanup.EmptyFolderCleaner;

import java.util.ArrayList;
import java.util.List;

import task.BaseAsyncTask;

import tk.EmptyFolder;

/**
 * Deletes the given empty folders in the background; cleanedCount is how many are gone.
 */
public final class CleanTask extends BaseAsyncTask<Void, Long, Integer> {
    public interface CleanListener {
        void onStart();

        /** progress: folders cleaned so far; deletedSize: their size in bytes. */
        void onProgress(int progress, long deletedSize);

        void onFinish();
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final List<EmptyFolder> emptyFolders;
    public CleanListener cleanListener;
    public int cleanedCount;

    public CleanTask(Context context, List<EmptyFolder> emptyFolders) {
        this.context = context.getApplicationContext();
        this.emptyFolders = emptyFolders == null ? new ArrayList<EmptyFolder>() : emptyFolders;
    }

    @Override
    public final void onPreRun() {
        if (cleanListener != null) {
            cleanListener.onStart();
        }
    }

    @Override
    public final Integer runInBackground(Void... params) {
        int count = 0;
        long deletedSize = 0;
        for (EmptyFolder folder : emptyFolders) {
            if (isCancelled()) {
                break;
            }
            if (EmptyFolderCleaner.clean(folder)) {
                count++;
                deletedSize += folder.size;
                publishProgress((long) count, deletedSize);
            }
        }
        return count;
    }

    @Override
    protected final void onProgressUpdate(Long... values) {
        if (cleanListener != null) {
            cleanListener.onProgress(values[0].intValue(), values[1]);
        }
    }

    @Override
    public final void onTaskCompleted(Integer count) {
        cleanedCount = count;
        if (cleanListener != null) {
            cleanListener.onFinish();
        }
    }
}
