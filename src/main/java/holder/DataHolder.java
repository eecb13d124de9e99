package holder;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next by key, such as the apps chosen for app lock or the
 * empty folders to clean. A value stays until the same key is put again.
 */
public final class DataHolder {

    private static volatile DataHolder instance;

    private final Map<String, Object> data = new HashMap<>();

    public static DataHolder getInstance() {
        if (instance == null) {
            synchronized (DataHolder.class) {
                if (instance == null) {
                    instance = new DataHolder();
                }
            }
        }
        return instance;
    }

    public synchronized void put(Object value, String key) {
        data.put(key, value);
    }

    public synchronized Object get(String key) {
        return data.get(key);
    }
}
