/*
 * Shows one fixed dialog built only from resources, with a title, an image, a message and an OK
 * button, and finishes its host activity when the dialog is dismissed. showGuideDialog creates the
 * fragment and the fragment builds the content.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import ui.DialogHostActivity;

public class DataDocumentGuideDialogActivity extends DialogHostActivity {
    public static final int defaultValue = 0;

    @Override
    public final void showGuideDialog() {
        // No arguments are set because the fragment takes everything from resources, so every
        // launch looks the same.
        DocumentGuideDialogFragment documentGuideDialogFragment = new DocumentGuideDialogFragment();
        documentGuideDialogFragment.showSafely(this, "DocumentGuideDialogFragment");
    }

    public static class DocumentGuideDialogFragment extends com.welvelix.common.ui.dialog.ThinkDialogFragment {
        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            FragmentActivity activity = getActivity();
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(activity);
            builder.setTitle(R.string.dialog_title_how_to_do);
            // AppCompatResources loads the image so that vector drawables also work on older
            // platform versions.
            Drawable img = AppCompatResources.getDrawable(activity, R.drawable.img_document_access_guide);
            builder.messageImage = img;
            builder.setMessage(R.string.dialog_msg_click_bottom_button);
            builder.setPositiveButton(R.string.ok, null);
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            // The host activity exists only for this dialog, so it is finished when the dialog
            // goes. getActivity is null once the fragment is detached.
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
