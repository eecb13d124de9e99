package emptyfolderanim;

import android.animation.ValueAnimator;

import ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity;

/**
 * Animator update dispatcher; kind picks the branch. Kind 0: the cleaned-folders counter shows the
 * animated value.
 */
public final class CountUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object target;
    public final int kind;

    public CountUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((CleanEmptyFolderActivity) target).cleanedCountText.setText(String.valueOf(animation.getAnimatedValue()));
                return;
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
