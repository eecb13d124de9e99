package interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;

/**
 * Closes the permission guide overlay once it has slid away.
 */
public final class GuideHideAnimatorListener extends AnimatorListenerAdapter {
    public final PermissionEnableGuideActivity activity;

    public GuideHideAnimatorListener(PermissionEnableGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
