package com.applovin.exoplayer2.runnables;

import android.app.AppOpsManager;

/**
 * Stand-in for an API outline that the code calls under an ExoPlayer name: the usage-access
 * app-op mode through AppOpsManager.unsafeCheckOpNoThrow (API 29+).
 */
public final class g0_2 {
    private g0_2() {
    }

    public static int a(AppOpsManager appOpsManager, int uid, String packageName) {
        return appOpsManager.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, uid, packageName);
    }
}
