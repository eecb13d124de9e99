package interaction;

import android.view.View;

import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;

/**
 * The clear button of the search field: the whole list shows again.
 */
public final class SearchTextChangedListener implements View.OnClickListener {
    public final NotificationCleanSettingActivity activity;

    public SearchTextChangedListener(NotificationCleanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.searchText = null;
        activity.titleBar.setSearchText(null);
        activity.adapter.filter.filter(null);
    }
}
