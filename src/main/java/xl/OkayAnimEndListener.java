package xl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import ora.lib.main.ui.view.AnimationEndListener;
import ora.lib.main.ui.view.OkayAnimView;

/**
 * Once the arc of an OkayAnimView has turned, closes the circle and draws the check mark (progress
 * 0 to 100); when the mark is complete the view's listener is told, once per run even when a size
 * change restarted the arc meanwhile (through AnimationEndListener).
 */
public final class OkayAnimEndListener extends AnimatorListenerAdapter {
    public final OkayAnimView view;

    public OkayAnimEndListener(OkayAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        final OkayAnimView view = this.view;
        view.arcStartAngle = -90;
        view.arcSweepAngle = 360;
        view.progress = 0;
        view.drawingCheck = true;
        ValueAnimator checkAnimator = ValueAnimator.ofFloat(0, 100);
        checkAnimator.setDuration(300);
        checkAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                view.progress = (float) animator.getAnimatedValue();
                view.invalidate();
            }
        });
        checkAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                if (view.checkDone) {
                    return;
                }
                view.checkDone = true;
                new AnimationEndListener(view).onAnimationEnd(animator);
            }
        });
        checkAnimator.start();
    }
}
