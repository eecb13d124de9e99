package remoteconfig;

import common.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's remote config. No remote service is reachable here, so values come from a local
 * source: the activated values in {@link #values}, by key name. A key without a value reads as
 * the default its caller passes.
 */
public final class RemoteConfig {

    public static final Logger LOG = Logger.create(RemoteConfig.class);

    private static volatile RemoteConfig instance;

    /** Activated values by key name, as text. A JSON object value is read by getConfigValues. */
    public final Map<String, String> values = new ConcurrentHashMap<>();

    public final ConfigReader reader = new ConfigReader();

    /** The local source needs no fetch, so it can be read at once. */
    public boolean ready = true;

    /** Refreshes {@link #values} from Firebase Remote Config. */
    public final RemoteConfigBackend backend = new RemoteConfigBackend(this);

    public static RemoteConfig getInstance() {
        if (instance == null) {
            synchronized (RemoteConfig.class) {
                if (instance == null) {
                    instance = new RemoteConfig();
                }
            }
        }
        return instance;
    }

    public ConfigKey createKey(String namespace, String key) {
        return new ConfigKey(namespace + "_" + key);
    }

    private String getText(ConfigKey key) {
        return key == null || key.name == null ? null : values.get(key.name);
    }

    public boolean getBoolean(ConfigKey key, boolean defaultValue) {
        return reader.valueParser.toBoolean(getText(key), defaultValue);
    }

    public boolean getBoolean(String namespace, String key, boolean defaultValue) {
        return getBoolean(createKey(namespace, key), defaultValue);
    }

    public long getLong(ConfigKey key, long defaultValue) {
        return reader.valueParser.toLong(getText(key), defaultValue);
    }

    public double getDouble(ConfigKey key, double defaultValue) {
        return reader.valueParser.toDouble(getText(key), defaultValue);
    }

    public String getString(ConfigKey key, String defaultValue) {
        String text = getText(key);
        return text != null ? text : defaultValue;
    }

    public String getString(String namespace, String key, String defaultValue) {
        return getString(createKey(namespace, key), defaultValue);
    }

    /**
     * Reads a value that holds a JSON object. A missing value or text that is not a JSON object
     * gives the default.
     */
    public RemoteConfigValues getConfigValues(ConfigKey key, RemoteConfigValues defaultValue) {
        String text = getText(key);
        if (text == null) {
            return defaultValue;
        }
        try {
            return new RemoteConfigValues(new JSONObject(text), reader);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
