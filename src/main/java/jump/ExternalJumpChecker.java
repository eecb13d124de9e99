package jump;

import android.app.Activity;
import android.content.Intent;

import analytics.Analytics;

import common.Logger;

import feature.FeatureLauncher;

import util.MapUtils;

/**
 * Opens the feature that a "jump_feature" intent names in its "to_feature" extra, when the intent
 * came from outside the app's own notifications, widget and shortcuts.
 */
public final class ExternalJumpChecker {
    public static final Logger LOG = Logger.create(ExternalJumpChecker.class);
    public static final String ACTION_JUMP_FEATURE = "jump_feature";
    public static final String EXTRA_FROM_UI = "from_ui";
    public static final String EXTRA_TO_FEATURE = "to_feature";

    private ExternalJumpChecker() {
    }

    public static boolean shouldJump(Activity activity, Intent intent) {
        String from = intent.getStringExtra(EXTRA_FROM_UI);
        if ("Notification".equals(from) || "Shortcut".equals(from) || (from != null && from.startsWith("Widget"))) {
            return false;
        }
        return jump(activity, intent, from == null ? "External" : from);
    }

    /**
     * Opens the intent's feature when it is a feature jump; the open is tracked with where it came
     * from. False when it is no jump or the feature is unknown.
     */
    public static boolean jump(Activity activity, Intent intent, String from) {
        if (!ACTION_JUMP_FEATURE.equals(intent.getAction())) {
            return false;
        }
        String feature = intent.getStringExtra(EXTRA_TO_FEATURE);
        LOG.info("Jump from " + from + " to " + feature);
        if (feature == null || !FeatureLauncher.launch(activity, feature, intent.getExtras())) {
            return false;
        }
        Analytics.getInstance().logEvent("OTH_AppOpenTrack", MapUtils.mapOf("from", from, "to", feature));
        return true;
    }
}
