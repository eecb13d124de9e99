package callbacks;

import android.animation.ValueAnimator;

import ora.lib.antivirus.ui.activity.AntivirusMainActivity;

/** Counts the app step up while the app list is still loading. */
public final class ScanUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final AntivirusMainActivity activity;

    public ScanUpdateListener(AntivirusMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        activity.updateAppScanProgress((Integer) animator.getAnimatedValue());
    }
}
