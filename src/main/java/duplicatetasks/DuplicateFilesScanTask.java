package duplicatetasks;

import android.annotation.SuppressLint;
import android.content.Context;

import duplicatefinder.DuplicateFileFinder;

import duplicatemodel.DuplicateGroup;

import java.util.List;

import task.BaseAsyncTask;

/**
 * Finds the groups of duplicate files in the background.
 */
public final class DuplicateFilesScanTask extends BaseAsyncTask<Void, Void, List<DuplicateGroup>> implements DuplicateFileFinder.CancelSignal {
    public interface ScanCallback {
        void onScanStart();

        void onScanComplete(List<DuplicateGroup> groups);
    }

    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public ScanCallback callback;

    public DuplicateFilesScanTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onPreRun() {
        if (callback != null) {
            callback.onScanStart();
        }
    }

    @Override
    public final List<DuplicateGroup> runInBackground(Void... params) {
        return new DuplicateFileFinder(this).find();
    }

    @Override
    public final void onTaskCompleted(List<DuplicateGroup> groups) {
        if (callback != null) {
            callback.onScanComplete(groups);
        }
    }
}
