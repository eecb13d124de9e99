/*
 * Applies each frame of a Float ValueAnimator to one of three views, chosen by kind when the
 * listener is built. Every branch casts both the view and the animated value, so the kind, the
 * view type and an ofFloat animator must agree.
 */
package app.ui.callback;

import android.animation.ValueAnimator;
import android.view.View;

import ora.clean.ui.view.HomePrimaryButton;
import ora.lib.main.ui.view.InitEngineRingAnimView;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    // Selects which kind of view the animated value is applied to.
    public final int kind;
    public final View target;

    public ViewAnimationUpdater(View view, int i) {
        this.kind = i;
        this.target = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = target;
        switch (kind) {
            case 0: {
                HomePrimaryButton homePrimaryButton = (HomePrimaryButton) view;
                float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Scaling both axes by the same value keeps the center part's proportions; for
                // example, 1.2 grows it by 20% each way.
                homePrimaryButton.centerPart.setScaleX(floatValue);
                homePrimaryButton.centerPart.setScaleY(floatValue);
                break;
            }
            case 1: {
                InitEngineRingAnimView initEngineRingAnimView = (InitEngineRingAnimView) view;
                initEngineRingAnimView.sweepAngle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                // Assigning the field alone does not repaint the view; invalidate() schedules the
                // redraw.
                initEngineRingAnimView.invalidate();
                break;
            }
            // Kind 2, and any value other than 0 or 1, treats the target as a GaugeView.
            default: {
                GaugeView gaugeView = (GaugeView) view;
                gaugeView.animatedValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                gaugeView.invalidate();
                break;
            }
        }
    }
}
