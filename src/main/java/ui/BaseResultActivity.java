package ui;

import androidx.annotation.Nullable;

import base.ResultPageActivity;

/**
 * Result screen base in the form the notification cleaner uses; getAdPlacementName is the
 * interstitial scene of its result.
 */
public abstract class BaseResultActivity<P> extends ResultPageActivity<P> {

    @Nullable
    public String getAdPlacementName() {
        return getInterstitialAdScene();
    }
}
