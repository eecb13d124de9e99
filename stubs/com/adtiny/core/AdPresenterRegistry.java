// Stand-in for AdTiny 1.2.0 (com.adtiny.core): the native-ad presenters in use, until each is
// destroyed.
package com.adtiny.core;

import java.util.ArrayList;

public final class AdPresenterRegistry {
    private static final AdPresenterRegistry instance = new AdPresenterRegistry();

    public final ArrayList<AdsManager.NativeAdPresenter> presenters = new ArrayList<>();

    public static AdPresenterRegistry getInstance() {
        return instance;
    }
}
