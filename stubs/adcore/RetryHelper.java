// Stand-in for AdTiny 1.2.0's load-retry helper (com.adtiny.core): after a failed load it calls the
// callback again later, waiting twice as long each time, and gives up after MAX_RETRIES.
package adcore;

import android.os.Handler;
import android.os.Looper;

public final class RetryHelper {
    public static final int MAX_RETRIES = 5;
    public static final long FIRST_DELAY_MS = 1000L;

    /** Retries scheduled since the last reset. */
    public int retriedTimes;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onRetry();
    }

    public void reset() {
        retriedTimes = 0;
    }

    public void scheduleRetry(Callback callback) {
        if (retriedTimes >= MAX_RETRIES) {
            return;
        }
        long delay = FIRST_DELAY_MS << retriedTimes;
        retriedTimes++;
        handler.postDelayed(callback::onRetry, delay);
    }
}
