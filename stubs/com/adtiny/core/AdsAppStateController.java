// Stand-in for AdTiny 1.2.0 (com.adtiny.core): whether the app is in the foreground, which ads
// are loaded only in: while an activity is resumed (held for ad loads).
package com.adtiny.core;

import adcore.ActivityHolder;

public final class AdsAppStateController {
    private AdsAppStateController() {
    }

    public static boolean isForeground() {
        return ActivityHolder.getInstance().activity != null;
    }
}
