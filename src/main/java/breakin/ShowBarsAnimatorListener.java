package breakin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;

/**
 * End of the break-in photo's show-bars animation: the bars are back in place and taps toggle
 * again.
 */
public final class ShowBarsAnimatorListener extends AnimatorListenerAdapter {
    public final BreakInAlertDetailActivity activity;

    public ShowBarsAnimatorListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.enabledFlag = true;
        activity.disabledFlag = false;
    }
}
