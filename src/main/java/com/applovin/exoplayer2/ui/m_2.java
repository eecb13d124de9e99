package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.common.ui.view.MaskingView;

/**
 * The app's animator-update dispatcher (not ExoPlayer's): d picks the case and c is the object it
 * works on. Each case belongs to the screen that creates it; an unknown case throws.
 */
public final class m_2 implements ValueAnimator.AnimatorUpdateListener {
    public final Object c;
    public final int d;

    public m_2(Object owner, int caseNumber) {
        this.c = owner;
        this.d = caseNumber;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        switch (d) {
            case 1: {
                // Pattern updated: the check mark grows in
                float value = (Float) animator.getAnimatedValue();
                VirusPatternUpdateActivity activity = ((VirusPatternUpdateActivity.PatternAnimationListener) c).activity;
                activity.okImageView.setScaleX(value);
                activity.okImageView.setScaleY(value);
                activity.okImageView.setAlpha(value);
                return;
            }
            case 2: {
                // Junk cleaned: the masking circle grows and its check mark turns
                MaskingView maskingView = (MaskingView) c;
                maskingView.rotation = (Float) animator.getAnimatedValue();
                maskingView.invalidate();
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + d);
        }
    }
}
