/*
 * Shows an already loaded Google native ad inside a caller-supplied container, filling a layout
 * whose view ids come from a NativeAdLayout. showAd first asks the ad manager's policy whether a
 * native ad may be shown for the given key, then needs the base class's ad field to hold a
 * NativeAd; if either check fails it only reports failure to the optional callback. On success it
 * registers a kind 0 paid-event listener so that revenue is reported with this presenter's config,
 * builds and binds a NativeAdView, replaces the container's children, and then notifies the
 * callback and each config listener. destroy releases the ad and unregisters the presenter.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.adtiny.core.AdsConfig;
import com.adtiny.core.AdsManager;
import com.adtiny.core.AdPresenterRegistry;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Iterator;

import adcore.AdType;
import adcore.NativeAdLayout;
import common.Logger;

public final class AdmobNativeAdPresenter extends AdsManager.NativeAdPresenter<NativeAd, Void, Void> {
    public static final Logger LOG = new Logger("AdmobNativeAdPresenter");
    public final AdsConfig adConfig;
    public final AdsManager adManager;

    public AdmobNativeAdPresenter(AdsConfig config) {
        this.adConfig = config;
        this.adManager = AdsManager.getInstance();
    }

    @Override
    public final void showAd(@NonNull ViewGroup viewGroup, @NonNull NativeAdLayout nativeAdLayout, @NonNull String str, AdsManager.ShowCallback showCallback) {
        if (!this.adManager.adPolicy.shouldShow(AdType.Native, str)) {
            LOG.info("Skip showAd, should not show");
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
                return;
            }
            return;
        }
        // The base class keeps the loaded ad in an untyped field; null means nothing is loaded, so
        // the container is left untouched.
        NativeAd nativeAd = (NativeAd) this.ad;
        if (nativeAd == null) {
            LOG.error("Native Ad is not ready, fail to show", null);
            if (showCallback != null) {
                showCallback.onAdFailedToShow();
                return;
            }
            return;
        }
        nativeAd.setOnPaidEventListener(new AdPaidEventListener(0, str, this, viewGroup, nativeAd));
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());
        // Because a root is passed, the layout is attached to the NativeAdView and inflate returns
        // that NativeAdView, so each findViewById below searches the inflated layout.
        View inflate = from.inflate(nativeAdLayout.layoutId, nativeAdView);
        MediaView mediaView = new MediaView(viewGroup.getContext());
        ((ViewGroup) inflate.findViewById(nativeAdLayout.mediaContainerId)).addView(mediaView);
        nativeAdView.setMediaView(mediaView);
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            ImageView imageView = (ImageView) inflate.findViewById(nativeAdLayout.iconViewId);
            imageView.setImageDrawable(icon.getDrawable());
            nativeAdView.setIconView(imageView);
        }
        TextView headlineText = (TextView) inflate.findViewById(nativeAdLayout.titleViewId);
        headlineText.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView(headlineText);
        TextView bodyText = (TextView) inflate.findViewById(nativeAdLayout.bodyViewId);
        bodyText.setText(nativeAd.getBody());
        nativeAdView.setBodyView(bodyText);
        Button button = (Button) inflate.findViewById(nativeAdLayout.callToActionViewId);
        button.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView(button);
        // The ad is bound only after every asset view is registered, because the SDK works with
        // the views that are registered at bind time.
        nativeAdView.setNativeAd(nativeAd);
        viewGroup.removeAllViews();
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // The ad view copies the container's own width and height; for example, a MATCH_PARENT by
        // 300px container gives an ad view of MATCH_PARENT by 300px.
        viewGroup.addView(nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        if (showCallback != null) {
            showCallback.onAdShowed();
        }
        ArrayList arrayList = this.adConfig.listeners;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((AdsManager.AdListener) it.next()).onAdShown(str);
            }
        }
    }

    @Override
    public final void destroy() {
        NativeAd nativeAd = (NativeAd) this.ad;
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        // Dropping the presenter from the global registry releases that reference; the ad field
        // itself is left as it is.
        AdPresenterRegistry.getInstance().presenters.remove(this);
    }
}
