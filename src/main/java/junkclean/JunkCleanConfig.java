package junkclean;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Junk clean's stored state that other screens read.
 */
public final class JunkCleanConfig {
    public static final String PREFS_NAME = "junk_clean";
    public static final String KEY_LAST_CLEAN_JUNK_TIME = "last_clean_junk_time";

    private JunkCleanConfig() {
    }

    /**
     * Wall-clock time of the last junk clean, 0 when there was none. The exit reminder suggests
     * junk clean when it is old.
     */
    public static long getLastReminderTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sharedPreferences == null ? 0 : sharedPreferences.getLong(KEY_LAST_CLEAN_JUNK_TIME, 0);
    }
}
