package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The app screen of the MIUI anti-killed guide is back up: the lock hides, and the slide runs
 * again 2 seconds later.
 */
public final class SlideUpAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment;

    public SlideUpAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.lockIconView.setVisibility(View.INVISIBLE);
        fragment.contentView.postDelayed(fragment.slideRunnable, 2000L);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
