/*
 * Starts the junk scan and a size calculation over its results, forwarding the scan result to the
 * view. scanTask is cleared only in onDestroy, so after one scan starts, later scanJunk calls do
 * nothing until the presenter is destroyed. calculateJunk needs an attached view and a non-null
 * ResultData, whose items it passes to a CalculateTask.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import com.applovin.exoplayer2.a.w_2;

import common.TaskExecutor;

import contract.WhatsAppCleanerMainContract;
import contract.WhatsAppCleanerMainView;

import mvp.BasePresenter;

import scanresult.ResultData;

import tasks.CalculateTask;
import tasks.ScanTask;

public class WhatsAppCleanerMainPresenter extends BasePresenter<WhatsAppCleanerMainView> implements WhatsAppCleanerMainContract {

    public ScanTask scanTask;
    public final ScanTask.Callback scanCallback = new ScanTask.Callback() {

        @Override
        public void onScanFinished(final ResultData data) {
            WhatsAppCleanerMainView mainView = view;
            if (mainView != null) {
                mainView.onScanFinished(data);
            }
        }
    };

    public CalculateTask calculateTask;

    @Override
    public final void scanJunk() {
        WhatsAppCleanerMainView view = this.view;
        if (view == null) {
            return;
        }
        // A non-null scanTask means a scan was already started in this presenter's life, finished
        // or not, so the call returns without starting another.
        if (scanTask != null) {
            return;
        }
        scanTask = new ScanTask(view.getContext());
        scanTask.callback = scanCallback;
        TaskExecutor.execute(scanTask, new Void[0]);
    }

    @Override
    public final void calculateJunk(ResultData resultData) {
        if (view == null) {
            return;
        }
        // resultData is dereferenced here, so callers must not pass null.
        calculateTask = new CalculateTask(resultData.items);
        calculateTask.callback = new w_2(this, 23);
        TaskExecutor.execute(calculateTask, new Void[0]);
    }

    @Override
    public final void onDestroy() {
        // Both tasks are detached before cancellation and their fields cleared.
        if (scanTask != null) {
            scanTask.callback = null;
            scanTask.cancel(true);
            scanTask = null;
        }
        if (calculateTask != null) {
            calculateTask.callback = null;
            calculateTask.cancel(true);
            calculateTask = null;
        }
    }
}
