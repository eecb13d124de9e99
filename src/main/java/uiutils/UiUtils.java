package uiutils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Small display helpers.
 */
public final class UiUtils {
    private UiUtils() {
    }

    /** A time in ms as the device's date and time, e.g. "12/16/2026 05:44". */
    public static String formatDate(Context context, long time) {
        Date date = new Date(time);
        return DateFormat.getDateFormat(context).format(date) + " " + DateFormat.getTimeFormat(context).format(date);
    }
}
