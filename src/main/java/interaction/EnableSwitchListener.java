package interaction;

import android.view.View;
import android.widget.CompoundButton;

import ora.lib.notificationclean.ui.activity.NotificationCleanSettingActivity;

/**
 * The master switch of notification clean: stores the state; the app list is masked while off.
 */
public final class EnableSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final NotificationCleanSettingActivity activity;

    public EnableSwitchListener(NotificationCleanSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.configManager.setEnabled(isChecked);
        activity.adapter.enabled = isChecked;
        activity.adapter.notifyDataSetChanged();
        activity.maskView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
        activity.searchTitleItem.visible = isChecked;
        activity.titleBar.refresh();
    }
}
