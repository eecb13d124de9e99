package com.applovin.exoplayer2.h;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import adlayout.NativeAdLayouts;
import taskcards.TitleItem;
import taskcardviews.TitleCardView;
import taskresult.TitleCardAdListener;

/**
 * Runnable dispatcher of the app, despite its package: kind 5 shows the task-result title card's
 * native ad once the remote-config delay has passed, unless its screen is closing.
 */
public final class f0_2 implements Runnable {
    public final Object b;
    public final Object c;
    public final Object d;
    public final int e;

    public f0_2(Object obj, Object obj2, Object obj3, int i10) {
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = i10;
    }

    @Override
    public final void run() {
        switch (this.e) {
            case 5: {
                TitleCardView titleCardView = (TitleCardView) b;
                Context context = (Context) c;
                TitleItem data = (TitleItem) d;
                // As when the ad loaded: no ad goes into a closing screen.
                if (context instanceof Activity && ((Activity) context).isFinishing()) {
                    return;
                }
                // The card becomes visible only right before the ad is shown into it.
                titleCardView.setVisibility(View.VISIBLE);
                titleCardView.nativeAdPresenter.showAd(titleCardView.adContainer, NativeAdLayouts.defaultLayout(),
                        data.adScene, new TitleCardAdListener(titleCardView));
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + this.e);
        }
    }
}
