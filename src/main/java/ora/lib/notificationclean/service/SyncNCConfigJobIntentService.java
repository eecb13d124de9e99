/*
 * Keeps the stored per-package notification-clean configs in step with the apps that currently
 * expose a launcher activity. onHandleWork first reads every package name from the
 * notification_clean_config table into a set. It then walks the launcher query results, creating a
 * config through the manager's addConfig for each package that lacks one and marking each launcher
 * package as installed. Any stored package left outside that installed set has its config deleted
 * through removeConfig.
 */
package ora.lib.notificationclean.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import support.BaseJobIntentService;

import data.NotificationConfigCursor;
import data.NotificationConfigDatabase;

import java.util.HashSet;
import java.util.List;

import common.Logger;

import manager.NotificationCleanManager;
import manager.NotificationConfigHelper;

import collection.CollectionUtils;

public class SyncNCConfigJobIntentService extends BaseJobIntentService {
    public static final Logger LOGGER = Logger.create(SyncNCConfigJobIntentService.class);

    @Override
    public final void onHandleWork(@NonNull Intent intent) {
        Context applicationContext = getApplicationContext();
        NotificationCleanManager manager = NotificationCleanManager.getInstance(applicationContext);
        PackageManager packageManager = getPackageManager();
        Intent launcherIntent = new Intent();
        launcherIntent.addCategory("android.intent.category.LAUNCHER");
        launcherIntent.setAction("android.intent.action.MAIN");
        // Only packages with a MAIN/LAUNCHER activity count as installed here, so an app installed
        // without a launcher entry has its config removed below.
        List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(launcherIntent, 0);
        Logger configLogger = NotificationConfigHelper.LOGGER;
        // Starts with every package name that has a stored config. New packages join
        // installedPackages, so the removal below leaves them.
        HashSet<String> configuredPackages = new HashSet<>();
        SQLiteOpenHelper helper = NotificationConfigDatabase.getInstance(applicationContext);
        applicationContext.getApplicationContext();
        // Rows come back in package_name order, but order does not matter because names go into a
        // set, where duplicate rows collapse to one entry.
        Cursor cursor = helper.getReadableDatabase()
                .query("notification_clean_config", null, null, null, null, null, "package_name ASC", null);
        NotificationConfigCursor configCursor = null;
        try {
            configCursor = new NotificationConfigCursor(cursor);
            if (configCursor.moveToFirst()) {
                do {
                    configuredPackages.add(configCursor.cursor.getString(configCursor.packageNameIndex));
                } while (configCursor.moveToNext());
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            if (configCursor != null) {
                configCursor.close();
            }
        }
        HashSet<String> installedPackages = new HashSet<>();
        for (ResolveInfo info : launcherActivities) {
            String packageName = info.activityInfo.packageName;
            // A package that already has a config is only marked installed. Any other package gets
            // a new config first.
            if (configuredPackages.contains(packageName)) {
                installedPackages.add(packageName);
                continue;
            }
            manager.addConfig(packageName);
            installedPackages.add(packageName);
        }
        // What remains are configs of packages that are no longer installed
        configuredPackages.removeAll(installedPackages);
        // Returns early when every stored config still matches a launcher package. For example,
        // stored {a, b} and launcher {a, b, c} leave an empty set, so nothing is removed.
        if (CollectionUtils.isEmpty(configuredPackages)) {
            return;
        }
        LOGGER.info("remove uninstalled package configs");
        for (String packageName : configuredPackages) {
            manager.removeConfig(packageName);
        }
    }
}
