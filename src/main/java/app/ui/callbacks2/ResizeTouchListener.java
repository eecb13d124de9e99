/*
 * Touch listener that animates the touched view only when mode is 0 and never consumes the event.
 */
package app.ui.callbacks2;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import clean.master.battery.antivirus.ora.R;

public final class ResizeTouchListener implements View.OnTouchListener {
    public final int mode;

    public ResizeTouchListener(int m){
        mode = m; }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (mode == 0) {
            // Scale the view up on press and back on release or cancel
            int action = event.getAction();
            // Action 0 is ACTION_DOWN; 1 and 3 are ACTION_UP and ACTION_CANCEL.
            if (action == 0) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_bigger));
            } else if (action == 1 || action == 3) {
                view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.resize_feature_back_from_bigger));
            }
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
