package commonui;

import android.widget.ImageView;

import base.ResultPageActivity;

import result.ScanResultSummary;

import tracking.TrackingEvent;

/**
 * Base of the cleaning screens: openResultPage shows the task-result page when cleaning is done.
 */
public abstract class BaseCleanActivity<P> extends ResultPageActivity<P> {

    /** Shows the screen's result; called by the screen's own flow once cleaning is over. */
    public void showResultPage() {
    }

    public final void openResultPage(int kind, ScanResultSummary summary, TrackingEvent trackingEvent, ImageView okImage, long delay) {
        showResultPage(kind, summary, trackingEvent, okImage, delay);
    }
}
