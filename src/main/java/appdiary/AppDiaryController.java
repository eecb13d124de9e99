package appdiary;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import checker.NotificationCleanChecker;
import common.Logger;
import notification.AppDiaryNotificationBuilder;

/**
 * The app diary's daily report: while prefs "app_diary" daily_report_enabled (default on) is set,
 * an alarm at daily_report_hour (default 21) posts the report notification, once a day and only
 * with usage access.
 */
public final class AppDiaryController {
    public static final Logger LOG = Logger.create(AppDiaryController.class);
    public static final String PREFS_NAME = "app_diary";
    public static final int DEFAULT_REPORT_HOUR = 21;

    @SuppressLint("StaticFieldLeak")
    private static volatile AppDiaryController instance;
    public final Context context;

    private AppDiaryController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppDiaryController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDiaryController.class) {
                if (instance == null) {
                    instance = new AppDiaryController(context);
                }
            }
        }
        return instance;
    }

    public boolean isDailyReportEnabled() {
        return prefs().getBoolean("daily_report_enabled", true);
    }

    /** Sets the daily alarm at the chosen hour, or cancels it when the report is off. */
    public void scheduleDailyReport() {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
                new Intent(context, DailyReportReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        alarmManager.cancel(pendingIntent);
        if (!isDailyReportEnabled()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, prefs().getInt("daily_report_hour", DEFAULT_REPORT_HOUR));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
        LOG.debug("Daily report scheduled at " + calendar.getTime());
    }

    /** Posts the report unless it is off, usage access is missing or it was posted today. */
    public boolean sendDailyReportIfNeeded() {
        if (!isDailyReportEnabled() || !NotificationCleanChecker.hasUsageAccess(context)) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        if (prefs().getLong("last_daily_report_time", 0) >= today.getTimeInMillis()) {
            return false;
        }
        if (!new AppDiaryNotificationBuilder(context).show()) {
            return false;
        }
        prefs().edit().putLong("last_daily_report_time", System.currentTimeMillis()).apply();
        return true;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
