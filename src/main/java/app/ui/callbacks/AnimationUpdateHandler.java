/*
 * Feeds value-animator frames to one of two views, chosen by the type code. Type 0 fades the
 * action button of the pattern update screen, and any other code drives a dot progress view.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.junkclean.ui.view.DotProgress;

public final class AnimationUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Must be a PatternAnimationListener when type is 0 and a DotProgress otherwise, or the cast
     * in onAnimationUpdate throws ClassCastException.
     */
    public final Object target;

    public final int type;

    public AnimationUpdateHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator progress) {
        switch (type) {
            case 0 : {
                final VirusPatternUpdateActivity.PatternAnimationListener patternAnimationListener = (VirusPatternUpdateActivity.PatternAnimationListener) target;

                float alpha = (Float) progress.getAnimatedValue();
                patternAnimationListener.activity.actionButton.setAlpha(alpha);
                break;
            }

            default : {
                final DotProgress dotProgress = (DotProgress) target;
                // Both branches expect the animator to produce Float values. invalidate() makes
                // the view redraw with the progress value it just stored.
                dotProgress.currentProgress = (Float) progress.getAnimatedValue();
                dotProgress.invalidate();
                break;
            }
        }
    }
}
