package remoteconfig;

import org.json.JSONObject;

/**
 * A remote config value that holds a JSON object, read by key with defaults.
 */
public final class RemoteConfigValues {

    public final JSONObject root;
    public final ConfigReader source;

    public RemoteConfigValues(JSONObject root, ConfigReader source) {
        this.root = root;
        this.source = source;
    }

    private String getText(String key) {
        Object value = source.getValue(key, root);
        return value == null ? null : String.valueOf(value);
    }

    public long getLong(String key, long defaultValue) {
        return source.valueParser.toLong(getText(key), defaultValue);
    }

    public long getLong(long defaultValue, String key) {
        return getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return source.valueParser.toBoolean(getText(key), defaultValue);
    }

    public String getString(String key, String defaultValue) {
        String text = getText(key);
        return text != null ? text : defaultValue;
    }

    @Override
    public String toString() {
        return root.toString();
    }
}
