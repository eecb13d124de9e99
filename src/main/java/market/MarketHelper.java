package market;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages of the app store.
 */
public final class MarketHelper {
    public static final String MARKET_PACKAGE = "com.android.vending";

    private MarketHelper() {
    }

    /**
     * Opens a store url ("market://..." or a Play web page) in the store app. False when the url is
     * no store url or no store app takes it.
     */
    public static boolean openMarketUrl(Activity activity, String url) {
        if (!url.startsWith("market://") && !url.startsWith("https://play.google.com/")) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(MARKET_PACKAGE);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the package's page in the store app, or on the store's web site without one.
     */
    public static void openAppPage(Activity activity, String packageName) {
        if (openMarketUrl(activity, "market://details?id=" + packageName)) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // No browser either: nothing can open the page.
        }
    }
}
