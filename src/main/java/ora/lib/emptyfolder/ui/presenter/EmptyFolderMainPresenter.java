/*
 * Scans for empty folders in the background with an EmptyFolderMainTask and forwards the results
 * to the attached view. scanEmptyFolders creates the task from the view's context and attaches the
 * shared listener; onDestroy clears that listener and cancels the task. Progress updates show the
 * running count, and the finish callback hands over the full folder list. Both callbacks log their
 * arguments first and return quietly if the view is gone.
 */
package ora.lib.emptyfolder.ui.presenter;

import common.Logger;
import common.TaskExecutor;

import java.util.List;

import mvp.BasePresenter;

import sk.EmptyFolderMainTask;

import tk.EmptyFolder;

import emptyfoldercontract.EmptyFolderMainPresenterContract;
import emptyfoldercontract.EmptyFolderMainView;

public class EmptyFolderMainPresenter extends BasePresenter<EmptyFolderMainView> implements EmptyFolderMainPresenterContract {
    public static final Logger LOG = Logger.create(EmptyFolderMainPresenter.class);

    /**
     * The running scan task; null before scanEmptyFolders and after onDestroy.
     */
    public EmptyFolderMainTask cleanTask;

    public final EmptyFolderMainTask.Listener listener = new EmptyFolderMainTask.Listener() {
        @Override
        public void onProgress(List<EmptyFolder> emptyFolders, long size, int count) {
            LOG.d("onProgress, items: " + emptyFolders.size() + ", size: " + size + ", count: " + count);

            EmptyFolderMainView view = EmptyFolderMainPresenter.this.view;
            if (view == null) {
                return;
            }

            // During progress only the count reaches the view; the partial list and the size
            // appear only in the log line.
            view.showFoundCount(count);
        }

        @Override
        public void onFinish(long size, List<EmptyFolder> emptyFolders) {
            LOG.d("onFinish, " + emptyFolders.size() + ", size: " + size);

            EmptyFolderMainView view = EmptyFolderMainPresenter.this.view;
            if (view == null) {
                return;
            }

            // The final size is logged but not passed to the view.
            view.onScanComplete(emptyFolders);
        }
    };

    @Override
    public final void onDestroy() {
        if (cleanTask != null) {
            cleanTask.listener = null;
            cleanTask.cancel(true);
            cleanTask = null;
        }
    }

    @Override
    public final void scanEmptyFolders() {
        EmptyFolderMainView view = this.view;
        if (view == null) {
            return;
        }

        cleanTask = new EmptyFolderMainTask(view.getContext());
        cleanTask.listener = listener;
        TaskExecutor.execute(cleanTask, new Void[0]);
    }
}
