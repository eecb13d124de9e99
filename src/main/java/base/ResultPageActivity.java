package base;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import result.ScanResultSummary;

import taskresult.TaskResultActivity;

import tracking.TrackingEvent;

/**
 * Base of the screens that end on the task-result page: showResultPage opens it after the given
 * delay (the time the finished check mark stays on screen) and closes this screen.
 */
public abstract class ResultPageActivity<P> extends BaseActivity<P> {

    public final Handler resultHandler = new Handler(Looper.getMainLooper());

    /** Interstitial scene of this screen's result, or null. */
    @Nullable
    public String getInterstitialAdScene() {
        return null;
    }

    /** Called by the screen's own flow once its task is over. */
    public void openResultPage() {
    }

    /**
     * kind names the feature (TaskResultView.populateCards leaves its own card out); okImage is the
     * screen's check mark, kept on screen for delay ms.
     */
    public void showResultPage(final int kind, final ScanResultSummary summary, final TrackingEvent trackingEvent, ImageView okImage, long delay) {
        resultHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                TaskResultActivity.start(ResultPageActivity.this, kind, summary, trackingEvent);
                finish();
            }
        }, delay);
    }
}
