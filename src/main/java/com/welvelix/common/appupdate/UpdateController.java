package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONArray;

import common.CacheManager;
import common.Logger;

import remoteconfig.RemoteConfigValues;

/**
 * The app-update check: set up once with the app (config), it compares the latest version that
 * remote config names with the installed one and offers the update in an UpdateDialogFragment,
 * unless the user skipped that version.
 */
public final class UpdateController {
    public static final Logger LOGGER = Logger.create(UpdateController.class);
    public static volatile UpdateController instance;

    /** The update.UpdateHost.Callback this controller was set up with; null until init. */
    public Object config;
    public final CacheManager cacheManager = new CacheManager("app_update");

    public static UpdateController getInstance() {
        if (instance == null) {
            synchronized (UpdateController.class) {
                if (instance == null) {
                    instance = new UpdateController();
                }
            }
        }
        return instance;
    }

    public final void init(Object config) {
        this.config = config;
    }

    /**
     * The texts stored under the key: a JSON array of lines, or one line; null when absent.
     */
    public static String[] getTexts(RemoteConfigValues values, String key) {
        Object value = values.source.getValue(key, values.root);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            String[] texts = new String[array.length()];
            for (int index = 0; index < array.length(); index++) {
                texts[index] = array.optString(index);
            }
            return texts;
        }
        if (value instanceof String) {
            return new String[]{(String) value};
        }
        return null;
    }

    /**
     * A version may be skipped when the installed one is at least its minimum skippable version.
     */
    public final boolean isSkippable(VersionInfo info) {
        return installedVersionCode() >= info.minSkippableVersionCode;
    }

    public static void resetUpdateInfo(Context context, CacheManager cacheManager) {
        cacheManager.remove(context, "LastCheckTime");
    }

    /**
     * Offers the update when the latest version is newer than the installed one and the user did
     * not skip it.
     */
    public final void showUpdateIfNewer(Activity activity, Context context, int versionCode, VersionInfo info) {
        if (info.versionCode <= versionCode) {
            LOGGER.info("No new version. Latest version: " + info.versionCode);
            return;
        }
        boolean skippable = isSkippable(info);
        if (skippable && cacheManager.getLong(0L, context, "SkippedLatestVersionCode") == info.versionCode) {
            LOGGER.info("Version " + info.versionCode + " was skipped by the user");
            return;
        }
        info.forceUpdate = !skippable && "ForceUpdate".equalsIgnoreCase(info.unskippableMode);
        if (activity instanceof FragmentActivity) {
            UpdateDialogFragment.newInstance(info).showSafely((FragmentActivity) activity, "UpdateDialogFragment");
        }
    }

    private int installedVersionCode() {
        return config == null ? 0 : helpers.Delay.getVersionCode(((update.UpdateHost.Callback) config).host.context);
    }

    /**
     * The latest version as remote config describes it. Each field is named after the config key
     * that fills it.
     */
    public static final class VersionInfo implements java.io.Serializable {
        public long versionCode;
        /** Version name. */
        public String versionName;
        /** Description lines. */
        public String[] descriptions;
        /** 1 open the url or store page, 2 in-app update. */
        public int updateMode;
        /** The minimum installed version that may skip this one. */
        public int minSkippableVersionCode;
        public String url;
        /** Title. */
        public String title;
        /** Unskippable mode: "ShowNextTime" or "ForceUpdate". */
        public String unskippableMode;
        /** Image url. */
        public String imageUrl;
        /** Frequency mode: "Daily" or "Launch". */
        public String frequencyMode;
        /** Minimum Android version (API level). */
        public long minAndroidVersionCode;
        /** Whether Back may leave the app from the update dialog. */
        public boolean backKeyExitEnabled;
        /** Whether the in-app update runs in the foreground. */
        public boolean updateByGpForeground;
        public boolean forceUpdate;

        @Override
        public String toString() {
            return "VersionInfo{versionCode=" + versionCode + ", versionName=" + versionName + ", updateMode=" + updateMode
                    + ", minSkippableVersionCode=" + minSkippableVersionCode + ", url=" + url + ", unskippableMode=" + unskippableMode
                    + ", frequencyMode=" + frequencyMode + ", minAndroidVersionCode=" + minAndroidVersionCode + "}";
        }
    }
}
