// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the user settings; nothing is logged automatically without the SDK.
package sdkcore;

public final class UserSettings {
    private UserSettings() {
    }

    public static boolean isAutoLogAppEventsEnabled() {
        return false;
    }
}
