package sk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import folderscan.EmptyFolderFinder;

import java.util.ArrayList;
import java.util.List;

import task.BaseAsyncTask;

import tk.EmptyFolder;

/**
 * Finds the empty folders in the background. Each find goes to the listener with the running
 * list, size and count; the whole list follows at the end. The Android folder is walked only
 * while the "empty_folder" setting need_to_scan_android_folder_v2 is on.
 */
public final class EmptyFolderMainTask extends BaseAsyncTask<Void, EmptyFolder, List<EmptyFolder>> implements EmptyFolderFinder.Callback {
    public interface Listener {
        void onProgress(List<EmptyFolder> emptyFolders, long size, int count);

        void onFinish(long size, List<EmptyFolder> emptyFolders);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Listener listener;
    public final List<EmptyFolder> found = new ArrayList<>();
    public long size;

    public EmptyFolderMainTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final List<EmptyFolder> runInBackground(Void... params) {
        SharedPreferences preferences = context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        boolean includeAndroidFolder = preferences.getBoolean("need_to_scan_android_folder_v2", false);
        return new EmptyFolderFinder(context, includeAndroidFolder, this).find();
    }

    @Override
    public final void onFound(EmptyFolder folder) {
        publishProgress(folder);
    }

    @Override
    protected final void onProgressUpdate(EmptyFolder... folders) {
        for (EmptyFolder folder : folders) {
            found.add(folder);
            size += folder.size;
        }
        if (listener != null) {
            listener.onProgress(new ArrayList<>(found), size, found.size());
        }
    }

    @Override
    public final void onTaskCompleted(List<EmptyFolder> emptyFolders) {
        if (listener != null) {
            long total = 0;
            for (EmptyFolder folder : emptyFolders) {
                total += folder.size;
            }
            listener.onFinish(total, emptyFolders);
        }
    }
}
