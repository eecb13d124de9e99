/*
 * Handles the exit button of the exit reminder dialog. It dismisses the dialog, logs an analytics
 * event chosen by the reminder type, and sets "should_care_time_to_show_exit_reminder" in the
 * "main" preferences. It then finishes MainActivity2. Nothing at all happens once the fragment has
 * no activity.
 */
package app.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import analytics.Analytics;
import app.main.MainActivity2.ExitReminderDialogFragment;

public final class ExitClickListener implements View.OnClickListener {

    public final ExitReminderDialogFragment fragment;
    /**
     * Types 3, 6, 7, 9 and 10 each map to their own event name; any other value logs no event but
     * still exits.
     */
    public final int reminderType;

    public ExitClickListener(ExitReminderDialogFragment fragment, int reminderType) {
        this.fragment = fragment;
        this.reminderType = reminderType;
    }

    @Override
    public final void onClick(View view) {
        int defaultType = ExitReminderDialogFragment.defaultType;
        ExitReminderDialogFragment fragment = this.fragment;
        // getActivity() returns null once the fragment is detached, which turns the click into a
        // no-op.
        MainActivity2 activity = (MainActivity2) fragment.getActivity();
        if (activity != null) {
            fragment.dismissSafely(activity);
            int reminderType = this.reminderType;
            if (reminderType == 3) {
                Analytics.getInstance().logEvent("click_exit_reminder_junk_clean_exit", null);
            } else if (reminderType == 7) {
                Analytics.getInstance().logEvent("click_exit_reminder_network_traffic_exit", null);
            } else if (reminderType == 6) {
                Analytics.getInstance().logEvent("click_exit_reminder_wifi_security_exit", null);
            } else if (reminderType == 9) {
                Analytics.getInstance().logEvent("click_exit_reminder_battery_info_exit", null);
            } else if (reminderType == 10) {
                Analytics.getInstance().logEvent("click_exit_reminder_recent_apps_exit", null);
            }

            // The flag is written whatever the reminder type, even when no event was logged.
            SharedPreferences sharedPreferences = (activity.getSharedPreferences("main", Context.MODE_PRIVATE));
            SharedPreferences.Editor edit = sharedPreferences != null ? sharedPreferences.edit() : null;
            if (edit != null) {
                edit.putBoolean("should_care_time_to_show_exit_reminder", true);
                // apply() writes asynchronously, so the finish that follows does not wait for the
                // disk.
                edit.apply();
            }
            activity.finish();
        }
    }
}
