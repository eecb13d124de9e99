package analytics;

import java.util.HashMap;
import java.util.Map;

import tracker.EasyTracker;

/** The app's analytics entry point: events go through the app's tracker to its handlers. */
public class Analytics {

    private static volatile Analytics instance;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    public void logEvent(String name, Map<String, ?> params) {
        EasyTracker.getInstance().sendEvent(name, params);
    }

    /** Parameters of an event that carries a single value. */
    public static final class Params {

        private Params() {
        }

        public static HashMap<String, String> of(String value) {
            HashMap<String, String> params = new HashMap<>();
            params.put("value", value);
            return params;
        }
    }
}
