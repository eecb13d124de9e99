package interaction;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;

/**
 * Filters the notification-clean app list by the text typed in the title bar.
 */
public final class SearchListener implements TitleBar.SearchListener {
    public final NotificationCleanSettingActivity activity;

    public SearchListener(NotificationCleanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearch() {
        activity.adapter.filter.filter(activity.searchText);
    }

    @Override
    public void onSearchTextChanged(String text) {
        activity.searchText = text;
        activity.adapter.filter.filter(text);
    }
}
