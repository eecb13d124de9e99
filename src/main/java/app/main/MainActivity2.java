/*
 * Runs the app's main screen: on a fresh launch it routes the user to at most one promotional page
 * or suggestion dialog, otherwise checks remote config for a newer app version, and it gates
 * leaving the app behind exit reminders and a press-back-twice rule. onCreate reads the stored
 * launch count before it increments it, so every launch-based rule sees the count of earlier fresh
 * creations. Each onCreate step sets shouldJump once it opens something, and every later step is
 * skipped once it is set. The nested dialog fragments log shows, bump persisted counters and size
 * their windows; ExitReminderDialogFragment is built only through newInstance from onBackPressed.
 */
package app.main;

import android.app.Dialog;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import tabactivity.BaseTabActivity;

import analytics.Analytics;

import helpers.Delay;

import app.lock.AppLockManager;

import checker.NotificationCleanChecker;
import checker.ProUserChecker;

import clean.master.battery.antivirus.ora.R;

import clicks.DialogActionListener;
import app.ui.actions.ClickDispatcher;

import com.applovin.exoplayer2.a.c0_2;
import com.applovin.exoplayer2.a.i0_2;
import com.facebook.internal.h0_2;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import common.CacheManager;
import common.Logger;

import component.ActivityComponent;

import app.ui.listener.ViewClickListener;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import jump.ExternalJumpChecker;
import jump.NotificationJumpChecker;
import jump.WidgetJumpChecker;

import junkclean.JunkCleanConfig;

import licensing.LicenseHelper;
import licensing.LicenseManager;

import licensing.LicenseController;
import licensing.LicenseManager;

import util.MapUtils;

import manager.NotificationCleanManager;

import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.widget.provider.StorageUsageWidgetProvider;

import guide.ActivityTracker;
import permission.PermissionHelper;

import mvp.Presenter;

import reminder.TryNowClickListener;

import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigValues;

import shortcut.ShortcutJumpChecker;

import state.AppState;



import update.UpdateHost;

import utils.DensityUtils;
import utils.DeviceUtils;
import locale.LocaleHelper;

/**
 * Main UI page.
 */
public class MainActivity2<P extends Presenter> extends BaseTabActivity<P> {
    /**
     * Shared logger for this activity, also used by code outside it through the public static
     * field.
     */
    public static final Logger LOG = new Logger(MainActivity2.class.getSimpleName());
    // Whether the exit reminder may still be shown in this round.
    public static boolean shouldShowExitReminder = true;

    /**
     * Created in onCreate and wired to the process-wide license controller; onStop later passes it
     * to EventBus unregister, so onStop relies on onCreate having set it.
     */
    public ActivityComponent licenseHelper;
    /**
     * SystemClock.elapsedRealtime value of the last back press that showed the "press again"
     * toast; 0 until the first such press.
     */
    public long lastBackPressTime = 0;

    /**
     * Each back press shows at most one exit reminder, picked by a fixed priority: junk clean,
     * antivirus, network traffic, wifi security, battery info, recent apps. A shown reminder
     * consumes the press. Only when no reminder shows does the double-press rule run: a second
     * press within 3 seconds of the toast finishes the activity, otherwise the toast is shown
     * again.
     */
    @Override
    public final void onBackPressed() {
        boolean didReminder = false;
        boolean shouldReminder;

        // The flag is static, so once any reminder has shown it stays false for the rest of the
        // process. Later back presses go straight to the double-press check.
        shouldReminder = shouldShowExitReminder;
        if (!shouldReminder) {
            LOG.info("Has shown exit reminder in this round");
        } else {
            // Wall-clock time is compared against stored wall-clock timestamps below. Each 48-hour
            // test also fires when the stored time is not in the past (curTime <= stored), so a
            // clock set backwards still leads to a reminder rather than silence.
            long curTime = System.currentTimeMillis();

            // Reads the last junk-clean time through JunkCleanConfig. The other features below
            // read their times straight from their own preference files.
            long lastOptimizeTime = JunkCleanConfig.getLastReminderTime(this);
            // 48 * 60 * 60 * 1000 = 172,800,000 ms, which fits in an int. Example: last clean 50
            // hours ago gives 180,000,000 >= 172,800,000, so the junk-clean reminder is chosen.
            if (curTime <= lastOptimizeTime || curTime - lastOptimizeTime >= 48 * 60 * 60 * 1000) {
                ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_JUNK_CLEAN).showSafely(this, "ExitReminderDialogFragment");
                didReminder = true;
                shouldShowExitReminder= false;
            } else {
                LOG.info("No need to remind JunkClean");
                // A missing key reads as 0. Any current time is then at least 48 hours past it, so
                // a never-run antivirus scan always qualifies for the reminder.
                SharedPreferences sharedPreferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                long lastVirusScanTime = sharedPreferences == null ? 0 : sharedPreferences.getLong("last_clean_threats_time", 0);
                if (curTime <= lastVirusScanTime || curTime - lastVirusScanTime >= 48 * 60 * 60 * 1000) {
                    ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_ANTIVIRUS).showSafely(this, "ExitReminderDialogFragment");
                    didReminder = true;
                    shouldShowExitReminder = false;
                } else {
                    LOG.info("No need to remind Antivirus");
                    // Same 48-hour rule as above, keyed on the last network traffic scan; a
                    // missing value (0) always qualifies.
                    SharedPreferences networkTrafficPrefs = getSharedPreferences("network_traffic", Context.MODE_PRIVATE);
                    long lastNetworkTrafficScanTime = networkTrafficPrefs == null ? 0 : networkTrafficPrefs.getLong("last_network_traffic_scan_time", 0);
                    if (curTime <= lastNetworkTrafficScanTime || curTime - lastNetworkTrafficScanTime >= 48 * 60 * 60 * 1000) {
                        ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_NETWORK_TRAFFIC).showSafely(this, "ExitReminderDialogFragment");
                        didReminder = true;
                        shouldShowExitReminder = false;
                    } else {
                        LOG.info("No need to remind NetworkTraffic");
                        // Wifi uses -1 as its default for both keys. curTime - (-1) is never below
                        // either window, so a never-run scan and never-cleaned threats lead
                        // straight to the wifi reminder in the else branch.
                        SharedPreferences wifiScanPrefs = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                        long lastScanTime = wifiScanPrefs == null ? -1 : wifiScanPrefs.getLong("current_wifi_last_scan_time", -1);
                        SharedPreferences wifiCleanPrefs = getSharedPreferences("wifi_security", Context.MODE_PRIVATE);
                        long lastCleanThreatsTime = wifiCleanPrefs == null ? -1 : wifiCleanPrefs.getLong("last_clean_threats_time", -1);
                        // This condition is the reverse of the others: it describes when wifi is
                        // fine. That is a scan within 7 days (604,800,000 ms) or threats cleaned
                        // within 48 hours; only then does the chain move on to battery info. A
                        // stored time in the future also counts as recent here, because the
                        // difference is negative.
                        if (curTime - lastScanTime < 7 * 24 * 60 * 60 * 1000 ||
                                curTime - lastCleanThreatsTime < 48 * 60 * 60 * 1000) {
                            LOG.info("No need to remind wifi security");
                            // Battery info is judged by the last time that screen was entered; 0
                            // when never entered, which always qualifies.
                            SharedPreferences batteryInfoPrefs = getSharedPreferences("battery_info", Context.MODE_PRIVATE);
                            long lastBatteryInfoTime = batteryInfoPrefs == null ? 0 : batteryInfoPrefs.getLong("last_entered_battery_info_time", 0);
                            if (curTime <= lastBatteryInfoTime || curTime - lastBatteryInfoTime >= 48 * 60 * 60 * 1000) {
                                ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_BATTERY_INFO).showSafely(this, "ExitReminderDialogFragment");
                                didReminder = true;
                                shouldShowExitReminder = false;
                            } else {
                                LOG.info("No need to remind BatteryInfo");
                                // The last candidate, keyed on the last time the recent-apps
                                // screen was entered. If this one is also recent, no reminder
                                // shows and the press falls through to the double-press check.
                                SharedPreferences recentAppPrefs = getSharedPreferences("recent_app", Context.MODE_PRIVATE);
                                long lastRecentAppTime = recentAppPrefs == null ? 0 : recentAppPrefs.getLong("last_entered_time", 0);
                                if (curTime <= lastRecentAppTime || curTime - lastRecentAppTime >= 48 * 60 * 60 * 1000) {
                                    ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_RECENT_APPS).showSafely(this, "ExitReminderDialogFragment");
                                    didReminder = true;
                                    shouldShowExitReminder = false;
                                } else {
                                    LOG.info("No need to remind RecentApps");
                                }
                            }
                        } else {
                            // Reached when the wifi scan is older than 7 days and the last threat
                            // clean is older than 48 hours.
                            ExitReminderDialogFragment.newInstance(ExitReminderDialogFragment.EXIT_REMINDER_TYPE_WIFI_SECURITY).showSafely(this, "ExitReminderDialogFragment");
                            didReminder = true;
                            shouldShowExitReminder = false;
                        }
                    }
                }
            }
        }
        // Returning here keeps a reminder press from also counting toward the double-press exit.
        if (didReminder) {
            return;
        }
        // elapsedRealtime is used for the 3-second window because it keeps counting through deep
        // sleep and is unaffected by wall-clock changes.
        long now = SystemClock.elapsedRealtime(); // Time since boot
        // Example: toast shown at 100,000 ms and pressed again at 102,500 ms gives 2,500 <= 3,000,
        // so the activity finishes; at 104,000 ms the toast is shown again instead.
        if ((now - lastBackPressTime) <= 3 * 1000) {
            finish();
        } else {
            Toast.makeText(this, R.string.th_toast_press_again_to_exit, Toast.LENGTH_SHORT).show();
            // Restarts the 3-second window from this press.
            lastBackPressTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The whole routing and update-check block runs only on a fresh creation, not when the
     * activity is rebuilt from saved state. License setup and the closing background thread run on
     * every creation. Launch counting, the main-page analytics event and the retention report are
     * again limited to fresh creations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A null bundle means the activity was not restored after a configuration change or
        // process death.
        if (savedInstanceState == null) {
            boolean shouldJump = false;
            // External jumps
            Intent intent = getIntent();
            // The four checkers are tried in order and stop at the first that returns true.
            // Judging by their names and their use here, each handles a launch that came from its
            // own entry point.
            if (intent != null &&
                    (ExternalJumpChecker.shouldJump(this, intent) ||
                            NotificationJumpChecker.shouldJump(this, intent) ||
                            WidgetJumpChecker.shouldJump(this, intent) ||
                            ShortcutJumpChecker.shouldJump(this, intent))) {
                shouldJump = true;
            }
            if (!shouldJump) {
                // A plain open, one that no checker claimed, is logged as coming from the
                // launcher.
                Analytics.getInstance().logEvent("OTH_AppOpenTrack",
                        MapUtils.mapOf("from", "Launcher", "to", "MainActivity"));
            }
            // Go to upgrade page
            if (!shouldJump && !ProUserChecker.isProUser(this)) {
                // The sale page is considered only for users who are not pro, only when no
                // entry-point jump happened, and only when the remote flag is on; the default is
                // off.
                if (RemoteConfig.getInstance().getBoolean("app", "IsChristmasSaleEnabled", false)) {
                    Calendar calendar = Calendar.getInstance();
                    int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
                    SharedPreferences sharedPreferences = getSharedPreferences("main", Context.MODE_PRIVATE);
                    int year = sharedPreferences == null ? 0 : sharedPreferences.getInt("show_christmas_sale_year", 0);
                    // Compares today's day of the year (1 to 366) with the stored integer. When
                    // nothing is stored the value is 0, so any day passes.
                    if (dayOfYear > year) {
                        // Jump to Christmas sale page.
                        Intent saleIntent = new Intent(this, ChristmasSaleActivity.class);
                        saleIntent.putExtra("intent_key_jump_from_notification", false);
                        startActivity(saleIntent);
                        Analytics.getInstance().logEvent("enter_christmas_sale_from_main", null);
                        shouldJump = true;
                    }
                }
                if (!shouldJump && !ProUserChecker.isProUser(this)) {
                    // Open upgrade page at certain app open counts
                    SharedPreferences mainPrefs = getSharedPreferences("main", Context.MODE_PRIVATE);
                    // Counts opens for this upgrade prompt separately from launch_times. The
                    // counter only advances when the user is not pro and nothing earlier in this
                    // method jumped.
                    int whenAppOpenTimes = mainPrefs == null ? 0 : mainPrefs.getInt("open_upgrade_when_app_open_times", 0);
                    // The incremented count is saved before the check, but the check uses the
                    // value read before incrementing. A stored 3 therefore means this is the
                    // fourth counted open.
                    int nextAppOpenTimes = whenAppOpenTimes + 1;
                    SharedPreferences mainPrefsForEdit = getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = mainPrefsForEdit == null ? null : mainPrefsForEdit.edit();
                    if (edit != null) {
                        edit.putInt("open_upgrade_when_app_open_times", nextAppOpenTimes);
                        edit.apply();
                    }
                    // The upgrade page opens only when the pre-increment count is exactly 3, 10,
                    // 20, 30 or 50, so at most five times over the counter's life.
                    if (whenAppOpenTimes == 3 || whenAppOpenTimes == 10 || whenAppOpenTimes == 20 || whenAppOpenTimes == 30 || whenAppOpenTimes == 50) {
                        AppRalviLinActivity.launch(this, "AppOpen");
                        shouldJump = true;
                    }
                }
            }
            // Read before the increment near the end of onCreate, so the first fresh creation sees
            // 0. The rules below rotate on a 5-launch cycle: offset 0 for notifications, 1 for
            // battery optimization, 2 for the widget.
            int launchTimes = AppState.cacheManager.getInt(this, 0, "launch_times");
            if (!shouldJump) {
                NotificationManager systemService = (NotificationManager) getSystemService("notification");
                // Example: launches 0, 5 and 10 prompt for notification permission when it is off.
                // The dialog is not cancelable, so the user must use its buttons.
                if (launchTimes % 5 == 0 && !systemService.areNotificationsEnabled()) {
                    SuggestPostNotificationDialogFragment suggestPostNotificationDialogFragment = new SuggestPostNotificationDialogFragment();
                    suggestPostNotificationDialogFragment.setCancelable(false);
                    suggestPostNotificationDialogFragment.showSafely(this, "SuggestPostNotificationDialogFragment");
                    shouldJump = true;
                }
                // Offset 1 of the cycle (launches 1, 6, 11 and so on). It is also limited by a
                // shown counter below 5 and skipped once battery optimization is already ignored.
                if (!shouldJump && launchTimes >= 1 && ((launchTimes - 1) % 5) == 0) {
                    if (AppState.cacheManager.getInt(this, 0, "has_shown_ignore_battery_optimization_times") < 5 && !PermissionHelper.isIgnoringBatteryOptimizations(this)) {
                        SuggestIgnoreBatteryOptimizationDialogFragment suggestIgnoreBatteryOptimizationDialogFragment = new SuggestIgnoreBatteryOptimizationDialogFragment();
                        suggestIgnoreBatteryOptimizationDialogFragment.setCancelable(false);
                        suggestIgnoreBatteryOptimizationDialogFragment.showSafely(this, "SuggestIgnoreBatteryOptimizationDialogFragment");
                        shouldJump = true;
                    }
                }
                // Offset 2 of the cycle (launches 2, 7, 12 and so on). It is shown at most 3
                // times, and only while no instance of the storage usage widget is placed.
                if (!shouldJump && launchTimes >= 2 && ((launchTimes - 2) % 5) == 0) {
                    if (AppState.cacheManager.getInt(this, 0, "has_shown_add_widget_dialog_times") < 3 && AppWidgetManager.getInstance(this).getAppWidgetIds(new ComponentName(this, StorageUsageWidgetProvider.class)).length <= 0) {
                        SuggestAddWidgetDialogFragment suggestAddWidgetDialogFragment = new SuggestAddWidgetDialogFragment();
                        suggestAddWidgetDialogFragment.setCancelable(false);
                        suggestAddWidgetDialogFragment.showSafely(this, "SuggestAddWidgetDialogFragment");
                        shouldJump = true;
                    }
                }
                // From the fifth earlier launch on, this runs on any launch that no earlier rule
                // took, as long as the stored flag stays true (its default) and the user is not
                // pro.
                if (!shouldJump && launchTimes >= 5 && AppState.cacheManager.getBoolean(this, "should_show_suggest_remove_ads", true) && !ProUserChecker.isProUser(this)) {
                    Intent removeAdsIntent = new Intent(this, SuggestRemoveAdsActivity.class);
                    // Passing 0, 0 turns off the transition animation for the activity started
                    // next.
                    overridePendingTransition(0, 0);
                    startActivity(removeAdsIntent);
                    shouldJump = true;
                }
                // A one-time guide: the preference flag defaults to true and is set false as soon
                // as the notification-clean screen is opened here.
                if (!shouldJump && launchTimes >= 2) {
                    SharedPreferences notificationCleanPrefs = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                    if (notificationCleanPrefs == null ? true : notificationCleanPrefs.getBoolean("should_auto_guide_notification_clean", true)) {
                        // The guide opens when cleaning is not currently needed or the feature is
                        // not enabled. When cleaning is both needed and enabled, it waits for a
                        // later launch.
                        if (!NotificationCleanManager.getInstance(this).isNotificationCleanNeeded() || !NotificationCleanChecker.isNotificationCleanEnabled(this)) {
                            startActivity(new Intent(this, NotificationCleanMainActivity.class));
                            SharedPreferences notificationCleanPrefsForEdit = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                            SharedPreferences.Editor notificationCleanEdit = notificationCleanPrefsForEdit == null ? null : notificationCleanPrefsForEdit.edit();
                            if (notificationCleanEdit != null) {
                                notificationCleanEdit.putBoolean("should_auto_guide_notification_clean", false);
                                notificationCleanEdit.apply();
                            }
                            shouldJump = true;
                        }
                    }
                }
                // The app-lock prompt is tried at most once from here. The cache flag is set
                // whenever app lock was not yet inited, and the check is skipped once app lock has
                // been inited.
                if (!shouldJump && launchTimes >= 5 && !AppState.cacheManager.getBoolean(this, "has_shown_enable_prompt_for_applock", false)) {
                    SharedPreferences appLockPrefs = getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    boolean appLockInited = appLockPrefs == null ? false : appLockPrefs.getBoolean("inited", false);
                    if (!appLockInited) {
                        AppLockManager.getInstance(this);
                        // The instance is obtained first, presumably so the singleton exists
                        // before the static launch helper runs.
                        AppLockManager.checkLockAndLaunch(this);
                        AppState.cacheManager.putBoolean(this, "has_shown_enable_prompt_for_applock", true);
                        shouldJump = true;
                    }
                }
            }
            // The update check runs only when nothing else was opened, so the user sees at most
            // one screen or dialog per fresh launch.
            if (!shouldJump) {
                // Check for a new app version
                UpdateController controller = UpdateController.getInstance();
                if (!isFinishing()) {
                    // The update controller must have been configured before the main screen is
                    // created; otherwise this throws and creation fails.
                    if (controller.config == null) {
                        throw new IllegalStateException("Not inited");
                    }
                    Context applicationContext = getApplicationContext();
                    int versionCode = Delay.getVersionCode(((UpdateHost.Callback) controller.config).host.context);
                    UpdateController.LOGGER.info("Check new version. Current version: " + versionCode);
                    UpdateController.VersionInfo versionInfo;
                    // No update info is built until remote config reports ready; versionInfo stays
                    // null and the check is skipped for this launch.
                    if (RemoteConfig.getInstance().ready) {
                        versionInfo = new UpdateController.VersionInfo();
                        RemoteConfigValues values = RemoteConfig.getInstance().getConfigValues(new ConfigKey("com_AppUpdate"), null);
                        UpdateController.LOGGER.info("Update data: " + values);
                        if (values != null) {
                            versionInfo.versionCode = values.getLong("LatestVersionCode", 0L);
                            versionInfo.versionName = values.getString("LatestVersionName", null);
                            versionInfo.minAndroidVersionCode = values.getLong("LatestVersionMinAndroidVersionCode", 0L);
                            versionInfo.backKeyExitEnabled = values.getBoolean("BackKeyExitEnabled", false);
                            Locale locale = LocaleHelper.getLocale();
                            // Descriptions fall back from language plus country to language only
                            // to the base key. Example: for French in Canada it tries
                            // "LatestVersionDescription_fr_CA", then
                            // "LatestVersionDescription_fr", then "LatestVersionDescription".
                            if (locale != null && (versionInfo.descriptions = UpdateController.getTexts(values,
                                    "LatestVersionDescription_" + locale.getLanguage().toLowerCase() + "_"
                                            + locale.getCountry().toUpperCase())) == null) {
                                versionInfo.descriptions = UpdateController.getTexts(values,
                                        "LatestVersionDescription_" + locale.getLanguage().toLowerCase());
                            }
                            if (versionInfo.descriptions == null) {
                                versionInfo.descriptions = UpdateController.getTexts(values, "LatestVersionDescription");
                            }
                            // Trims each description line in place; a null or empty array is left
                            // as it is.
                            if (versionInfo.descriptions != null && versionInfo.descriptions.length > 0) {
                                for (int index = 0; index < versionInfo.descriptions.length; index++) {
                                    versionInfo.descriptions[index] = versionInfo.descriptions[index].trim();
                                }
                            }
                            String updateMode = values.getString("LatestVersionUpdateMode", null);
                            // Matching ignores case. Any value other than "InAppUpdate", including
                            // a missing one, gives mode 1, the same as "OpenUrl".
                            if ("OpenUrl".equalsIgnoreCase(updateMode)) {
                                versionInfo.updateMode = 1;
                            } else if ("InAppUpdate".equalsIgnoreCase(updateMode)) {
                                versionInfo.updateMode = 2;
                            } else {
                                versionInfo.updateMode = 1;
                            }
                            versionInfo.url = values.getString("LatestVersionOpenUrl", null);
                            // The raw value is read so it can be accepted in several forms.
                            Object minSkippableValue = values.source.getValue("LatestVersionMinSkippableVersionCode", values.root);
                            Integer minSkippableVersionCode;
                            if (minSkippableValue instanceof Integer) {
                                minSkippableVersionCode = (Integer) minSkippableValue;
                            } else if (minSkippableValue instanceof Number) {
                                minSkippableVersionCode = ((Number) minSkippableValue).intValue();
                            } else if (minSkippableValue instanceof String) {
                                try {
                                    // A string is parsed as a double and truncated. "105.9" gives
                                    // 105; an unparsable string gives null.
                                    minSkippableVersionCode = (int) Double.parseDouble((String) minSkippableValue);
                                } catch (NumberFormatException e) {
                                    minSkippableVersionCode = null;
                                }
                            } else {
                                minSkippableVersionCode = null;
                            }
                            // Null, meaning missing or unusable, becomes 0.
                            versionInfo.minSkippableVersionCode = minSkippableVersionCode != null ? minSkippableVersionCode.intValue() : 0;
                            versionInfo.unskippableMode = values.getString("LatestVersionUnskippableMode", "ShowNextTime");
                            versionInfo.imageUrl = values.getString("LatestVersionImageUrl", null);
                            versionInfo.frequencyMode = values.getString("LatestVersionFrequencyMode", "Daily");
                            versionInfo.updateByGpForeground = values.getBoolean("UpdateByGPForeground", false);
                            if (locale != null && (versionInfo.title = values.getString("LatestVersionTitle_"
                                    + locale.getLanguage().toLowerCase() + "_" + locale.getCountry().toUpperCase(),
                                    null)) == null) {
                                versionInfo.title = values.getString("LatestVersionTitle_" + locale.getLanguage().toLowerCase(), null);
                            }
                            if (versionInfo.title == null) {
                                versionInfo.title = values.getString("LatestVersionTitle", null);
                            }
                            // Logs an error when ForceUpdate is requested while the minimum
                            // skippable version code is not positive; the info is still used.
                            if ("ForceUpdate".equalsIgnoreCase(versionInfo.unskippableMode) && versionInfo.minSkippableVersionCode <= 0L) {
                                UpdateController.LOGGER.error("LatestVersionUnskippableMode ForceUpdate can not work without LatestVersionUnskippableMode",
                                        null);
                            }
                            UpdateController.LOGGER.info(versionInfo.toString());
                        } else {
                            versionInfo = null;
                        }
                    } else {
                        versionInfo = null;
                    }
                    if (versionInfo != null) {
                        // Devices on an API level below the configured minimum skip the update
                        // check.
                        if (android.os.Build.VERSION.SDK_INT < versionInfo.minAndroidVersionCode) {
                            UpdateController.LOGGER.info("Current support min android version code is " + versionInfo.minAndroidVersionCode
                                    + ", skip check update.");
                        } else {
                            // "Daily" limits the check to once per 24 hours (86,400,000 ms).
                            // "Launch" and any other or missing mode check on every qualifying
                            // launch.
                            if ("Daily".equalsIgnoreCase(versionInfo.frequencyMode)) {
                                long lastCheckTime = controller.cacheManager.getLong(-1L, applicationContext, "LastCheckTime");
                                long sinceLastCheck = System.currentTimeMillis() - lastCheckTime;
                                // It also checks when no time is stored (<= 0) or when the stored
                                // time is in the future (negative elapsed). Example: last check 25
                                // hours ago gives 90,000,000 > 86,400,000, so it runs.
                                if (lastCheckTime <= 0L || sinceLastCheck > 86400000L || sinceLastCheck < 0L) {
                                    controller.showUpdateIfNewer(this, applicationContext, versionCode, versionInfo);
                                    controller.cacheManager.putLong(System.currentTimeMillis(), applicationContext, "LastCheckTime");
                                }
                            } else if ("Launch".equalsIgnoreCase(versionInfo.frequencyMode)) {
                                controller.showUpdateIfNewer(this, applicationContext, versionCode, versionInfo);
                                controller.cacheManager.putLong(System.currentTimeMillis(), applicationContext, "LastCheckTime");
                            } else {
                                // Any frequency mode other than Daily or Launch behaves like
                                // Launch.
                                controller.showUpdateIfNewer(this, applicationContext, versionCode, versionInfo);
                                controller.cacheManager.putLong(System.currentTimeMillis(), applicationContext, "LastCheckTime");
                            }
                        }
                    }
                }
            }
        }

        // The component is kept in a field so onStop can unregister it from EventBus.
        ActivityComponent c = new ActivityComponent(this);
        this.licenseHelper = c;
        // Double-checked creation of the process-wide license controller. The second null test
        // inside the lock stops two threads from each creating one.
        if (LicenseManager.instance == null) {
            synchronized (LicenseManager.class) {
                if (LicenseManager.instance == null) {
                    LicenseManager.instance = new LicenseController(this);
                }
            }
        }
        // Every activity component shares the same controller instance.
        c.licenseController = LicenseManager.instance;
        c.licenseController.licenseChecker.init();

        ActivityComponent helper = this.licenseHelper;
        LicenseHelper.getInstance(helper.context);
        LicenseController licenseController = helper.licenseController;
        LicenseController.LOG.info("==> checkLicenseIfNeeded");
        // Records the current wall-clock time under "RefreshLicenseTimestamp" in the repository's
        // config store before the background work starts.
        long refreshTimestamp = System.currentTimeMillis();
        LicenseManager repository = licenseController.repository;
        Context repositoryContext = repository.context;
        repository.config.putLong(refreshTimestamp, repositoryContext, "RefreshLicenseTimestamp");
        // Starts the work on a new thread so the UI thread is not blocked during creation.
        new Thread(new androidx.appcompat.widget.j_2(licenseController, 10)).start();

        // Launch counting and reporting happen only on fresh creations, after all launch-count
        // rules above have used the old value.
        if (savedInstanceState == null) {
            CacheManager cacheManager = AppState.cacheManager;
            // Read, add one and write back; launch_times starts from 0 when missing.
            cacheManager.putInt(this, cacheManager.getInt(this, 0, "launch_times") + 1, "launch_times");
            NotificationManager systemService = (NotificationManager) getSystemService("notification");
            HashMap params = new HashMap<>();
            ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext()
                    .getSystemService("connectivity");
            NetworkInfo networkInfo;
            boolean useVpn;
            // The VPN network's connected state is reported as use_vpn. If there is no
            // connectivity service or no VPN network, false is reported.
            if (connectivityManager != null && (networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)) != null
                    && networkInfo.isConnected()) {
                // True only when the connectivity service exists, reports a VPN-type network, and
                // that network is connected.
                useVpn = true;
            } else {
                useVpn = false;
            }
            params.put("use_vpn", useVpn);
            params.put("notification_permission", systemService.areNotificationsEnabled());
            // Usage access is reported as granted only when the helper returns status 1.
            params.put("usage_access_permission", PermissionHelper.getUsageAccessStatus(this) == 1);
            params.put("sim_region", DeviceUtils.getSimRegion(this));
            Analytics.getInstance().logEvent("enter_main_page", params);

            // Report retention event
            boolean needReport = cacheManager.getBoolean(this, "need_report_retention_day_1", true);
            // The day-1 retention event is reported at most once. The flag is also cleared without
            // reporting once more than 48 hours have passed since first launch.
            if (needReport) {
                long sinceFirstLaunch = System.currentTimeMillis() - AppState.getFirstLaunchTime(this);
                // 2 * 24 * 60 * 60 * 1000 = 172,800,000 ms.
                if (sinceFirstLaunch > 2 * 24 * 60 * 60 * 1000) {
                    cacheManager.putBoolean(this, "need_report_retention_day_1", false);
                } else {
                    long firstLaunchTime = AppState.getFirstLaunchTime(this);
                    long now = System.currentTimeMillis();
                    // The condition reduces to: at least 8 hours (28,800,000 ms) since first
                    // launch. When under 8 hours, the ternary compares the first launch time with
                    // itself, which is false.
                    if ((now - firstLaunchTime >= 8 * 60 * 60 * 1000 ? now : firstLaunchTime) > firstLaunchTime) {
                        Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                        // Fixes the year, month and day of a reference point while keeping the
                        // current time of day. Both timestamps are then turned into whole-day
                        // indexes from that point.
                        calendar.set(2021, Calendar.FEBRUARY, 1);
                        long timeInMillis = calendar.getTimeInMillis();
                        // Example: first launch 100.6 days after the reference point gives index
                        // 100; now at 101.3 days gives index 101, a difference of 1, so it
                        // reports. At 102.1 days the difference is 2 and nothing is sent, and the
                        // flag then waits for the 48-hour cutoff.
                        boolean isNextDay = (now - timeInMillis) / 86400000 - ((firstLaunchTime - timeInMillis) / 86400000) == 1;
                        if (isNextDay) {
                            Analytics.getInstance().logEvent("retention_day_1", null);
                            cacheManager.putBoolean(this, "need_report_retention_day_1", false);
                        }
                    }
                }
            }
        }

        // Starts more work on a separate thread on every creation, including restored ones.
        new Thread(new i0_2(this, 13)).start();

    }

    /**
     * Runs the EventBus unregister before the superclass stop handling.
     */
    @Override
    public final void onStop() {
        ActivityComponent licenseHelper = this.licenseHelper;
        EventBus.getDefault().unregister(licenseHelper);
        super.onStop();
    }

    /**
     * Only logs the outcome of the two permission screens, by re-checking the current permission
     * state rather than using resultCode. Request code 257 is battery optimization and 258 is
     * notifications.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        String str;
        // For 257 the superclass is not called; the result is only logged.
        if (requestCode == 257) {
            boolean ignoringBatteryOptimizations = PermissionHelper.isIgnoringBatteryOptimizations(this);
            Analytics analytics = Analytics.getInstance();
            HashMap params = new HashMap<>();
            params.put("result", ignoringBatteryOptimizations ? "success" : "failed");
            params.put("from", "MainUI");
            analytics.logEvent("PER_IgnoreBattery", params);
        } else {
            // 258 returns right after logging, so it never reaches the superclass either.
            if (requestCode == 258) {
                boolean notificationsEnabled = ((NotificationManager) getSystemService("notification")).areNotificationsEnabled();
                Analytics analytics = Analytics.getInstance();
                str = notificationsEnabled ? "success" : "failed";
                HashMap params = new HashMap<>();
                params.put("result", str);
                params.put("from", "MainUI");
                analytics.logEvent("PER_PostNotification", params);
                return;
            }
            // Every other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Dismisses the tip indicator before the activity is torn down; onResume makes the same call.
     */
    @Override
    public final void onDestroy() {
        ActivityTracker.dismissTipIndicator(this);

        super.onDestroy();
    }

    /**
     * A relaunch into the existing activity runs the same four entry-point checks as onCreate and
     * logs a launcher open when none of them applies. It does not repeat any of the launch-count
     * prompts.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // One of several cases passed
        boolean toJump = ExternalJumpChecker.shouldJump(this, intent) ||
                NotificationJumpChecker.shouldJump(this, intent) ||
                WidgetJumpChecker.shouldJump(this, intent) ||
                ShortcutJumpChecker.shouldJump(this, intent);

        // Logs the combined result of the four checks.
        LOG.info("==> onNewIntent, toJump: " + toJump);
        if (!toJump) {
            Analytics.getInstance().logEvent("OTH_AppOpenTrack",
                    MapUtils.mapOf("from", "Launcher", "to", "MainActivity"));
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityTracker.dismissTipIndicator(this);
    }

    /**
     * Stores the static exit-reminder flag under "FIRST_TIME_SHOW_EXIT_REMINDER" before the
     * superclass saves its own state.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState, @NonNull PersistableBundle outPersistentState) {
        outState.putBoolean("FIRST_TIME_SHOW_EXIT_REMINDER", shouldShowExitReminder);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * A non-cancelable dialog, opened from onCreate, that suggests ignoring battery optimization.
     * Each start counts toward the cap of 5 checked in onCreate.
     */
    public static class SuggestIgnoreBatteryOptimizationDialogFragment extends ThinkDialogFragment<app.main.MainActivity2> {

        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            // Button handling goes through listener classes with short names, each given this
            // fragment and an integer code.
            final View root = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);
            root.findViewById(R.id.btn_enable).setOnClickListener(new h0_2(this, 17));
            root.findViewById(R.id.iv_close).setOnClickListener(new app.ui.sticky.ClickDispatcher(this, 16));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(root)
                    .create();
        }

        /**
         * The count is bumped in onStart, so it runs each time the dialog becomes visible, not
         * only the first time.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                // The width is the screen width less 30dp on each side. Example: if 30dp converts
                // to 90px, a 1080px screen gives a 900px dialog; the height wraps its content.
                int margin = DensityUtils.dpToPx(30.0f);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(DeviceUtils.getScreenSize(getContext()).x - (margin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Context context = getContext();
            CacheManager cacheManager = AppState.cacheManager;
            // Reads the count through the app cache manager and writes count + 1 into the "main"
            // preference file.
            int shownTimes = cacheManager.getInt(getContext(), 0, "has_shown_ignore_battery_optimization_times") + 1;
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (edit != null) {
                edit.putInt("has_shown_ignore_battery_optimization_times", shownTimes);
                edit.apply();
            }
        }
    }

    /**
     * A non-cancelable dialog that suggests adding the storage widget. Its shown count feeds the
     * cap of 3 checked in onCreate.
     */
    public static class SuggestAddWidgetDialogFragment extends ThinkDialogFragment<app.main.MainActivity2> {

        @Override
        @NonNull
        public final android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final View root = View.inflate(getContext(), R.layout.dialog_suggest_add_widget, null);
            root.findViewById(R.id.btn_try).setOnClickListener(new ViewClickListener(this, 16));
            root.findViewById(R.id.iv_close).setOnClickListener(new com.facebook.login.d_2(this, 17));

            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(root)
                    .create();
        }

        /**
         * Same window sizing as the other suggestion dialogs, then counts this showing.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window dialogWindow = getDialog().getWindow();

                int margin = DensityUtils.dpToPx(30);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setLayout(DeviceUtils.getScreenSize(getContext()).x - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            Context context = getContext();
            CacheManager cacheManager = AppState.cacheManager;
            // Reads the current count, defaulting to 0, adds one, and stores it in the "main"
            // preference file.
            int shownTimes = cacheManager.getInt(getContext(), 0, "has_shown_add_widget_dialog_times") + 1;
            SharedPreferences sharedPreferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putInt("has_shown_add_widget_dialog_times", shownTimes);
                editor.apply();
            }
        }
    }

    /**
     * A non-cancelable dialog that suggests allowing notifications. It keeps no shown count, so
     * onCreate's every-fifth-launch rule is its only limit.
     */
    public static class SuggestPostNotificationDialogFragment extends ThinkDialogFragment<app.main.MainActivity2> {

        @Override
        @NonNull
        public final android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            final View root = View.inflate(getContext(), R.layout.dialog_suggest_post_notification, null);
            root.findViewById(R.id.btn_try).setOnClickListener(new DialogActionListener(this, 20));
            root.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, 13));

            // Built with the fragment base class's builder, with the title hidden and the inflated
            // view as its content.
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.titleVisibility = View.GONE;
            builder.customView = root;
            return builder.create();
        }

        /**
         * Applies the transparent background and the 30dp side margins, with no counter.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window window = getDialog().getWindow();
                int margin = DensityUtils.dpToPx(30.0f);
                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setLayout(DeviceUtils.getScreenSize(getContext()).x - (margin * 2), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * The exit reminder chosen in onBackPressed. The type passed to newInstance picks its
     * analytics event, title, image and description. Showing it records the show time and clears a
     * "main" preference flag.
     */
    public static class ExitReminderDialogFragment extends ThinkDialogFragment<MainActivity2> {

        /**
         * Reminder type codes passed through the fragment arguments; the values are not
         * contiguous.
         */
        public static final int EXIT_REMINDER_TYPE_JUNK_CLEAN = 3;
        public static final int EXIT_REMINDER_TYPE_ANTIVIRUS = 4;
        public static final int EXIT_REMINDER_TYPE_WIFI_SECURITY = 6;
        public static final int EXIT_REMINDER_TYPE_NETWORK_TRAFFIC = 7;
        public static final int EXIT_REMINDER_TYPE_BATTERY_INFO = 9;
        public static final int EXIT_REMINDER_TYPE_RECENT_APPS = 10;
        // Read by the exit listeners; no reminder type is picked by default.
        public static final int defaultType = 0;

        public com.adtiny.core.AdsManager.NativeAdPresenter adHandle;

        /**
         * The type goes into the arguments, so it survives when the fragment is recreated. The
         * dialog cannot be dismissed by back or outside touch.
         */
        public static ExitReminderDialogFragment newInstance(int exitReminderType) {
            ExitReminderDialogFragment exitReminderDialogFragment = new ExitReminderDialogFragment();
            Bundle args = new Bundle();
            args.putInt("exit_reminder_type", exitReminderType);
            exitReminderDialogFragment.setCancelable(false);
            exitReminderDialogFragment.setArguments(args);
            return exitReminderDialogFragment;
        }

        /**
         * Calls destroy on the ad handle and drops it before the fragment is destroyed.
         */
        @Override
        public final void onDestroy() {
            if (adHandle != null) {
                adHandle.destroy();
                adHandle = null;
            }
            super.onDestroy();
        }

        /**
         * Looks up the type, fills the shared layout for that type, stores the show bookkeeping,
         * and wires the close, try-now and exit buttons plus a key listener.
         */
        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_exit_reminder, null);
            int position;
            String title;
            int imageRes;
            int description;

            LinearLayout nativeAdContainer = view.findViewById(R.id.ll_ad_container);

            // The returned handle is kept so onDestroy can call destroy on it.
            adHandle = com.adtiny.core.d_2.b().e(
                    new c0_2(ExitReminderDialogFragment.this, nativeAdContainer));

            // getArguments must be non-null here, which holds when the fragment was created
            // through newInstance.
            position = getArguments().getInt("exit_reminder_type");
            if (position == EXIT_REMINDER_TYPE_JUNK_CLEAN) {
                Analytics.getInstance().logEvent("show_exit_reminder_junk_clean", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_junk_clean));
                imageRes = R.drawable.img_vector_exit_dialog_junk_clean;
                description = R.string.dialog_msg_app_exit_reminder_junk_clean;
            } else if (position == EXIT_REMINDER_TYPE_ANTIVIRUS) {
                Analytics.getInstance().logEvent("show_exit_reminder_antivirus", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_antivirus));
                imageRes = R.drawable.img_vector_exit_dialog_antivirus;
                description = R.string.dialog_msg_app_exit_reminder_antivirus;
            } else if (position == EXIT_REMINDER_TYPE_NETWORK_TRAFFIC) {
                Analytics.getInstance().logEvent("show_exit_reminder_network_traffic", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_network_traffic));
                imageRes = R.drawable.img_vector_exit_dialog_network_traffic;
                description = R.string.dialog_msg_app_exit_reminder_network_traffic;
            } else if (position == EXIT_REMINDER_TYPE_WIFI_SECURITY) {
                Analytics.getInstance().logEvent("show_exit_reminder_wifi_security", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_wifi_security));
                imageRes = R.drawable.img_vector_exit_dialog_wifi_security;
                description = R.string.dialog_msg_app_exit_reminder_wifi_security;
            } else if (position == EXIT_REMINDER_TYPE_BATTERY_INFO) {
                Analytics.getInstance().logEvent("show_exit_reminder_battery_info", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_battery_info));
                imageRes = R.drawable.img_vector_exit_dialog_battery_info;
                description = R.string.dialog_msg_app_exit_reminder_battery_info;
            } else if (position != EXIT_REMINDER_TYPE_RECENT_APPS) {
                title = null;
                imageRes = 0;
                description = 0;
            } else {
                Analytics.getInstance().logEvent("show_exit_reminder_recent_apps", null);

                title = getString(R.string.dialog_title_app_exit_reminder, getString(R.string.title_recent_apps));
                imageRes = R.drawable.img_vector_exit_dialog_recent_apps;
                description = R.string.desc_recent_apps;
            }
            // Sets "should_care_time_to_show_exit_reminder" to false in the "main" preferences.
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferencesEdit = sharedPreferences == null ? null : sharedPreferences.edit();
            if (sharedPreferencesEdit != null) {
                sharedPreferencesEdit.putBoolean("should_care_time_to_show_exit_reminder", false);
                sharedPreferencesEdit.apply();
            }

            // Records the wall-clock time of this showing as "last_time_show_exit_reminder".
            Context activity = getActivity();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences showTimePrefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            SharedPreferences.Editor showTimeEdit = showTimePrefs == null ? null : showTimePrefs.edit();
            if (showTimeEdit != null) {
                showTimeEdit.putLong("last_time_show_exit_reminder", currentTimeMillis);
                showTimeEdit.apply();
            }

            ((ImageView) view.findViewById(R.id.iv_image)).setImageResource(imageRes);
            final TextView tvExit = view.findViewById(R.id.btn_exit);
            final TextView tryNowButton = view.findViewById(R.id.btn_try_now);
            final TextView textTitle = view.findViewById(R.id.tv_warning);
            final View image = view.findViewById(R.id.iv_close);

            // Sets the per-type title and description text.
            textTitle.setText(title);
            ((TextView) view.findViewById(R.id.tv_warning_details)).setText(getString(description));
            image.setOnClickListener(new DialogActionListener(this, 19));
            // The try-now and exit listeners receive the reminder type, so they can act on the
            // feature that was advertised.
            tryNowButton.setOnClickListener(new TryNowClickListener(this, position, 1));
            tvExit.setOnClickListener(new ExitClickListener(this, position));
            Dialog dialogCreate = new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent)
                    .setView(view)
                    .create();
            // The key listener gets the inflated view; the dialog is non-cancelable, so back
            // presses reach that listener.
            dialogCreate.setOnKeyListener(new ExitKeyListener(this, view));
            return dialogCreate;
        }

        /**
         * Gives the dialog a transparent background and 30dp side margins, like the suggestion
         * dialogs.
         */
        @Override
        public final void onStart() {
            super.onStart();
            if (getContext() != null && getDialog() != null) {
                Window dialogWindow = getDialog().getWindow();

                int margin = DensityUtils.dpToPx(30);
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setLayout(DeviceUtils.getScreenSize(getContext()).x - margin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
