package reminder;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import app.main.MainActivity2;

import feature.FeatureLauncher;

/**
 * Click dispatcher that carries a position; kind picks the branch (kind 1: the exit reminder's
 * "try now", where the position is the reminder type; kind 2: a permission-manager tab).
 */
public final class TryNowClickListener implements View.OnClickListener {
    public final Object target;
    public final int position;
    public final int kind;

    public TryNowClickListener(Object target, int position, int kind) {
        this.target = target;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                MainActivity2.ExitReminderDialogFragment dialog = (MainActivity2.ExitReminderDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity == null) {
                    return;
                }
                dialog.dismissSafely(activity);
                String feature;
                switch (position) {
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_JUNK_CLEAN:
                        feature = "junk_clean";
                        break;
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_ANTIVIRUS:
                        feature = "antivirus";
                        break;
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_WIFI_SECURITY:
                        feature = "wifi_security";
                        break;
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_NETWORK_TRAFFIC:
                        feature = "network_traffic";
                        break;
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_BATTERY_INFO:
                        feature = "battery_info";
                        break;
                    case MainActivity2.ExitReminderDialogFragment.EXIT_REMINDER_TYPE_RECENT_APPS:
                        feature = "recent_apps";
                        break;
                    default:
                        return;
                }
                Analytics.getInstance().logEvent("click_exit_reminder_" + feature + "_try", null);
                FeatureLauncher.launch(activity, feature, null);
                return;
            }
            case 2:
                // Permission manager tab title: shows the tapped tab's page.
                ((ora.lib.permissionmanager.ui.activity.TabIndicatorAdapter) target).activity.viewPager.setCurrentItem(position);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
