// Stand-in for a class of the Facebook SDK (core), renamed or obfuscated, named by the
// library-internal branches of the app's dispatchers: install tracking (the application id, see sdkcore.SdkEnvironment).
package sdk;

public final class InstallEventTracker {
    private InstallEventTracker() {
    }

    public static String getApplicationId() {
        return sdkcore.SdkEnvironment.getApplicationId();
    }
}
