package tasks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ora.lib.whatsappcleaner.model.FileInfo;

import task.BaseAsyncTask;

/**
 * Keeps the scanned WhatsApp files that still exist, newest first.
 */
public final class LoadJunkTask extends BaseAsyncTask<Void, Void, List<FileInfo>> {
    public interface Callback {
        void onLoadFinished(List<FileInfo> junkFiles);
    }

    public final Context context;
    public final List<FileInfo> scanFiles;
    public Callback callback;

    public LoadJunkTask(Context context, List<FileInfo> scanFiles) {
        this.context = context.getApplicationContext();
        this.scanFiles = scanFiles == null ? new ArrayList<>() : scanFiles;
    }

    @Override
    public List<FileInfo> runInBackground(Void... params) {
        ArrayList<FileInfo> files = new ArrayList<>();
        for (FileInfo file : scanFiles) {
            if (new File(file.path).isFile()) {
                files.add(file);
            }
        }
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified, a.lastModified));
        return files;
    }

    @Override
    public void onTaskCompleted(List<FileInfo> files) {
        if (callback != null) {
            callback.onLoadFinished(files);
        }
    }
}
