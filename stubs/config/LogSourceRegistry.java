// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the log-source names by remote id, and the device-cache key of the chosen one.
package config;

import java.util.HashMap;
import java.util.Map;

public class LogSourceRegistry {
    public static LogSourceRegistry instance;
    public static final Map<Long, String> logSourceNames = new HashMap<>();

    static {
        logSourceNames.put(461L, "FIREPERF_AUTOPUSH");
        logSourceNames.put(462L, "FIREPERF");
        logSourceNames.put(675L, "FIREPERF_INTERNAL_LOW");
        logSourceNames.put(676L, "FIREPERF_INTERNAL_HIGH");
    }

    public String getDeviceCacheKey() {
        return "com.google.firebase.perf.LogSourceName";
    }
}
