/*
 * Forwards an animator's end to the owning OkayAnimView's listener, after logging it.
 */
package ora.lib.main.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final OkayAnimView owner;

    public AnimationEndListener(OkayAnimView owner) {
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        OkayAnimView.LOG.debug("tick animation end");
        // The listener is read when the animation ends, so one set after the animation started is
        // still called, and a null listener means nothing is forwarded.
        OkayAnimView.OkayAnimViewListener listener = this.owner.listener;
        if (listener != null) {
            listener.onOkayAnimEnd(this.owner);
        }
    }
}
