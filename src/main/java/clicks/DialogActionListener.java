package clicks;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.main.MainActivity2;

/**
 * Click dispatcher of the main screen's prompts; kind picks the branch and target is the dialog it
 * works on.
 */
public final class DialogActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 19: {
                // The exit reminder's close button: the reminder goes away and the app stays.
                MainActivity2.ExitReminderDialogFragment dialog = (MainActivity2.ExitReminderDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 20: {
                // The notification prompt's button opens the app's notification settings; the
                // main screen logs the state it finds on return (request 258).
                MainActivity2.SuggestPostNotificationDialogFragment dialog = (MainActivity2.SuggestPostNotificationDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    Intent intent;
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                    } else {
                        intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                android.net.Uri.fromParts("package", activity.getPackageName(), null));
                    }
                    activity.startActivityForResult(intent, 258);
                    dialog.dismissSafely(activity);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
