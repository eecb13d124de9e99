/*
 * Gives a view press feedback: for kind 0 it plays a grow animation when a touch starts and a
 * shrink-back animation when it ends or is cancelled. Both animations are loaded from resources
 * and started on the touched view itself.
 */
package app.ui.callback;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import clean.master.battery.antivirus.ora.R;

public final class FeatureTouchListener implements View.OnTouchListener {
    public final int kind;

    public FeatureTouchListener(int i) {
        this.kind = i;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (kind == 0) {
            // Enlarge on press, shrink back on release or cancel.
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger));
                    break;
            }
            // Returning false leaves the event unconsumed, so the view still handles the touch
            // normally, including its click.
            return false;
        }
        // Any kind other than 0 consumes every touch and plays no animation, so the view's own
        // touch handling, and with it any click, never runs.
        return true;
    }
}
