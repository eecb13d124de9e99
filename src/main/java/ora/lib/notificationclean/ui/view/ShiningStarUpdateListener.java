package ora.lib.notificationclean.ui.view;

import android.animation.ValueAnimator;

/**
 * Each shine step sets the star's alpha (0 to 255) and redraws it.
 */
public final class ShiningStarUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ShiningStarView view;

    public ShiningStarUpdateListener(ShiningStarView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.starPaint.setAlpha((int) ((Float) animation.getAnimatedValue()).floatValue());
        view.invalidate();
    }
}
