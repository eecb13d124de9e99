package recentcontract;

import android.content.Context;

import mvpview.BaseView;

/**
 * The recent apps screen.
 */
public interface RecentAppMainView extends BaseView {
    /** The screen is the activity itself. */
    @Override
    default Context getContext() {
        return (Context) this;
    }
}
