package com.welvelix.common.appupdate;

import android.app.Activity;

import playupdate.AppUpdateInfo;

import tasks.OnSuccessListener;

/**
 * Hears whether the store has an update: it starts the store's update flow (immediate when the
 * update is forced, flexible otherwise), else tells the helper's callback that none is available.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateHelper helper;
    public final boolean forceUpdate;

    public UpdateInfoListener(InAppUpdateHelper helper, boolean forceUpdate) {
        this.helper = helper;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        Activity activity = helper.activityRef == null ? null : helper.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            InAppUpdateHelper.LOGGER.error("Activity is gone, no in-app update", null);
            return;
        }
        if (info.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE) {
            // 1 is an immediate update, 0 a flexible one.
            helper.appUpdateManager.startUpdateFlowForResult(info, forceUpdate ? 1 : 0, activity,
                    InAppUpdateHelper.REQUEST_CODE_IN_APP_UPDATE);
        } else {
            InAppUpdateHelper.LOGGER.info("No in-app update available");
            helper.callback.onUpdateNotAvailable();
        }
    }
}
