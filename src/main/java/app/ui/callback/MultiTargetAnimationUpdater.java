/*
 * Applies each frame of a running ValueAnimator to one of four targets. Kind picks the type the
 * stored callback is cast to and the field the animated value is written into. Kind and target
 * must match, or the cast fails on the first frame.
 */
package app.ui.callback;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import ora.clean.ui.view.RingView;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.common.ui.view.MaskingView;
import ora.lib.networkspeed.ui.view.GaugeView;

public final class MultiTargetAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    // Selects which kind of target the animated value is applied to.
    public final int kind;
    public final KeyEvent.Callback target;

    public MultiTargetAnimationUpdater(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        KeyEvent.Callback callback = target;
        switch (kind) {
            case 0: {
                RingView ringView = (RingView) callback;
                // Needs a Float animator such as ofFloat; the new sweep shows only after
                // invalidate() schedules a redraw.
                ringView.sweepAngle = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                ringView.invalidate();
                break;
            }
            case 1: {
                VirusPatternUpdateActivity virusPatternUpdateActivity = (VirusPatternUpdateActivity) callback;
                virusPatternUpdateActivity.actionButton.setAlpha(((Float) valueAnimator.getAnimatedValue()).floatValue());
                break;
            }
            case 2: {
                MaskingView maskingView = (MaskingView) callback;
                // This kind needs an Integer animator; a Float value here throws
                // ClassCastException.
                maskingView.animatedValue = (Integer) valueAnimator.getAnimatedValue();
                break;
            }
            default:
                // Kind 3, and any value other than 0 to 2, hands the frame to GaugeView's own
                // update routine.
                GaugeView.updateFromAnimator((GaugeView) callback, valueAnimator);
        }
    }
}
