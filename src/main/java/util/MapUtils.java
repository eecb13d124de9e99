package util;

import java.util.HashMap;

/**
 * Builds the small string maps that are handed to analytics as event parameters.
 */
public final class MapUtils {

    private MapUtils() {
    }

    /**
     * Returns a new map of the given key and value pairs, in the order key1, value1, key2, value2.
     * A later pair with the same key replaces the earlier one; an odd last key is ignored.
     */
    public static HashMap<String, String> mapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
