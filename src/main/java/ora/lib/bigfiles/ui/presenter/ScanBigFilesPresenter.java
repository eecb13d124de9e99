package ora.lib.bigfiles.ui.presenter;

import app.elvifen.DeleteElviFenTask;
import app.elvifen.ScanElviFenTask;

import common.Logger;
import common.TaskExecutor;

import contract.ElviFenPresenter;
import contract.ScanBigFilesView;

import java.util.HashSet;

import mvp.BasePresenter;

import ora.lib.bigfiles.model.FileInfo;

public class ScanBigFilesPresenter extends BasePresenter<ScanBigFilesView> implements ElviFenPresenter {
    public static final Logger LOG = Logger.create(ScanBigFilesPresenter.class);

    public ScanElviFenTask scanTask;
    public DeleteElviFenTask deleteTask;

    /** Hands the scan task's start and result to this presenter's view. */
    public static final class ScanTaskListener implements ScanElviFenTask.ScanCallback {
        public final ScanBigFilesPresenter presenter;

        public ScanTaskListener(ScanBigFilesPresenter presenter) {
            this.presenter = presenter;
        }
    }

    /** Hands the end of a delete to this presenter's view. */
    public static final class DeleteTaskListener implements DeleteElviFenTask.DeleteCallback {
        public final ScanBigFilesPresenter presenter;

        public DeleteTaskListener(ScanBigFilesPresenter presenter) {
            this.presenter = presenter;
        }
    }

    @Override
    public final void applySizeAndTimeFilter(int sizeIndex, int timeIndex) {
        ScanBigFilesView view = this.view;
        if (view == null) {
            return;
        }
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
        }
        scanTask = new ScanElviFenTask(view.getContext(), sizeIndex, timeIndex);
        scanTask.callback = new ScanTaskListener(this);
        TaskExecutor.execute(scanTask);
    }

    @Override
    public final void deleteFiles(HashSet<FileInfo> files) {
        if (view == null) {
            return;
        }
        // A copy, so selection changes during the delete don't reach the task.
        deleteTask = new DeleteElviFenTask(new HashSet<>(files));
        deleteTask.callback = new DeleteTaskListener(this);
        TaskExecutor.execute(deleteTask);
    }

    @Override
    public final void onDestroy() {
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
        if (deleteTask != null) {
            deleteTask.callback = null;
            deleteTask = null;
        }
    }
}
