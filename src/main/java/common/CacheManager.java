package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file by key. A missing preferences object reads as the
 * default and skips writes. The argument orders are the ones the callers use.
 */
public final class CacheManager {

    private final String name;

    public CacheManager(String name) {
        this.name = name;
    }

    private SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor editor(Context context) {
        SharedPreferences preferences = preferences(context);
        return preferences == null ? null : preferences.edit();
    }

    public int getInt(Context context, int defaultValue, String key) {
        SharedPreferences preferences = preferences(context);
        return preferences == null ? defaultValue : preferences.getInt(key, defaultValue);
    }

    public void putInt(Context context, int value, String key) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putInt(key, value);
            editor.apply();
        }
    }

    public long getLong(long defaultValue, Context context, String key) {
        SharedPreferences preferences = preferences(context);
        return preferences == null ? defaultValue : preferences.getLong(key, defaultValue);
    }

    public void putLong(long value, Context context, String key) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putLong(key, value);
            editor.apply();
        }
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = preferences(context);
        return preferences == null ? defaultValue : preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public String getString(Context context, String key, String defaultValue) {
        SharedPreferences preferences = preferences(context);
        return preferences == null ? defaultValue : preferences.getString(key, defaultValue);
    }

    public void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.putString(key, value);
            editor.apply();
        }
    }

    public void remove(Context context, String key) {
        SharedPreferences.Editor editor = editor(context);
        if (editor != null) {
            editor.remove(key);
            editor.apply();
        }
    }
}
