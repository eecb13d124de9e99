/*
 * Runs a background scan for groups of duplicate files and a background delete over those groups,
 * keeping the latest group list in duplicateGroups between the two. A scan replaces that list, and
 * a delete is built from it and then replaces it with the groups that remain. Both callbacks reach
 * the view only while one is bound. unbindView detaches the callbacks and cancels any running
 * task.
 */
package ora.lib.duplicatefiles.ui.presenter;

import common.Logger;
import common.TaskExecutor;

import java.util.HashSet;
import java.util.List;

import duplicatetasks.DuplicateFilesDeleteTask;
import duplicatetasks.DuplicateFilesScanTask;

import duplicatemodel.DuplicateGroup;

import duplicatecontract.DuplicateFilesMainActions;
import duplicatecontract.DuplicateFilesMainView;

import mvp.BasePresenter;

public class DuplicateFilesMainPresenter extends BasePresenter<DuplicateFilesMainView> implements DuplicateFilesMainActions
{
    public static final Logger LOG = Logger.create(DuplicateFilesMainPresenter.class);

    /**
     * Set by a finished scan and replaced by each finished delete; it stays null until the first
     * scan completes, and deleteDuplicateFiles passes it on as it is.
     */
    public List<DuplicateGroup> duplicateGroups;
    public DuplicateFilesScanTask scanTask;

    public final DuplicateFilesScanTask.ScanCallback scanCallback = new DuplicateFilesScanTask.ScanCallback()
    {
        @Override
        public void onScanStart()
        {
            // A task can finish after the view has been unbound, so every callback checks for a
            // view before it touches one.
            if (view != null)
            {
                view.showScanStart();
            }
        }

        @Override
        public void onScanComplete(List<DuplicateGroup> groups)
        {
            // groups.size() is read before the null check on the view, so a scan that reports a
            // null list fails here.
            LOG.debug("onScanComplete, groups: " + groups.size());
            duplicateGroups = groups;
            if (view != null)
            {
                view.showDuplicateGroups(groups);
            }
        }
    };

    public DuplicateFilesDeleteTask deleteTask;

    public final DuplicateFilesDeleteTask.DeleteCallback deleteCallback = new DuplicateFilesDeleteTask.DeleteCallback()
    {
        @Override
        public void onDeleteComplete(List<DuplicateGroup> remainingGroups, int deletedCount)
        {
            duplicateGroups = remainingGroups;
            if (view != null)
            {
                view.showDeleteComplete(remainingGroups, deletedCount);
            }
        }
    };

    @Override
    public final void scanDuplicateFiles()
    {
        // The field is copied once so that the null check and the later use see the same
        // reference, even if the view is unbound in between.
        final DuplicateFilesMainView view = this.view;
        if (view == null)
        {
            return;
        }

        scanTask = new DuplicateFilesScanTask(view.getContext());
        scanTask.callback = scanCallback;
        TaskExecutor.execute(scanTask);
    }

    @Override
    public final void deleteDuplicateFiles(HashSet path)
    {
        final DuplicateFilesMainView view = this.view;
        if (view == null)
        {
            return;
        }

        view.getContext();
        // The delete task gets the group list held now together with the paths the caller
        // selected.
        deleteTask = new DuplicateFilesDeleteTask(duplicateGroups, path);
        deleteTask.callback = deleteCallback;
        TaskExecutor.execute(deleteTask);
    }

    @Override
    public final void unbindView()
    {
        if (scanTask != null)
        {
            // The callback is cleared before cancelling, so a task that still finishes has no path
            // back to this presenter or its view.
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }

        if (deleteTask != null)
        {
            deleteTask.callback = null;
            deleteTask.cancel(true);
            deleteTask = null;
        }
    }
}
