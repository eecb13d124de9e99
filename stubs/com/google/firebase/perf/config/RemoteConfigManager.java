// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): perf values from Firebase Remote Config; no fetch can succeed, so the defaults stay.
package com.google.firebase.perf.config;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RemoteConfigManager {
    private final Map<String, Long> values = new ConcurrentHashMap<>();

    public Long getRemoteConfigValueOrDefault(String key, long defaultValue) {
        Long value = values.get(key);
        return value != null ? value : defaultValue;
    }

    /** A failed fetch: logged, the values stay. */
    public static void b(RemoteConfigManager manager, Exception e) {
        Log.w("FirebasePerformance", "Call to Remote Config failed: " + e + ". This may cause a degraded experience with Firebase Performance.");
    }
}
