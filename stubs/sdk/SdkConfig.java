// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the SDK's configuration (see sdkcore.SdkEnvironment).
package sdk;

public final class SdkConfig {
    private SdkConfig() {
    }

    public static String getApplicationId() {
        return sdkcore.SdkEnvironment.getApplicationId();
    }
}
