package app.me;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Shows the exact saved-space total once the Me tab's count-up animation ends or is cancelled.
 */
public final class SavedSpaceAnimatorListener extends AnimatorListenerAdapter {
    public final MeFragment fragment;
    public final long size;

    public SavedSpaceAnimatorListener(MeFragment fragment, long size) {
        this.fragment = fragment;
        this.size = size;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (fragment.sizeNumberText == null) {
            return;
        }
        MeFragment.FormattedSize formattedSize = MeFragment.formatSize(size);
        fragment.sizeNumberText.setText(formattedSize.text);
        fragment.sizeUnitText.setText(formattedSize.unit);
    }
}
