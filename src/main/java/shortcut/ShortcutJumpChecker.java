package shortcut;

import android.app.Activity;
import android.content.Intent;

import jump.ExternalJumpChecker;

/**
 * Opens the feature named by a "jump_feature" intent sent from a pinned home-screen shortcut.
 */
public final class ShortcutJumpChecker {

    private ShortcutJumpChecker() {
    }

    public static boolean shouldJump(Activity activity, Intent intent) {
        return "Shortcut".equals(intent.getStringExtra(ExternalJumpChecker.EXTRA_FROM_UI))
                && ExternalJumpChecker.jump(activity, intent, "Shortcut");
    }
}
