/*
 * Shows a non-cancelable dialog that asks the user to grant notification access, then checks the
 * result when the user comes back. The host activity builds the fragment in showGuideDialog. Once
 * the dialog is shown, the fragment attaches grantClickListener to the Grant button. That listener
 * requests the permission and sets awaitingPermissionResult. The next fragment onResume reads and
 * clears the flag, checks NotificationCleanChecker, logs the outcome, and either finishes the host
 * or shows a failure toast. Any dismissal of the dialog also finishes the host activity.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.core.state.h_2;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import checker.NotificationCleanChecker;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import core.MainThread;

import ui.DialogHostActivity;

import java.util.HashMap;

import guide.ActivityTracker;
import permission.PermissionManager;

/**
 * Hosts a non-cancelable dialog that asks for the notification permission. The activity takes down
 * the floating guide tip on resume and again before it is destroyed.
 */
public class BindNotificationDialogActivity extends DialogHostActivity {
    /**
     * Back presses and outside touches cannot close the dialog, so it ends only through its
     * buttons or the grant check.
     */
    @Override
    public final void showGuideDialog() {
        BindNotificationDialogFragment fragment = new BindNotificationDialogFragment();
        fragment.setCancelable(false);
        fragment.showSafely(this, "BindNotificationDialogFragment");
    }

    @Override
    public final void onDestroy() {
        // The tip is removed before super.onDestroy, while the activity is still valid to pass in.
        ActivityTracker.dismissTipIndicator(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to this activity, including coming back from the settings screen.
        ActivityTracker.dismissTipIndicator(this);
    }

    /**
     * The dialog fragment holds the only state of the flow, the awaitingPermissionResult flag,
     * which links a Grant click to the following resume.
     */
    public static class BindNotificationDialogFragment extends ThinkDialogFragment<BindNotificationDialogActivity> {

        // for notification permission, when user been back from settings page
        public boolean awaitingPermissionResult = false;

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_bind_notification);
            builder.setMessage(R.string.dialog_msg_bind_notification);
            // A null listener here only creates the button; its real handler is attached in the
            // show listener below.
            builder.setPositiveButton(R.string.grant, null);
            builder.setNegativeButton(R.string.not_now, new CancelClickListener());

            AlertDialog dialog = builder.create();
            // Buttons exist only after the dialog is shown, so the Grant handler is set on the
            // Button view at that point, bypassing the dialog's own button click handling.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                    if (button != null) {
                        button.setOnClickListener(grantClickListener);
                    }
                }
            });
            return dialog;
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);
            // The activity exists only to host this dialog, so closing the dialog, including via
            // Not now, ends it.
            finishHostActivity();
        }

        @Override
        public final void onStart() {
            super.onStart();
            Context context = getContext();
            if (context == null) {
                return;
            }

            // super.onStart shows the dialog, so its buttons exist by now and getButton returns a
            // real view here.
            final AlertDialog alertDialog = (AlertDialog) getDialog();
            final Button cancelButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            cancelButton.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
        }

        @Override
        public final void onResume() {
            super.onResume();

            // The fragment resumes on return from settings too, so the tip is dismissed here as
            // well as in the activity.
            ActivityTracker.dismissTipIndicator(getActivity());

            BindNotificationDialogActivity activity = (BindNotificationDialogActivity) getActivity();

            // With no host activity the result cannot be checked or shown, so the dialog is simply
            // closed.
            if (activity == null) {
                dismiss();
                return;
            }

            if (awaitingPermissionResult) {
                // Clearing the flag first means the check runs once per Grant click; resumes
                // without a prior click skip it.
                awaitingPermissionResult = false;

                boolean isNotificationCleanEnabled = NotificationCleanChecker.isNotificationCleanEnabled(activity);

                HashMap<String, String> params = new HashMap<>();
                params.put("result", isNotificationCleanEnabled ? "successful" : "failed");
                Analytics.getInstance().logEvent("grand_bind_notification", params);

                if (isNotificationCleanEnabled) {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_succeed, Toast.LENGTH_LONG).show();
                    // On failure the dialog stays open, so the user can press Grant again.
                    this.finishHostActivity();
                } else {
                    Toast.makeText(getContext(), R.string.toast_grant_permission_failed, Toast.LENGTH_LONG).show();
                }
            }

        }


        public final View.OnClickListener grantClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                Analytics.getInstance().logEvent("click_bind_notification_confirmed", null);

                // request the notification permission, created on first use
                if (NotificationCleanChecker.notificationPermission == null) {
                    NotificationCleanChecker.notificationPermission = PermissionManager.getInstance().getPermission(5);
                }
                NotificationCleanChecker.notificationPermission.request(activity);

                d_2.b().f();

                h_2 state = new h_2(16);
                // Posts a task on the main-thread handler to run after 60 * 1000 ms, that is one
                // minute.
                MainThread.handler.postDelayed(new androidx.browser.trusted.h_2(19, state, "Notification"), 60 * 1000);

                // Set last, so the flag is in place before the activity resumes from the
                // permission screen.
                awaitingPermissionResult = true;
            }

        };
    }
}
