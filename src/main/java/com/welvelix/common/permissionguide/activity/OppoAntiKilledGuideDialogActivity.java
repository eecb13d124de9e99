/*
 * Shows the Oppo version of the anti-killed guide in a non-cancelable dialog hosted by this
 * activity. The fragment reads the shared guide config and formats both message lines with the app
 * name, choosing the second line by Android version. It hands the config to
 * OppoAntiKilledDialogViewBinder for the title, and dismissing the dialog finishes the activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

import guide.PermissionGuideConfig;
import guide.PermissionGuideController;

public class OppoAntiKilledGuideDialogActivity extends DialogHostActivity {

    @Override
    public final void showGuideDialog() {
        OppoAntiKilledGuideDialog fragment = new OppoAntiKilledGuideDialog();
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class OppoAntiKilledGuideDialog extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideConfig appInfo = PermissionGuideController.getInstance().getConfig();

            String appName = appInfo.getAppName();
            String message = getString(R.string.dialog_msg_oppo_how_to_anti_killed_1, appName) + "<br>";
            // Devices below Android 8.0 (O) get the _2_1 text and later ones get the _2_2 text;
            // both use the app name as their format argument.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                message = message + getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_1, appName);
            } else {
                message = message + getString(R.string.dialog_msg_oppo_how_to_anti_killed_2_2, appName);
            }

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            OppoAntiKilledDialogViewBinder viewBinder = new OppoAntiKilledDialogViewBinder(appInfo);
            builder.titleViewLayoutId = R.layout.dialog_title_anti_killed_oppo;
            builder.titleViewDecorator = viewBinder;
            builder.messageAlignment = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // fromHtml turns the <br> appended after the first line into a line break between the
            // two steps.
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // Finishing the host keeps an empty activity from remaining once the dialog is closed.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
