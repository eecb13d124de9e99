package com.welvelix.common.appupdate;

import android.app.Activity;

import market.MarketHelper;

/**
 * When the store offers no in-app update, the app's store page is opened instead.
 */
public final class UpdateCheckCallback {
    public final Activity activity;

    public UpdateCheckCallback(Activity activity) {
        this.activity = activity;
    }

    public void onUpdateNotAvailable() {
        if (!activity.isFinishing()) {
            MarketHelper.openAppPage(activity, activity.getPackageName());
        }
    }
}
