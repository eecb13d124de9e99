package guide;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The tip dot's 3-minute countdown: when it ends, the dot is removed on the main thread.
 */
public final class TipIndicatorTimerTask extends java.util.TimerTask {
    public final Context context;

    public TipIndicatorTimerTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Only when this countdown is still the current one
                if (ActivityTracker.countDownTask == TipIndicatorTimerTask.this) {
                    ActivityTracker.dismissTipIndicator(context);
                }
            }
        });
    }
}
