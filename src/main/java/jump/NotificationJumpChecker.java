package jump;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the feature named by a "jump_feature" intent sent from one of the app's notifications.
 */
public final class NotificationJumpChecker {

    private NotificationJumpChecker() {
    }

    public static boolean shouldJump(Activity activity, Intent intent) {
        return "Notification".equals(intent.getStringExtra(ExternalJumpChecker.EXTRA_FROM_UI))
                && ExternalJumpChecker.jump(activity, intent, "Notification");
    }
}
