package xl;

import android.animation.ValueAnimator;

import ora.lib.main.ui.view.OkayAnimView;

/**
 * Turns the 60-degree arc of an OkayAnimView: the animated value is the arc's start angle.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final OkayAnimView view;

    public ProgressUpdateListener(OkayAnimView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.arcStartAngle = (float) animation.getAnimatedValue();
        view.invalidate();
    }
}
