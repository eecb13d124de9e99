package contracts;

import android.content.Context;

import mvpview.BaseView;

/**
 * A page of the app diary, which its presenter loads usage for.
 */
public interface AppUsageView extends BaseView {
    Context getContext();
}
