/*
 * Shows a non-cancellable dialog with a custom title layout, which HuaweiAntiKilledViewDecorator
 * tints and fills from the shared guide config. The message is two string resources joined with an
 * HTML line break and shown centred, and dismissing the dialog finishes the host activity.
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

public class HuaweiAntiKilledGuideDialogActivity extends DialogHostActivity {
    @Override
    public final void showGuideDialog() {
        HuaweiAntiKilledGuideDialogFragment dialogFragment = new HuaweiAntiKilledGuideDialogFragment();
        // Not cancellable, so back presses and taps outside the dialog don't close it; the user
        // has to use the dialog's own button.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class HuaweiAntiKilledGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideController app = PermissionGuideController.getInstance();
            PermissionGuideConfig appInfo = app.getConfig();
            // Neither part takes the app name, so the config here is used only by the decorator.
            String part2 = getString(R.string.dialog_msg_huawei_how_to_anti_killed_2);
            String part1 = getString(R.string.dialog_msg_huawei_how_to_anti_killed_1);
            // The "<br>" becomes a line break only because the text is later passed through
            // Html.fromHtml.
            String message = part1 + "<br>" + part2;

            Context context = getContext();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(context);
            HuaweiAntiKilledViewDecorator decorator = new HuaweiAntiKilledViewDecorator(appInfo);
            // The decorator works on the inflated title layout, so that layout must contain every
            // view the decorator looks up by id.
            builder.titleViewLayoutId = R.layout.dialog_title_anti_killed_huawei;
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
