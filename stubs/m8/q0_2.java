// Stand-in for an obfuscated class of Firebase (crashlytics), named by the library-internal
// branches of the app's dispatchers: its common background executor.
package m8;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class q0_2 {
    public static final ExecutorService a = Executors.newSingleThreadExecutor();

    private q0_2() {
    }
}
