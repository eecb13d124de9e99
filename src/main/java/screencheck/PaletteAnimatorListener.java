package screencheck;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * End of the screen check palette's fade-in: the palette counts as shown and taps work again.
 */
public final class PaletteAnimatorListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public PaletteAnimatorListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.paletteShown = true;
        activity.animating = false;
    }
}
