package app.ui.callback;

import android.animation.ValueAnimator;
import android.view.View;

import ora.lib.networkspeed.ui.view.GaugeView;

/**
 * Update listener for integer animators; kind picks the view type. Kind 3: the gauge's alpha.
 */
public final class ViewIntAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final View target;
    public final int kind;

    public ViewIntAnimationUpdater(View target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (kind) {
            case 3: {
                GaugeView gaugeView = (GaugeView) target;
                gaugeView.contentAlpha = (Integer) valueAnimator.getAnimatedValue();
                gaugeView.invalidate();
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
