package me;

import android.view.View;
import android.view.ViewGroup;

import com.adtiny.core.AdsManager;

import app.me.MeFragment;

/**
 * Show callback of the Me tab's native ad: the container, made visible for the ad, is hidden
 * again when the ad fails to show.
 */
public final class AdContainerCallback implements AdsManager.ShowCallback {
    public final MeFragment fragment;
    public final ViewGroup container;

    public AdContainerCallback(MeFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    @Override
    public final void onAdFailedToShow() {
        MeFragment.LOG.info("Fail to show native ad in Me tab");
        container.setVisibility(View.GONE);
    }

    @Override
    public final void onAdShowed() {
    }
}
