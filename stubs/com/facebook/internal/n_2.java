// Stand-in for an obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: the gatekeepers (a = as fetched, none here; d = store them by application id).
package com.facebook.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class n_2 {
    public static final Map<String, JSONObject> b = new ConcurrentHashMap<>();

    private n_2() {
    }

    public static JSONObject a() {
        return new JSONObject();
    }

    public static void d(String applicationId, JSONObject gateKeepers) {
        b.put(applicationId, gateKeepers);
    }
}
