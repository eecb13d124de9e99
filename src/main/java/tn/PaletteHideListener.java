package tn;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.screencheck.ui.activity.ScreenCheckActivity;

/**
 * End of the screen check's main view fade-out: only the colour shows, and taps work again.
 */
public final class PaletteHideListener extends AnimatorListenerAdapter {
    public final ScreenCheckActivity activity;

    public PaletteHideListener(ScreenCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.mainVisible = false;
        activity.animating = false;
    }
}
