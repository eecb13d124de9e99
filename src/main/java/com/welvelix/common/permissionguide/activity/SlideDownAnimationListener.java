package com.welvelix.common.permissionguide.activity;

import android.view.View;
import android.view.animation.Animation;

/**
 * The app screen of the MIUI anti-killed guide has slid down: the lock shows, and it slides up.
 */
public final class SlideDownAnimationListener implements Animation.AnimationListener {
    public final MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment;

    public SlideDownAnimationListener(MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.MiuiOldAndHuaweiNewAntiKilledGuideDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.lockIconView.setVisibility(View.VISIBLE);
        fragment.contentView.startAnimation(fragment.slideUpAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
