package interaction;

import com.welvelix.common.ui.view.TitleBar;

import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;

/**
 * The search button of the notification-clean settings: switches the title bar to search.
 */
public final class SearchClickListener implements TitleBar.OnTitleButtonClickListener {
    public final NotificationCleanSettingActivity activity;

    public SearchClickListener(NotificationCleanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTitleButtonClick() {
        activity.titleBar.setMode(TitleBar.Mode.Search);
    }
}
