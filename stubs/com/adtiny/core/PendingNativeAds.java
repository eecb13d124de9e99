// Stand-in for AdTiny 1.2.0 (com.adtiny.core): native-ad requests waiting for a loaded ad; the
// newest is served first.
package com.adtiny.core;

import java.util.Stack;

public final class PendingNativeAds {
    private static final PendingNativeAds instance = new PendingNativeAds();

    public final Stack<AdsManager.NativeAdPresenter> pendingAds = new Stack<>();

    public static PendingNativeAds getInstance() {
        return instance;
    }
}
