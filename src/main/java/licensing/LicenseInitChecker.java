package licensing;

import android.content.Context;

import java.util.UUID;

import common.CacheManager;
import ora.lib.application.ApplicationDelegateManager;

/**
 * Licensing is initialised once the app's start has handed its delegate manager over
 * (appdelegate.MainAppDelegate sets provider).
 */
public final class LicenseInitChecker {
    /** An ApplicationDelegateManager.ApplicationDelegateHolder once the app has started. */
    public static volatile Object provider;

    private LicenseInitChecker() {
    }

    public static boolean isInitialized() {
        return provider != null;
    }

    /** The id this install reports its orders under, made on first use; null before init. */
    public static String getUserId() {
        if (!isInitialized()) {
            return null;
        }
        Context context = ((ApplicationDelegateManager.ApplicationDelegateHolder) provider).delegateManager.appContext;
        CacheManager config = new CacheManager("license");
        String userId = config.getString(context, "user_id", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            config.setString(context, "user_id", userId);
        }
        return userId;
    }
}
