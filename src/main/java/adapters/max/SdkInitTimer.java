/*
 * Counts down five seconds, checking every 200 ms whether the AppLovin SDK reports itself
 * initialized. On the first tick that sees it, the timer cancels itself and posts a completion
 * runnable to the adapter's main handler. If the five seconds run out first, onFinish posts a
 * different runnable instead.
 */
package adapters.max;

import android.os.CountDownTimer;

import ads.MediationInitListener;

import com.adtiny.core.AdMediation;
import com.applovin.sdk.AppLovinSdk;

public final class SdkInitTimer extends CountDownTimer {
    public final AdMediation.InitListener callback;
    public final MaxAdapter owner;

    public SdkInitTimer(MaxAdapter owner, MediationInitListener callback) {
        super(5000, 200);
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onFinish() {
        this.owner.mainHandler.post(new InitRunnable(0, this, this.callback));
    }

    @Override
    public final void onTick(long remainingTime) {
        if (AppLovinSdk.getInstance(this.owner.context).isInitialized()) {
            // Cancelling the CountDownTimer first stops onFinish from also firing later.
            this.cancel();
            this.owner.mainHandler.post(new androidx.core.content.res.a_2(1, this, this.callback));
        }
    }
}
