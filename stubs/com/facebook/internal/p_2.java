// Stand-in for an obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the app-settings manager. No settings server is reachable: the settings are empty JSON, parsed with their defaults.
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class p_2 {
    public static final p_2 a = new p_2();
    public static final String b = "FetchedAppSettingsManager";
    /** Settings by application id. */
    public static final Map<String, o_2> d = new ConcurrentHashMap<>();
    public static final AtomicReference<a_2> e = new AtomicReference<>(a_2.NOT_LOADED);
    public static final ConcurrentLinkedQueue<b_2> f = new ConcurrentLinkedQueue<>();
    public static boolean g;

    private p_2() {
    }

    /** The settings as the server would send them; none can be fetched here. */
    public static JSONObject a() {
        return new JSONObject();
    }

    public static o_2 b(String applicationId) {
        return applicationId == null ? null : d.get(applicationId);
    }

    /** Loads settings: with nothing to fetch the state ends as ERROR and callbacks are told. */
    public static void c() {
        e.compareAndSet(a_2.NOT_LOADED, a_2.ERROR);
        a.e();
    }

    public static o_2 d(String applicationId, JSONObject settings) {
        o_2 parsed = new o_2(settings.optInt("app_events_session_timeout", 60), settings.optString("sdk_update_message", null));
        d.put(applicationId, parsed);
        return parsed;
    }

    /** Hands the state to the waiting callbacks. */
    public synchronized void e() {
        a_2 state = e.get();
        if (state == a_2.NOT_LOADED || state == a_2.LOADING) {
            return;
        }
        while (!f.isEmpty()) {
            b_2 callback = f.poll();
            if (state == a_2.SUCCESS) {
                callback.onSuccess();
            } else {
                callback.onError();
            }
        }
    }

    public enum a_2 {
        NOT_LOADED, LOADING, SUCCESS, ERROR
    }

    /** Settings callback. */
    public interface b_2 {
        void onSuccess();

        void onError();
    }
}
