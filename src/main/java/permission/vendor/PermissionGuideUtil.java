package permission.vendor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import common.Logger;

import utils.DeviceUtils;

/**
 * Huawei (EMUI) keeps background running and auto start on its own phone manager screens; the
 * right one depends on the EMUI version.
 */
public final class PermissionGuideUtil {
    public static final Logger logger = Logger.create(PermissionGuideUtil.class);

    /** EMUI version, such as 8.0 for "EmotionUI_8.0.0"; 0 when it can't be read. */
    public final float osVersion;

    public PermissionGuideUtil() {
        osVersion = parseEmuiVersion(DeviceUtils.getSystemProperty("ro.build.version.emui"));
    }

    public static float parseEmuiVersion(String property) {
        // Keep "major.minor" of the first number, so "EmotionUI_8.0.0" gives 8.0
        String version = property == null ? "" : property.replaceAll("^[^0-9]*", "");
        if (version.isEmpty()) {
            return 0f;
        }
        String[] parts = version.split("\\.");
        try {
            return Float.parseFloat(parts.length > 1 ? parts[0] + "." + parts[1] : parts[0]);
        } catch (NumberFormatException e) {
            logger.error("Unknown EMUI version: " + property, e);
            return 0f;
        }
    }

    /**
     * Opens protected apps below EMUI 5.0 and the app launch manager from 5.0 on; the app's own
     * settings page when neither screen exists.
     */
    public void openPermissionSettings(Activity activity) {
        Intent intent = new Intent();
        if (osVersion < 5.0f) {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity"));
        } else {
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            logger.error("Open Huawei phone manager failed", e);
            Intent settings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            settings.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(settings);
        }
    }
}
