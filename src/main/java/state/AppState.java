package state;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Locale;

import common.CacheManager;
import helpers.Delay;

/**
 * App-wide state kept in preferences: the preference files by feature, install and first launch
 * times, developer mode, debug log, temperature unit and the default battery speeds.
 */
public final class AppState {

    /** The "main" preferences. */
    public static final CacheManager cacheManager = new CacheManager("main");

    /** The virus scan preferences. */
    public static final CacheManager settings = new CacheManager("virus_scan");

    /** The battery preferences. */
    public static final CacheManager preferences = new CacheManager("battery");

    /** The notification reminder preferences. */
    public static final CacheManager helper = new CacheManager("notification_reminder");

    /** The antivirus preferences. */
    public static final CacheManager config = new CacheManager("antivirus");

    private AppState() {
    }

    /**
     * The time the app was first installed, in milliseconds; 0 when the package can't be read.
     */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The time of the first launch. The first call records the current time.
     */
    public static long getFirstLaunchTime(Context context) {
        long firstLaunchTime = cacheManager.getLong(0L, context, "first_launch_time");
        if (firstLaunchTime <= 0) {
            firstLaunchTime = System.currentTimeMillis();
            cacheManager.putLong(firstLaunchTime, context, "first_launch_time");
        }
        return firstLaunchTime;
    }

    /** The time screenshots were last cleaned; 0 when never. */
    public static long getLastCalvoViaTime(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("screenshot_cleaner", Context.MODE_PRIVATE);
        return sharedPreferences == null ? 0 : sharedPreferences.getLong("last_clean_screenshot_time", 0);
    }

    /** Developer mode is on once the developer door is open, as the About screen reads it. */
    public static boolean isDeveloperMode(Context context) {
        return cacheManager.getBoolean(context, "developer_door_opened", Delay.isDeveloperDoorOpenedByDefault());
    }

    public static boolean isDebugLogEnabled(Context context) {
        return cacheManager.getBoolean(context, "debug_log_enabled", false);
    }

    /** 1 for Celsius, 2 for Fahrenheit. */
    public static int getTemperatureUnit(Context context) {
        return cacheManager.getInt(context, 1, "temperature_unit");
    }

    /** The last measured drain speed in percent per minute, else 0.2. */
    public static double getDefaultDrainSpeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        return sharedPreferences == null ? 0.2 : sharedPreferences.getFloat("battery_drain_speed", 0.2f);
    }

    /** The last measured charge speed in percent per minute, else 1.0. */
    public static double getDefaultChargeSpeed(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("battery", Context.MODE_PRIVATE);
        return sharedPreferences == null ? 1.0 : sharedPreferences.getFloat("battery_charge_speed", 1.0f);
    }

    /**
     * Turns a stored language tag such as "en", "zh_CN" or "pt-BR" into a locale. Null or empty
     * gives null, which follows the system language.
     */
    public static Locale toLocale(String language) {
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        String[] parts = language.split("[_-]");
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
