package jump;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the feature named by a "jump_feature" intent sent from one of the app's widgets (their
 * "from_ui" starts with "Widget").
 */
public final class WidgetJumpChecker {

    private WidgetJumpChecker() {
    }

    public static boolean shouldJump(Activity activity, Intent intent) {
        String from = intent.getStringExtra(ExternalJumpChecker.EXTRA_FROM_UI);
        return from != null && from.startsWith("Widget") && ExternalJumpChecker.jump(activity, intent, from);
    }
}
