/*
 * Hosts a non-cancelable dialog that tells OnePlus users how to keep the app from being killed.
 * showGuideDialog shows the fragment. The fragment builds its title from the shared guide config
 * through OnePlusAntiKilledDialogViewBinder. When the dialog is dismissed, the fragment finishes
 * the host activity, so the activity lives only as long as its dialog.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

import guide.PermissionGuideConfig;
import guide.PermissionGuideController;

public class OnePlusAntiKilledGuideDialogActivity extends DialogHostActivity {

    @Override
    public final void showGuideDialog() {
        OnePlusAntiKilledGuideDialog fragment = new OnePlusAntiKilledGuideDialog();
        // Not cancelable, so back presses and outside touches do not dismiss the dialog.
        fragment.setCancelable(false);
        fragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class OnePlusAntiKilledGuideDialog extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideConfig appInfo = PermissionGuideController.getInstance().getConfig();
            // The two steps are joined with an HTML line break, which Html.fromHtml below turns
            // into a new line.
            String message = getString(R.string.dialog_msg_oneplus_how_to_anti_killed_1) + "<br>" +
                    getString(R.string.dialog_msg_oneplus_how_to_anti_killed_2);

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            // The binder casts this config to NotificationCleanChecker.GuideConfig when the title
            // is decorated, so the controller must hold that type.
            OnePlusAntiKilledDialogViewBinder viewBinder = new OnePlusAntiKilledDialogViewBinder(appInfo);
            builder.titleViewLayoutId = R.layout.dialog_title_anti_killed_oneplus;
            builder.titleViewDecorator = viewBinder;
            builder.messageAlignment = 2;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            builder.message = Html.fromHtml(message);
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Finishing the host here keeps it from staying open with no dialog once the user
            // closes it.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
