package timeutil;

import android.content.Context;
import android.text.format.DateUtils;

/**
 * Formats points in time for display.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** Formats the time in milliseconds as date and time, with the year, in the user's format. */
    public static String formatTime(Context context, long timeMillis) {
        return DateUtils.formatDateTime(context, timeMillis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR);
    }
}
