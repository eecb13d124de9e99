package taskresult;

import android.view.View;

import com.adtiny.core.AdsManager;

import taskcardviews.TitleCardView;

/**
 * Result of showing the native ad in a task-result heading card: the card's ad area is hidden
 * again when the ad cannot be shown.
 */
public final class TitleCardAdListener implements AdsManager.ShowCallback {
    public final TitleCardView titleCardView;

    public TitleCardAdListener(TitleCardView titleCardView) {
        this.titleCardView = titleCardView;
    }

    @Override
    public void onAdFailedToShow() {
        titleCardView.adContainer.setVisibility(View.GONE);
        titleCardView.removeAdsButton.setVisibility(View.GONE);
    }

    @Override
    public void onAdShowed() {
        titleCardView.adContainer.setVisibility(View.VISIBLE);
    }
}
