package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import cleaner.NotificationCleanChecker;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import guide.PermissionGuideController;

import ui.DialogHostActivity;

/**
 * A "how to do" dialog over a settings page that acts out the step: a row with the item's name
 * (and, when asked, the app's icon) whose switch keeps turning on.
 */
public class CommonAnimGuideEnableDialogActivity extends DialogHostActivity {

    public static void showGuide(Activity activity, boolean showAppIcon, String message, String itemName) {
        Intent intent = new Intent(activity, CommonAnimGuideEnableDialogActivity.class);
        intent.putExtra("show_app_icon", showAppIcon);
        intent.putExtra("message", message);
        intent.putExtra("item_name", itemName);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public final void showGuideDialog() {
        AnimGuideDialogFragment fragment = new AnimGuideDialogFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.showSafely(this, "AnimGuideDialogFragment");
    }

    public static class AnimGuideDialogFragment extends ThinkDialogFragment {
        public CompoundButton switchView;

        /** Flips the switch every 800 ms while the dialog shows. */
        public final Runnable toggleRunnable = new Runnable() {
            @Override
            public void run() {
                switchView.setChecked(!switchView.isChecked());
                switchView.postDelayed(this, 800L);
            }
        };

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            View view = View.inflate(getContext(), R.layout.dialog_anim_guide_enable, null);
            ImageView iconView = view.findViewById(R.id.iv_app_icon);
            if (args.getBoolean("show_app_icon", false)) {
                iconView.setImageDrawable(((NotificationCleanChecker.GuideConfig) PermissionGuideController.getInstance().getConfig()).getGuideDrawable());
            } else {
                iconView.setVisibility(View.GONE);
            }
            ((TextView) view.findViewById(R.id.tv_item_name)).setText(args.getString("item_name"));
            switchView = view.findViewById(R.id.sw_enable);
            String message = args.getString("message");

            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.message = Html.fromHtml(message == null ? "" : message);
            builder.customView = view;
            builder.setPositiveButton(R.string.got_it, null);
            return builder.create();
        }

        @Override
        public final void onStart() {
            super.onStart();
            switchView.postDelayed(toggleRunnable, 800L);
        }

        @Override
        public final void onStop() {
            switchView.removeCallbacks(toggleRunnable);
            super.onStop();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
