package ora.lib.junkclean.ui.presenter;

import junkclean.ScanJunkView;

import junkcore.JunkScanner;

import junkmodel.JunkScanResult;

import mvp.BasePresenter;

import task.BaseAsyncTask;

import common.TaskExecutor;

/**
 * Runs the junk scan in the background and passes its progress and result to the view.
 */
public class ScanJunkPresenter extends BasePresenter<ScanJunkView> {
    private ScanJunkTask scanTask;

    public final void startScan() {
        if (view == null) {
            return;
        }
        if (scanTask != null) {
            scanTask.scanner.cancel();
            scanTask.cancel(true);
        }
        scanTask = new ScanJunkTask(this, new JunkScanner(view.getContext()));
        TaskExecutor.execute(scanTask, new Void[0]);
    }

    @Override
    public void onDestroy() {
        if (scanTask != null) {
            scanTask.scanner.cancel();
            scanTask.cancel(true);
            scanTask = null;
        }
    }

    public static final class ScanJunkTask extends BaseAsyncTask<Void, Integer, JunkScanResult> implements JunkScanner.Listener {
        public final ScanJunkPresenter presenter;
        public final JunkScanner scanner;

        public ScanJunkTask(ScanJunkPresenter presenter, JunkScanner scanner) {
            this.presenter = presenter;
            this.scanner = scanner;
        }

        @Override
        public JunkScanResult runInBackground(Void... params) {
            return scanner.scan(this);
        }

        @Override
        public void onScanProgress(int percent) {
            publishProgress(percent);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            ScanJunkView view = presenter.view;
            if (view != null) {
                view.showScanProgress(values[0]);
            }
        }

        @Override
        public void onTaskCompleted(JunkScanResult result) {
            ScanJunkView view = presenter.view;
            if (view != null) {
                view.showScanResult(result);
            }
        }
    }
}
