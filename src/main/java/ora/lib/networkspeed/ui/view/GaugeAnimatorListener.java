package ora.lib.networkspeed.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the gauge's intro: the scale and the speed arc are fully shown.
 */
public final class GaugeAnimatorListener extends AnimatorListenerAdapter {
    public final GaugeView gaugeView;

    public GaugeAnimatorListener(GaugeView gaugeView) {
        this.gaugeView = gaugeView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        gaugeView.animatedValue = 270.0F;
        gaugeView.contentAlpha = 255;
        gaugeView.invalidate();
    }
}
