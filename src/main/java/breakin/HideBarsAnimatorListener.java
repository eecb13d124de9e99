package breakin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * End of the break-in photo's hide-bars animation: the bars are now off screen and taps toggle
 * again.
 */
public final class HideBarsAnimatorListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public HideBarsAnimatorListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.enabledFlag = false;
        activity.disabledFlag = false;
    }
}
