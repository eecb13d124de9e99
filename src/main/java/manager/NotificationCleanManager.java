package manager;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import common.Logger;

import data.JunkNotificationCursor;
import data.NotificationConfigCursor;
import data.NotificationConfigDatabase;

import event.NotificationCleanStateChangedEvent;

import model.AppConfigInfo;

import notificationevents.NotificationCleanedEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The notification cleaner: while it is enabled, every clearable notification of an app whose
 * config says "clean" is taken off the status bar and kept as a junk notification until the user
 * cleans the list. Apps get a config (clean on) the first time they post.
 */
public final class NotificationCleanManager {
    public static final Logger LOGGER = Logger.create(NotificationCleanManager.class);
    @SuppressLint("StaticFieldLeak")
    private static volatile NotificationCleanManager instance;
    public final Context context;
    public final NotificationConfigHelper configHelper;

    public static NotificationCleanManager getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationCleanManager.class) {
                if (instance == null) {
                    instance = new NotificationCleanManager(context);
                }
            }
        }
        return instance;
    }

    private NotificationCleanManager(Context context) {
        this.context = context.getApplicationContext();
        this.configHelper = new NotificationConfigHelper(this.context);
    }

    public final boolean isEnabled() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        return sharedPreferences != null && sharedPreferences.getBoolean("notification_clean_enabled", false);
    }

    public final void setEnabled(boolean enabled) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean("notification_clean_enabled", enabled).apply();
        }
        EventBus.getDefault().post(new NotificationCleanStateChangedEvent());
    }

    public final void enable() {
        setEnabled(true);
    }

    /**
     * True once the user has switched notification clean on.
     */
    public final boolean isNotificationCleanNeeded() {
        return isEnabled();
    }

    public final void addConfig(String packageName) {
        configHelper.addConfig(packageName, true);
    }

    public final void removeConfig(String packageName) {
        configHelper.removeConfig(packageName);
    }

    public final void setAppCleanEnabled(String packageName, boolean cleanEnabled) {
        if (!configHelper.setCleanEnabled(packageName, cleanEnabled)) {
            configHelper.addConfig(packageName, cleanEnabled);
        }
    }

    /**
     * Takes the notification off the status bar and stores it when it is junk; true if it was.
     */
    public final boolean handleNotificationPosted(NotificationListenerService service, StatusBarNotification sbn) {
        String packageName = sbn.getPackageName();
        if (!isEnabled() || context.getPackageName().equals(packageName) || !sbn.isClearable() || sbn.isOngoing()) {
            return false;
        }
        Boolean cleanEnabled = configHelper.isCleanEnabled(packageName);
        if (cleanEnabled == null) {
            configHelper.addConfig(packageName, true);
            cleanEnabled = true;
        }
        if (!cleanEnabled) {
            return false;
        }
        Bundle extras = sbn.getNotification().extras;
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("title", extras == null ? null : String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
        values.put("content", extras == null ? null : String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
        values.put("post_time", sbn.getPostTime());
        NotificationConfigDatabase.getInstance(context).getWritableDatabase().insert("junk_notification", null, values);
        if (service != null) {
            service.cancelNotification(sbn.getKey());
        }
        LOGGER.info("Junk notification cleaned from " + packageName);
        EventBus.getDefault().post(new NotificationCleanedEvent());
        return true;
    }

    public final JunkNotificationCursor getJunkNotifications() {
        return new JunkNotificationCursor(NotificationConfigDatabase.getInstance(context).getReadableDatabase()
                .query("junk_notification", null, null, null, null, null, "post_time DESC"));
    }

    public final int getJunkNotificationCount() {
        JunkNotificationCursor cursor = getJunkNotifications();
        try {
            return cursor.getCount();
        } finally {
            cursor.close();
        }
    }

    public final boolean deleteJunkNotification(long id) {
        return NotificationConfigDatabase.getInstance(context).getWritableDatabase()
                .delete("junk_notification", "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Deletes every junk notification; returns how many there were.
     */
    public final int cleanJunkNotifications() {
        return NotificationConfigDatabase.getInstance(context).getWritableDatabase().delete("junk_notification", "1", null);
    }

    /**
     * The apps with a launcher activity, each with its clean switch (on when it has no config),
     * sorted by label.
     */
    public final List<AppConfigInfo> getAppConfigs(PackageManager packageManager) {
        HashMap<String, Boolean> configs = new HashMap<>();
        NotificationConfigCursor cursor = new NotificationConfigCursor(NotificationConfigDatabase.getInstance(context).getReadableDatabase()
                .query("notification_clean_config", null, null, null, null, null, null));
        try {
            while (cursor.moveToNext()) {
                configs.put(cursor.getPackageName(), cursor.isCleanEnabled());
            }
        } finally {
            cursor.close();
        }
        android.content.Intent launcherIntent = new android.content.Intent("android.intent.action.MAIN");
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        ArrayList<AppConfigInfo> apps = new ArrayList<>();
        HashMap<String, Boolean> seen = new HashMap<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcherIntent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (packageName.equals(context.getPackageName()) || seen.put(packageName, true) != null) {
                continue;
            }
            ApplicationInfo applicationInfo = info.activityInfo.applicationInfo;
            String label = String.valueOf(applicationInfo.loadLabel(packageManager));
            Boolean enabled = configs.get(packageName);
            apps.add(new AppConfigInfo(packageName, label, enabled == null || enabled));
        }
        java.util.Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return apps;
    }
}
