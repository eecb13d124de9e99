package remoteconfig;

import org.json.JSONObject;

/**
 * Looks values up in a JSON config value and turns their text into typed values.
 */
public final class ConfigReader {

    public final ValueParser valueParser = new ValueParser();

    /**
     * Follows the path through nested objects. A missing step, a step into a non-object or a JSON
     * null gives null.
     */
    public Object find(JSONObject json, String[] path) {
        Object current = json;
        for (String key : path) {
            if (!(current instanceof JSONObject) || key == null) {
                return null;
            }
            current = ((JSONObject) current).opt(key);
        }
        return current == JSONObject.NULL ? null : current;
    }

    public Object getValue(String key, JSONObject json) {
        return find(json, new String[]{key});
    }

    /**
     * Parses config text; null or unparsable text gives the default.
     */
    public static final class ValueParser {

        public boolean toBoolean(String text, boolean defaultValue) {
            if (text != null) {
                if ("true".equalsIgnoreCase(text.trim())) {
                    return true;
                }
                if ("false".equalsIgnoreCase(text.trim())) {
                    return false;
                }
            }
            return defaultValue;
        }

        public long toLong(String text, long defaultValue) {
            if (text == null) {
                return defaultValue;
            }
            try {
                return Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        public double toDouble(String text, double defaultValue) {
            if (text == null) {
                return defaultValue;
            }
            try {
                return Double.parseDouble(text.trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
    }
}
