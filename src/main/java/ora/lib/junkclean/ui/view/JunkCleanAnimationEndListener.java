/*
 * Runs when a dot-progress animation ends, following a chain of listeners from the finished
 * progress view to the hosting activity's cleaning view. There it marks the dot progress complete
 * at 100 and sets the status text to the done string. If that progress view also has a listener, a
 * masking view is centred on the dot, given the dot's radius and colour, redrawn and handed a
 * posted runnable. A null listener or callback anywhere in the chain stops the work at that point.
 */
package ora.lib.junkclean.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;

import cleanui.CleaningListener;

import clean.master.battery.antivirus.ora.R;

import app.perf.dispatch.DispatchRunnable;

import ora.lib.common.ui.view.MaskingView;

public final class JunkCleanAnimationEndListener extends AnimatorListenerAdapter {
    public final DotProgress progress;

    public JunkCleanAnimationEndListener(DotProgress progress) {
        this.progress = progress;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        DotProgress.Listener l = progress.listener;
        if (l != null) {
            JunkCleaningView.Listener cb = ((JunkCleaningView) l).listener;
            if (cb != null) {
                // These casts assume the listener is a JunkCleaningView and the callback is an
                // CleaningListener. Any other type throws ClassCastException.
                JunkCleaningView v = ((CleaningListener) cb).activity.junkCleaningView;
                DotProgress dotProgress = v.dotProgress;
                // Both fields are set before the invalidate further down, so the next draw already
                // shows the finished state.
                dotProgress.completed = true;
                dotProgress.progress = 100;
                l = dotProgress.listener;
                if (l != null) {
                    float radius = dotProgress.radius;
                    int color = dotProgress.color;
                    Point cPoint = dotProgress.center;
                    // The dot's centre is in the progress view's own coordinates, so it is shifted
                    // by that view's position in its parent. For example, centre (50, 50) with the
                    // view at x 100, y 200 gives (150, 250).
                    cPoint = new Point(cPoint.x + (int) ((JunkCleaningView) l).dotProgress.getX(), cPoint.y + (int) ((JunkCleaningView) l).dotProgress.getY());
                    MaskingView maskingView = ((JunkCleaningView) l).maskingView;
                    maskingView.center = cPoint;
                    maskingView.radius = radius;
                    maskingView.color = color;
                    maskingView.invalidate();
                    maskingView = ((JunkCleaningView) l).maskingView;
                    maskingView.post(new DispatchRunnable(maskingView, 9));
                }
                dotProgress.invalidate();
                v.statusTextView.setText(R.string.done);
            }
        }
    }
}
