/*
 * Close button handler for the notification settings screen; a click finishes the activity it was
 * built with and changes nothing else.
 */
package app.main;

import android.view.View;

import ora.lib.main.ui.activity.NotificationSettingActivity;

public final class NotificationSettingCloseListener implements View.OnClickListener {
    public final NotificationSettingActivity activity;

    public NotificationSettingCloseListener(NotificationSettingActivity notificationSettingActivity) {
        activity = notificationSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
