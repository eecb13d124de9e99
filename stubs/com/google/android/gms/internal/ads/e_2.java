package com.google.android.gms.internal.ads;

import android.app.AppOpsManager;

/**
 * Stand-in for an API outline that the code calls under a play-services-ads name: the overlay
 * permission's app-op mode through AppOpsManager.unsafeCheckOpNoThrow (API 29+).
 */
public final class e_2 {
    private e_2() {
    }

    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow("android:system_alert_window", uid, packageName);
    }
}
