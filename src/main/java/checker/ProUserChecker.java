package checker;

import android.content.Context;

import licensing.LicenseManager;

/**
 * The app's pro check: true while the stored licence is a pro one.
 */
public final class ProUserChecker {

    private ProUserChecker() {
    }

    public static boolean isProUser(Context context) {
        return LicenseManager.getInstance(context).isProLicensed();
    }

    public static boolean isPro(Context context) {
        return isProUser(context);
    }
}
