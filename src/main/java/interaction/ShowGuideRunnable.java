package interaction;

import android.animation.ObjectAnimator;
import android.view.View;

import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;

/**
 * Slides the permission guide card up from below the screen.
 */
public final class ShowGuideRunnable implements Runnable {
    public final PermissionEnableGuideActivity activity;

    public ShowGuideRunnable(PermissionEnableGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View guideView = activity.guideView;
        ObjectAnimator animator = ObjectAnimator.ofFloat(guideView, View.TRANSLATION_Y, guideView.getHeight(), 0.0f);
        animator.setDuration(500L);
        animator.start();
    }
}
