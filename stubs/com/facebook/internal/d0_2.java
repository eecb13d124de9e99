// Stand-in for an obfuscated class of the Facebook SDK (facebook-core), named by the
// library-internal branches of the app's dispatchers: utility functions (z = is null or empty, g = JSON object as map, t = hash as hex).
package com.facebook.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class d0_2 {
    private d0_2() {
    }

    public static boolean z(String s) {
        return s == null || s.length() == 0;
    }

    public static Map<String, Object> g(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                value = g((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    public static java.util.List<String> f(JSONArray array) {
        java.util.List<String> list = new java.util.ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public static String t(String algorithm, byte[] bytes) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
