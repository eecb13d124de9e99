/*
 * Singleton that chooses and shows reminder notifications and keeps their timing and history.
 * remindIfNeeded builds candidate reminders from a list of type codes, keeps those that say they
 * should remind, picks one at random, shows it, stores the time in the notification_reminder
 * preferences and updates recentTypes. The other send methods post one specific kind of
 * notification directly. getTypeName turns type codes into the content_type strings logged with
 * each notification_reminder analytics event.
 */
package app.notification.helpers;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import clean.master.battery.antivirus.ora.R;

import analytics.Analytics;

import app.screenshot.ScreenshotManager;

import com.applovin.exoplayer2.runnables.MultiTaskRunnable;

import listener.ScanResultConsumer;

import notification.NotificationInfo;

import common.Logger;

import collection.CollectionUtils;

import utils.IoUtils;

import news.NewsItem;

import reminder.AppLockReminder;
import reminder.BatteryInfoReminder;
import reminder.ElviFenReminder;
import reminder.GameReminderCheck;
import reminder.JunkCleanReminder;
import reminder.NetworkTrafficReminder;
import reminder.ReminderBase;
import reminder.ReminderBase;
import reminder.SimilarPhotosReminder;
import reminder.Type21Reminder;
import reminder.WifiSecurityReminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;

public final class NotificationReminderManager {

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile NotificationReminderManager instance = null;
    public static final Logger logger = Logger.create(NotificationReminderManager.class);
    public final Context context;
    /**
     * Type codes of the last reminders sent, oldest first, never more than two. It is used to
     * cancel an older notification when another type is sent. It is not synchronized and lives
     * only in memory, so it starts empty in each process.
     */
    public final LinkedList<Integer> recentTypes = new LinkedList<>();

    /**
     * Only the context passed on the first call is used; later calls ignore their argument.
     */
    public static NotificationReminderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationReminderManager.class) {
                if (instance == null) {
                    instance = new NotificationReminderManager(context);
                }
            }
        }
        return instance;
    }
    @WorkerThread
    public final void remindIfNeeded() {
        Context context = this.context;
        SharedPreferences mainPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        // Nothing is reminded until the agreement flag in the main preferences is set.
        if (mainPreferences == null || !mainPreferences.getBoolean("is_agreement_agreed", false)) {
            return;
        }
        // New screenshots have a reminder of their own, outside the pick below.
        ScreenshotManager screenshots = ScreenshotManager.getInstance(context);
        new MultiTaskRunnable(12, screenshots, new ScanResultConsumer(screenshots, 2)).run();
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences reminderPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        // -1 means never reminded. Then time is the current time plus one, far above any interval,
        // so the full list of types is tried.
        long lastRemindTime = reminderPreferences != null ? reminderPreferences.getLong("last_remind_time", -1L) : -1L;
        long time = currentTimeMillis - lastRemindTime;
        ConfigKey configKey = IoUtils.getConfigKey(context, "NotificationRemindInterval");
        // The interval comes from remote config and falls back to 7200000 ms (two hours).
        long m = RemoteConfig.getInstance().getLong(configKey, 7200000L);
        int[] tp;
        // A time of zero or below, such as after the clock moved back, counts as outside the
        // interval. Example: a remind one hour ago gives 3600000 < 7200000, so only news (19) is
        // tried unless always_notify_remind is set.
        if (time > 0L && time < m) {
            SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences == null || !preferences.getBoolean("always_notify_remind", false)) {
                logger.debug("Less than interval since last notification remind, interval: " + m);
                logger.debug("Try to show news");
                tp = new int[]{19};
            } else {
                tp = new int[]{0, 4, 14, 15, 16, 17, 19, 20, 21};
            }
        } else {
            // Every code in this list has a case in createReminder.
            tp = new int[]{0, 4, 14, 15, 16, 17, 19, 20, 21};
        }
        ArrayList<ReminderBase> arrayList = new ArrayList<>();

        // All built candidates are kept here, whether or not they want to remind, for the
        // always-notify fallback below.
        ArrayList reminders = new ArrayList(tp.length);
        int length = tp.length;
        for (int i = 0; i < length; i++) {
            ReminderBase type = createReminder(tp[i]);
            if (type != null) {
                reminders.add(type);
            }
        }
        // This loop splits the candidates by shouldRemind; arrayList collects the ones that want
        // to remind.
        Iterator<ReminderBase> iterator = reminders.iterator();
        while (true) {
            boolean z = true;
            if (!iterator.hasNext()) {
                break;
            }
            ReminderBase reminder = iterator.next();
            if (!reminder.shouldRemind()) {
                z = false;
            }
            if (z) {
                logger.debug("Should remind for type: " + reminder.getType());
                arrayList.add(reminder);
            } else {
                logger.debug("Should not remind for type: " + reminder.getType());
            }
        }
        // Fallback: with always_notify_remind set, one candidate that passes the filter is chosen
        // at random even though none said it should remind. If none passes, nothing is shown.
        if(arrayList.isEmpty()) {
            SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            if (preferences != null && preferences.getBoolean("always_notify_remind", false)) {
                logger.debug("Always show remind, pick one");
                List<ReminderBase> candidates = CollectionUtils.filter(reminders, new androidx.constraintlayout.core.state.f_2(15));
                if (!candidates.isEmpty()) {
                    int nextInt = new Random().nextInt(candidates.size());
                    arrayList.add(candidates.get(nextInt));
                }
            }
        }
        ReminderBase remindType;
        int size = arrayList.size();
        // With no choice, nothing happens; one choice is used as is; with several, the pick is
        // uniformly random.
        if (size == 0) {
            return;
        } else if(size == 1) {
            remindType = arrayList.get(0);
        } else {
            int pickedIndex = new Random().nextInt(size);
            remindType = arrayList.get(pickedIndex);
            logger.debug("Random choose type: " + remindType.getType());
        }
        // The time and history are updated only when the notification was really shown, so a
        // failed show does not restart the interval.
        boolean shown = remindType.showNotification();
        if (shown) {
            logger.debug("Send notification remind, type: " + remindType);
            sendReminderNotification(remindType.getType());
            long remindTime = System.currentTimeMillis();
            SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = null;
            if (sharedPreferences != null)
                editor = sharedPreferences.edit();
            if (editor != null) {
                editor.putLong("last_remind_time", remindTime);
                editor.apply();
            }
            int sentType = remindType.getType();
            LinkedList<Integer> linkedList = this.recentTypes;
            // With two types already recorded, the oldest is dropped, and its notification is
            // cancelled by id unless it is the type being sent now. Example: [0, 15] and sending
            // 17 cancels type 0's notification and leaves [15, 17].
            if (linkedList.size() >= 2) {
                int intValue = linkedList.poll().intValue();
                if (sentType != intValue) {
                    // A new reminder object is built only to get that type's notification id and
                    // context.
                    ReminderBase basikReminder = createReminder(intValue);
                    if (basikReminder != null) {
                        logger.debug("Dismiss notification for type: " + intValue);
                        NotificationManager notificationManager = (NotificationManager) basikReminder.context.getApplicationContext().getSystemService("notification");
                        if (notificationManager != null)
                            notificationManager.cancel(basikReminder.getNotificationId());
                    }
                }
            }
            // Removing and then adding moves the sent type to the end, so a type is never listed
            // twice.
            linkedList.remove(Integer.valueOf(remindType.getType()));
            linkedList.add(Integer.valueOf(remindType.getType()));
        }
    }

    /**
     * apply writes the value asynchronously; a later read through the same preferences object
     * already sees it.
     */
    public final void saveJunkCleanFrequency(int i) {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = null;
        if (sharedPreferences != null)
            editor = sharedPreferences.edit();
        if (editor != null) {
            editor.putInt("frequency_junk_clean_reminder", i);
            editor.apply();
        }
    }

    /**
     * Only logs analytics and posts nothing. Codes without a name log an empty content_type.
     */
    public static void sendReminderNotification(int i) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, Object> map = new HashMap<>();
        map.put("content_type", getTypeName(i));
        analytics.logEvent("notification_reminder", map);
    }

    /**
     * Cancels the previous battery notification by its fixed id first. A new one is shown only if
     * the reminder says so, and type 20 is logged only when the show succeeds.
     */
    public final void sendBatteryInfoNotification(int status) {
        logger.debug("==> sendBatteryInfoNotification, type: " + status);
        Context context = this.context;
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
        if (notificationManager != null)
            notificationManager.cancel(230613);
        BatteryInfoReminder batteryReminder = new BatteryInfoReminder(context, status);
        if (batteryReminder.shouldRemind()) {
            boolean shown = batteryReminder.showNotification();
            if (shown)
                sendReminderNotification(20);
        }
    }

    /**
     * The new thread keeps the caller from blocking while the notification is built; z is passed
     * through as is_delayed.
     */
    public final void sendNewsNotification(NewsItem newsItem, boolean z) {
        logger.debug("==> sendNewsNotification, isDelayed: " + z);
        new Thread(new NewsReminderTask(this, newsItem, z)).start();
    }

    /**
     * Cancels any earlier junk clean notification, builds the content from junkSize with a Clean
     * button, and posts it under the same id. When the post succeeds, type 10 (PackageClean) is
     * logged.
     */
    public final void sendJunkCleanNotification(String path, CharSequence junkSize) {
        String str = "";
        Context context = this.context;
        NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
        if (notificationManager != null)
            notificationManager.cancel(211109);
        NotificationInfo notificationData = new NotificationInfo(junkSize, str);
        notificationData.buttonText = context.getString(R.string.clean);
        Bitmap bitmap = null;
        // With an empty or null path, there is no large icon, only the clean logo resource.
        if (TextUtils.isEmpty(path)) {
            notificationData.iconResId = R.drawable.keep_img_notification_clean_logo;
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null && path != null) {
                // Reads the APK file itself. Pointing sourceDir and publicSourceDir at path lets
                // the package manager load the icon from that file.
                PackageInfo packageArchiveInfo = packageManager.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                if (packageArchiveInfo != null) {
                    ApplicationInfo applicationInfo = packageArchiveInfo.applicationInfo;
                    applicationInfo.sourceDir = path;
                    applicationInfo.publicSourceDir = path;
                    Drawable drawable = packageManager.getApplicationIcon(applicationInfo);
                    if (drawable instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable)drawable).getBitmap();
                        // A BitmapDrawable with no bitmap falls back to the placeholder image.
                        if(bitmap == null)
                            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vector_default_placeholder);
                    } else {
                        // Any other drawable is drawn onto a new ARGB bitmap of its intrinsic
                        // size.
                        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                } else {
                    // An archive the package manager cannot read also gets the placeholder.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vector_default_placeholder);
                }
            } else {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_vector_default_placeholder);
            }
            notificationData.largeIcon = bitmap; }
        notificationData.smallIconResId = R.drawable.keep_ic_notification_junk_clean_small;
        notificationData.type = "junk_clean";
        if (NotificationPoster.post(211109, context, notificationData)) {
            sendReminderNotification(10);
        }
    }

    /**
     * Maps type codes to analytics content_type names. Codes without a name, including 21, which
     * remindIfNeeded can send, return an empty string.
     */
    public static String getTypeName(int type) {
        switch (type) {
            case 0:
                return "JunkClean";
            case 3:
                return "VirusDBUpdate";
            case 4:
                return "AppLock";
            case 5:
                return "GameAssistant";
            case 7:
                return "Clipboard";
            case 8:
                return "AppDiary";
            case 9:
                return "Antivirus";
            case 10:
                return "PackageClean";
            case 11:
                return "ChristmasSale";
            case 12:
                return "RealtimeScanAntivirus";
            case 14:
                return "ElviFen";
            case 15:
                return "SimilarPhotos";
            case 16:
                return "WifiSecurityScan";
            case 17:
                return "NetworkTraffic";
            case 19:
                return "News";
            case 20:
                return "BatteryInfo";
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 29:
            case 30:
            default:
                return "";
            case 28:
                return "CalvoVia";
        }
    }

    /**
     * Builds a reminder for each code that remindIfNeeded uses. Every other code, including 10,
     * returns null, so callers must check. Type 20 is built with status 0.
     */
    public final ReminderBase createReminder(int type) {
        Context context = this.context;
        if (type == 0) {
            return new JunkCleanReminder(context);
        }
        if (type == 4) {
            return new AppLockReminder(context);
        }
        switch (type) {
            case 14:
                return new ElviFenReminder(context);
            case 15:
                return new SimilarPhotosReminder(context);
            case 16:
                return new WifiSecurityReminder(context);
            case 17:
                return new NetworkTrafficReminder(context);
            case 19:
                return new GameReminderCheck(context);
            case 20:
                return new BatteryInfoReminder(context, 0);
            case 21:
                return new Type21Reminder(context);
            default:
                return null;
        }

    }

    /**
     * Defaults to true when the preference is unset or the preferences are unavailable.
     */
    public final boolean isApkInstallReminderEnabled() {
        Context context = this.context;
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getBoolean("apk_install_reminder_enabled", true) : true;
    }

    /**
     * Only the application context is kept, so the long-lived singleton never holds an activity.
     */
    public NotificationReminderManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
