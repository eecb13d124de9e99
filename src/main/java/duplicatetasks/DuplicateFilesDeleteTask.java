package duplicatetasks;

import common.Logger;

import duplicatemodel.DuplicateGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import task.BaseAsyncTask;

/**
 * Deletes the chosen files of the groups in the background, then reports the groups as they stand
 * after it: deleted files are left out, and a group with fewer than two files left is dropped.
 */
public final class DuplicateFilesDeleteTask extends BaseAsyncTask<Void, Void, List<DuplicateGroup>> {
    public static final Logger LOG = Logger.create(DuplicateFilesDeleteTask.class);

    public interface DeleteCallback {
        void onDeleteComplete(List<DuplicateGroup> remainingGroups, int deletedCount);
    }

    public final List<DuplicateGroup> groups;
    public final HashSet<String> paths;
    public DeleteCallback callback;
    public int deletedCount;

    public DuplicateFilesDeleteTask(List<DuplicateGroup> groups, HashSet<String> paths) {
        this.groups = groups == null ? new ArrayList<DuplicateGroup>() : groups;
        this.paths = paths;
    }

    @Override
    public final List<DuplicateGroup> runInBackground(Void... params) {
        List<DuplicateGroup> remaining = new ArrayList<>();
        for (DuplicateGroup group : groups) {
            List<File> kept = new ArrayList<>();
            for (File file : group.files) {
                if (paths.contains(file.getAbsolutePath()) && file.delete()) {
                    deletedCount++;
                } else {
                    kept.add(file);
                }
            }
            if (kept.size() >= 2) {
                remaining.add(new DuplicateGroup(group.size, group.hash, kept));
            }
        }
        LOG.debug("Deleted duplicate files: " + deletedCount);
        return remaining;
    }

    @Override
    public final void onTaskCompleted(List<DuplicateGroup> remaining) {
        if (callback != null) {
            callback.onDeleteComplete(remaining, deletedCount);
        }
    }
}
