package com.applovin.exoplayer2.a;

import android.view.View;
import android.widget.LinearLayout;

import adcallback.DefaultNativeAdCallback;

import adlayout.NativeAdLayouts;

import app.main.MainActivity2;

import com.adtiny.core.AdsManager;

/**
 * The app's native-ad callback for the exit reminder (not the player's): when the ad has loaded,
 * it is shown in the reminder's ad container.
 */
public final class c0_2 implements AdsManager.NativeAdCallback {
    public final MainActivity2.ExitReminderDialogFragment fragment;
    public final LinearLayout adContainer;

    public c0_2(MainActivity2.ExitReminderDialogFragment fragment, LinearLayout adContainer) {
        this.fragment = fragment;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded() {
        // Nothing is shown once the reminder is gone or its ad was released.
        if (fragment.getActivity() == null || fragment.adHandle == null) {
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        fragment.adHandle.showAd(adContainer, NativeAdLayouts.defaultLayout(), "N_ExitReminder", new DefaultNativeAdCallback());
    }
}
