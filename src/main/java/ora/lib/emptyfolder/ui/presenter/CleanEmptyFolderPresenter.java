/*
 * Runs a CleanTask over a list of empty folders in the background and passes its start and finish
 * to the attached view. startClean builds the task with the view's context, attaches the shared
 * cleanListener and hands the task to TaskExecutor; the listener callbacks read the current view
 * and cleanTask fields. onDestroy clears the listener and then cancels the task.
 */
package ora.lib.emptyfolder.ui.presenter;

import common.TaskExecutor;

import java.util.List;

import mvp.BasePresenter;

import sk.CleanTask;

import tk.EmptyFolder;

import emptyfoldercontract.CleanEmptyFolderPresenterContract;
import emptyfoldercontract.CleanEmptyFolderView;

public class CleanEmptyFolderPresenter extends BasePresenter<CleanEmptyFolderView> implements CleanEmptyFolderPresenterContract {
    public CleanTask cleanTask;

    public final CleanTask.CleanListener cleanListener = new CleanTask.CleanListener() {
        @Override
        public void onStart() {
            CleanEmptyFolderView view = CleanEmptyFolderPresenter.this.view;
            if (view != null) {
                view.showCleaningAnimation();
            }
        }

        @Override
        public void onProgress(int progress, long deletedSize) {

        }

        @Override
        public void onFinish() {
            CleanEmptyFolderView view = CleanEmptyFolderPresenter.this.view;
            // cleanTask is checked as well because onDestroy sets it to null; the number shown is
            // the task's cleanedCount field.
            if (view != null && cleanTask != null) {
                view.onCleanComplete(cleanTask.cleanedCount);
            }
        }
    };


    @Override
    public final void startClean(List<EmptyFolder> emptyFolders) {
        CleanEmptyFolderView view = this.view;
        // Without a view there is no context to build the task from, so nothing starts.
        if (view == null) {
            return;
        }

        cleanTask = new CleanTask(view.getContext(), emptyFolders);
        cleanTask.cleanListener = cleanListener;
        TaskExecutor.execute(cleanTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        if (cleanTask != null) {
            cleanTask.cleanListener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }
}
