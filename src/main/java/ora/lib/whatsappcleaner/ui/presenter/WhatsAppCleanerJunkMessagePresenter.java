/*
 * Runs two background jobs for the junk message screen: one loads junk files from a list of
 * scanned files, the other filters a directory's files against the selected paths, and each hands
 * its resulting FileInfo list to the view. Each job type keeps at most one tracked task; starting
 * a new one detaches and cancels the old one first. onDestroy does the same for both and clears
 * the fields.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import common.Logger;
import common.TaskExecutor;

import contract.WhatsAppCleanerJunkMessageContract;
import contract.WhatsAppCleanerJunkMessageView;

import java.util.HashSet;
import java.util.List;

import mvp.BasePresenter;

import ora.lib.whatsappcleaner.model.FileInfo;

import tasks.FilterJunkTask;
import tasks.LoadJunkTask;

public class WhatsAppCleanerJunkMessagePresenter extends BasePresenter<WhatsAppCleanerJunkMessageView> implements WhatsAppCleanerJunkMessageContract {

    public static final Logger logger = Logger.create(WhatsAppCleanerJunkMessagePresenter.class);

    public FilterJunkTask filterJunkTask;
    /**
     * Forwards the filtered list to the view, reading the view at delivery time so a detached
     * screen receives nothing.
     */
    public final FilterJunkTask.Callback filterCallback = new FilterJunkTask.Callback() {

        @Override
        public void onFilterFinished(final List<FileInfo> filterFiles) {
            WhatsAppCleanerJunkMessageView mView = view;
            if (mView != null) {
                mView.onFilterFinished(filterFiles);
            }
        }
    };

    public LoadJunkTask loadJunkTask;

    /**
     * Forwards loaded junk files to the view; the list is passed through unchanged.
     */
    public final LoadJunkTask.Callback loadCallback = new LoadJunkTask.Callback() {

        @Override
        public void onLoadFinished(final List<FileInfo> junkFiles) {
            WhatsAppCleanerJunkMessageView mView = view;
            if (mView != null) {
                mView.onJunkFilesLoaded(junkFiles);
            }
        }
    };

    @Override
    public final void loadJunkFiles(List<FileInfo> scanFiles) {
        // Without a view there is no context for the task, so nothing starts. An earlier
        // loadJunkTask is cancelled before it is replaced.
        WhatsAppCleanerJunkMessageView view = this.view;
        if (view == null) {
            return;
        }
        if (loadJunkTask != null) {
            // The callback is cleared before cancel, so the old task is already detached from the
            // presenter when cancellation begins.
            loadJunkTask.callback = null;
            loadJunkTask.cancel(true);
        }
        // The task gets the view's context and the caller's scanFiles list as given.
        loadJunkTask = new LoadJunkTask(view.getContext(), scanFiles);
        loadJunkTask.callback = loadCallback;
        TaskExecutor.execute(loadJunkTask, new Void[0]);
    }

    @Override
    public final void filterJunkFiles(List dirFiles, HashSet selectedPaths) {
        // Same rule as loadJunkFiles: no view means no task, and a previous filter task is
        // cancelled before it is replaced.
        WhatsAppCleanerJunkMessageView view = this.view;
        if (view == null) {
            return;
        }
        if (filterJunkTask != null) {
            filterJunkTask.callback = null;
            filterJunkTask.cancel(true);
        }
        // Both the directory file list and the selected path set are passed to the task unchanged.
        filterJunkTask = new FilterJunkTask(view.getContext(), dirFiles, selectedPaths);
        filterJunkTask.callback = filterCallback;
        TaskExecutor.execute(filterJunkTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        // Each task is detached, cancelled and its field cleared; a task that was never started is
        // skipped.
        if (filterJunkTask != null) {
            filterJunkTask.callback = null;
            filterJunkTask.cancel(true);
            filterJunkTask = null;
        }
        if (loadJunkTask != null) {
            loadJunkTask.callback = null;
            loadJunkTask.cancel(true);
            loadJunkTask = null;
        }
    }
}
