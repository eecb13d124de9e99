package dm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Starts the next animator when the first one ends, while the view is still attached.
 */
public final class ChainAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final Animator next;

    public ChainAnimatorListener(View view, Animator next) {
        this.view = view;
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.getWindowToken() != null) {
            next.start();
        }
    }
}
