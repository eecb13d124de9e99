package com.welvelix.common.appupdate;

import android.app.Activity;

import java.lang.ref.WeakReference;

import common.Logger;

import playupdate.AppUpdateManager;

/**
 * Runs the app store's in-app update for the update dialog's "Update" in in-app mode. The activity
 * is held weakly, so a pending check does not keep it alive.
 */
public final class InAppUpdateHelper {
    public static final Logger LOGGER = Logger.create(InAppUpdateHelper.class);
    public static final int REQUEST_CODE_IN_APP_UPDATE = 1001;
    public static volatile InAppUpdateHelper instance;

    public WeakReference<Activity> activityRef;
    public UpdateCheckCallback callback;
    public AppUpdateManager appUpdateManager;
}
