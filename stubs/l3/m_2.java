// Stand-in for an obfuscated class of the Facebook SDK (FacebookSdk), named by a library-internal
// branch of the app's ResultAdapter: c() is the SDK's executor.
package l3;

import java.util.concurrent.Executor;

public final class m_2 {
    private m_2() {
    }

    public static Executor c() {
        return sdkcore.SdkEnvironment.getExecutor();
    }
}
