package tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import manager.RecycleBinManager;

import ora.lib.whatsappcleaner.model.FileInfo;

import task.BaseAsyncTask;

/**
 * Moves the chosen files (by path) into the file recycle bin and gives back the files left.
 */
public final class FilterJunkTask extends BaseAsyncTask<Void, Void, List<FileInfo>> {
    public interface Callback {
        void onFilterFinished(List<FileInfo> filterFiles);
    }

    public final RecycleBinManager manager;
    public final List<FileInfo> dirFiles;
    public final HashSet<String> selectedPaths;
    public Callback callback;

    @SuppressWarnings("unchecked")
    public FilterJunkTask(Context context, List dirFiles, HashSet selectedPaths) {
        this.manager = new RecycleBinManager(context);
        this.dirFiles = new ArrayList<FileInfo>(dirFiles);
        this.selectedPaths = new HashSet<String>(selectedPaths);
    }

    @Override
    public List<FileInfo> runInBackground(Void... params) {
        ArrayList<FileInfo> left = new ArrayList<>();
        for (FileInfo file : dirFiles) {
            if (!selectedPaths.contains(file.path) || !manager.recycleFile(file.path, file.type)) {
                left.add(file);
            }
        }
        return left;
    }

    @Override
    public void onTaskCompleted(List<FileInfo> files) {
        if (callback != null) {
            callback.onFilterFinished(files);
        }
    }
}
