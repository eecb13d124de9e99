/*
 * Turns animator frames into progress output, chosen by type code. Type 0 shows a percentage on
 * the pattern update screen, and any other code updates the game assistant's percentage text and
 * animation.
 */
package app.ui.callbacks;

import android.animation.ValueAnimator;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;

public final class ProgressAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final BaseActivity target;
    public final int type;

    public ProgressAnimationUpdateListener (BaseActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {

        switch (type) {
            case 0 : {
                final VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;

                // Type 0 needs an animator that produces Integer values, or the cast throws
                // ClassCastException.
                int mNewProgress = (Integer) animation.getAnimatedValue();
                activity.statusText.setText(activity.getString(R.string.th_percentage_text, mNewProgress));
                break;
            }

            default : {
                final GameAssistantAnimActivity activity = (GameAssistantAnimActivity) target;
                float progress = (Float) animation.getAnimatedValue();
                // The fraction is scaled and truncated, not rounded: 0.456 becomes 45.6 and then
                // "45". The raw fraction still goes to the animation view.
                String progressStr = String.valueOf((int) (progress * 100));

                activity.percentageView.setText(progressStr);
                activity.animationView.setProgress(progress);
                break;
            }
        }
    }
}
