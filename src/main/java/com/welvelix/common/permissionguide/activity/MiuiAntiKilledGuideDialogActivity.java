/*
 * Shows a non-cancellable dialog with a picture and centred HTML text, formatted with the app
 * name, and finishes the host activity when the dialog is dismissed. It uses the standard title
 * with a message image rather than a custom title layout and decorator.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;

import clean.master.battery.antivirus.ora.R;

import guide.PermissionGuideConfig;
import guide.PermissionGuideController;

import ui.DialogHostActivity;

public class MiuiAntiKilledGuideDialogActivity extends DialogHostActivity {
    @Override
    public final void showGuideDialog() {
        MiuiAntiKilledGuideDialogFragment dialogFragment = new MiuiAntiKilledGuideDialogFragment();
        // Not cancellable, so back presses and taps outside the dialog don't close it; only the
        // dialog's own button does.
        dialogFragment.setCancelable(false);
        dialogFragment.showSafely(this, "HowToDoDialogFragment");
    }

    public static class MiuiAntiKilledGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            PermissionGuideController app = PermissionGuideController.getInstance();
            PermissionGuideConfig appInfo = app.getConfig();
            String appName = appInfo.getAppName();
            // One string resource, with the app name as its format argument, holds the whole
            // message, so no parts are joined here.
            String message = getString(R.string.dialog_msg_miui_how_to_anti_killed_new, appName);

            Context context = getContext();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(context);
            // AppCompatResources loads the picture so that vector drawables also work on older
            // platform versions.
            Drawable migrationImg = AppCompatResources.getDrawable(context, R.drawable.img_miui_anti_kill);
            builder.messageImage = migrationImg;
            int messageAlignCenter = 2;
            builder.messageAlignment = messageAlignCenter;
            builder.setTitle(R.string.dialog_title_how_to_anti_killed);
            // The message is parsed as HTML, so the string resource may contain markup.
            CharSequence fromHtml = Html.fromHtml(message);
            builder.message = fromHtml;
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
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
