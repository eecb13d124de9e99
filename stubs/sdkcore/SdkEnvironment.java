// Stand-in for a renamed or obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the SDK's state: no application id is configured here, and it is never initialised.
package sdkcore;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class SdkEnvironment {
    private static final Executor executor = Executors.newSingleThreadExecutor();
    public static Context applicationContext;
    public static String applicationId;

    private SdkEnvironment() {
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static String getApplicationId() {
        return applicationId;
    }

    public static boolean isInitialized() {
        return applicationContext != null && applicationId != null;
    }

    public static Executor getExecutor() {
        return executor;
    }
}
