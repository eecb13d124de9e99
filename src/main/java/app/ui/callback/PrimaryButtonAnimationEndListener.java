/*
 * Chains the home button's repeating animation: each time it ends, the same animator is
 * rescheduled with a start delay that gets shorter as progress rises.
 */
package app.ui.callback;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.clean.ui.view.HomePrimaryButton;

public final class PrimaryButtonAnimationEndListener extends AnimatorListenerAdapter {
    public final HomePrimaryButton button;

    public PrimaryButtonAnimationEndListener(HomePrimaryButton circleButton) {
        this.button = circleButton;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        long delay;
        HomePrimaryButton homePrimaryButton = button;
        // A progress of 0 waits 5000 ms, 1 waits 4000 ms, and any other value waits 3000 ms.
        if (homePrimaryButton.progress == 0) {
            delay = 5000;
        } else {
            delay = homePrimaryButton.progress == 1 ? 4000 : 3000 ;
        }
        // The delay is stored even while the button is pressed; only the restart is skipped then.
        homePrimaryButton.animator.setStartDelay(delay);
        if (!homePrimaryButton.pressed) {
            homePrimaryButton.animator.start();
        }
    }
}
