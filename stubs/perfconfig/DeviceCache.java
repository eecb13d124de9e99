// Stand-in for a class of Firebase Performance (firebase-perf), renamed or obfuscated, named by
// the library-internal branches of the app's dispatchers (app/perf and others): the perf settings cache on the device (FirebasePerfSharedPrefs).
package perfconfig;

import android.content.SharedPreferences;

public class DeviceCache {
    public SharedPreferences preferences;

    public boolean setValue(String key, String value) {
        if (preferences == null) {
            return false;
        }
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public String getString(String key) {
        return preferences == null ? null : preferences.getString(key, null);
    }
}
