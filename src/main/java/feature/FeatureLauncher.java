package feature;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.lock.AppLockManager;

import common.Logger;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.oblebex.ui.activity.WebBrowserActivity;
import ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

/**
 * Opens a feature by the key that the Home and Toolkit tiles and the jump_feature intents use.
 * Returns whether the key named a feature and it was opened.
 */
public final class FeatureLauncher {
    public static final Logger LOG = Logger.create(FeatureLauncher.class);

    private FeatureLauncher() {
    }

    public static boolean launch(Activity activity, String featureKey, Bundle extras) {
        if (activity == null || featureKey == null) {
            return false;
        }
        Class<? extends Activity> target;
        switch (featureKey) {
            case "junk_clean":
                target = PrepareScanJunkActivity.class;
                break;
            case "big_files":
                target = ScanElviFenActivity.class;
                break;
            case "antivirus":
                target = PrepareScanVirusActivity.class;
                break;
            case "secure_browser":
                target = WebBrowserActivity.class;
                break;
            case "app_manager":
                target = AppManagerActivity.class;
                break;
            case "network_traffic":
                target = NetworkTrafficMainActivity.class;
                break;
            case "battery_info":
                target = BatteryInfoMainActivity.class;
                break;
            case "game_assistant":
                target = GameAssistantMainActivity.class;
                break;
            case "app_diary":
                target = AppDiaryActivity.class;
                break;
            case "device_status":
                target = DeviceStatusActivity.class;
                break;
            case "notification_cleaner":
                target = NotificationCleanMainActivity.class;
                break;
            case "recent_apps":
                target = RecentAppMainActivity.class;
                break;
            case "network_speed_test":
                target = PrepareNetworkSpeedTestActivity.class;
                break;
            case "wifi_security":
                target = WifiSecurityMainActivity.class;
                break;
            case "permission_manager":
                target = PermissionManagerMainActivity.class;
                break;
            case "similar_photos":
                target = SimilarPhotoMainActivity.class;
                break;
            case "whatsapp_cleaner":
                target = WhatsAppCleanerMainActivity.class;
                break;
            case "duplicate_files_cleaner":
                target = DuplicateFilesMainActivity.class;
                break;
            case "empty_folder_cleaner":
                target = EmptyFolderMainActivity.class;
                break;
            case "screenshot_clean":
                target = ScreenshotMainActivity.class;
                break;
            case "clipboard_manager":
                target = ClipboardManagerActivity.class;
                break;
            case "news":
                target = NewsActivity.class;
                break;
            case "app_lock":
                // App lock decides between its setup, its lock screen and its main screen.
                AppLockManager.checkLockAndLaunch(activity);
                return true;
            default:
                LOG.warn("Unknown feature: " + featureKey);
                return false;
        }
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        return true;
    }
}
