package adcheck;

import android.content.Context;

import checker.ProUserChecker;

/**
 * Whether ads may show: never to a pro user, nor while the ads debug screen has ads disabled.
 */
public final class AdShowChecker {

    public interface Condition {
        boolean shouldShowAd();
    }

    private AdShowChecker() {
    }

    public static boolean canShow(Context context) {
        if (context == null || ProUserChecker.isPro(context)) {
            return false;
        }
        return !context.getSharedPreferences("ad_config", Context.MODE_PRIVATE).getBoolean("is_ads_disabled", false);
    }
}
