package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import clean.master.battery.antivirus.ora.R;

/**
 * The app's touch-listener dispatcher; kind picks the branch. Kind 1: a Home feature tile
 * (HomeFeaturesView) grows while pressed and shrinks back on release or cancel.
 */
public final class k0_2 implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public k0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (kind == 1) {
            int action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger));
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger));
            }
        }
        // The touch is left unconsumed so the tile's click listener still runs.
        return false;
    }
}
