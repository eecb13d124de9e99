/*
 * Shows a non-cancellable dialog with a custom title layout, which MeizuAntiKilledViewDecorator
 * tints and fills from the shared guide config. The message is two string resources, each
 * formatted with the app name, joined with an HTML line break and shown centred. Dismissing the
 * dialog finishes the host activity.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import guide.PermissionGuideConfig;
import guide.PermissionGuideController;

import ui.DialogHostActivity;

public class MeizuAntiKilledGuideDialogActivity extends DialogHostActivity {
    @Override
    public final void showGuideDialog() {
        MeizuAntiKilledGuideDialogFragment dialogFragment = new MeizuAntiKilledGuideDialogFragment();
        // Not cancellable, so back presses and taps outside the dialog don't close it; only the
        // dialog's own button does.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MeizuAntiKilledGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideController app = PermissionGuideController.getInstance();
            PermissionGuideConfig appInfo = app.getConfig();
            String appName = appInfo.getAppName();
            // Both parts take the app name as their format argument.
            String part1 = getString(R.string.dialog_msg_meizu_how_to_anti_killed_1, appName);
            String part2 = getString(R.string.dialog_msg_meizu_how_to_anti_killed_2, appName);
            // The "<br>" turns into a line break only after Html.fromHtml parses the joined text.
            String message = part1 + "<br>" + part2;

            Context context = getContext();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(context);
            MeizuAntiKilledViewDecorator decorator = new MeizuAntiKilledViewDecorator(appInfo);
            // The decorator works on this inflated layout, so the layout must contain the views
            // the decorator looks up by id.
            builder.titleViewLayoutId = R.layout.dialog_title_anti_killed_meizu;
            builder.titleViewDecorator = decorator;
            int messageAlignCenter = 2;
            builder.messageAlignment = messageAlignCenter;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            CharSequence fromHtml = Html.fromHtml(message);
            builder.message = fromHtml;
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            // Finishes the host activity, which exists only for this dialog. The null check covers
            // a fragment that is already detached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
