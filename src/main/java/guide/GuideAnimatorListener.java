package guide;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import ora.lib.notificationclean.ui.activity.NotificationCleanGuideActivity;

/**
 * When the notification-clean guide animation ends, the open button starts to flash.
 */
public final class GuideAnimatorListener extends AnimatorListenerAdapter {
    public final NotificationCleanGuideActivity activity;

    public GuideAnimatorListener(NotificationCleanGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && activity.openCleanButton != null) {
            activity.openCleanButton.setFlashEnabled(true);
        }
    }
}
