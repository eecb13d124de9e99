package app.me;

import android.animation.ValueAnimator;

/**
 * Counts the Me tab's saved-space total up from zero while its animator runs from 0 to 1.
 */
public final class ExitClickListener implements ValueAnimator.AnimatorUpdateListener {
    public final MeFragment fragment;
    public final long size;

    public ExitClickListener(MeFragment fragment, long size) {
        this.fragment = fragment;
        this.size = size;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        if (fragment.sizeNumberText == null) {
            return;
        }
        float fraction = (Float) animation.getAnimatedValue();
        MeFragment.FormattedSize formattedSize = MeFragment.formatSize((long) (size * fraction));
        fragment.sizeNumberText.setText(formattedSize.text);
        fragment.sizeUnitText.setText(formattedSize.unit);
    }
}
