/*
 * Asks the user, in a non-cancelable dialog, to exempt the app from battery optimization, then
 * logs the outcome and finishes. The fragment inflates a custom layout, gives its enable and close
 * views click handlers, and in onStart resizes the window. When a result with request code 257
 * returns to the activity, onActivityResult logs whether the exemption is now granted and
 * finishes.
 */
package ora.lib.common.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import analytics.Analytics;

import clean.master.battery.antivirus.ora.R;

import app.ui.actions.ClickDispatcher;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

import java.util.HashMap;

import app.click.ViewClickListener;

import permission.PermissionHelper;

import utils.DensityUtils;
import utils.DeviceUtils;

public class SuggestIgnoreBatteryActivity extends DialogHostActivity {

    @Override
    public final void showGuideDialog() {
        try {
            DialogFragment dialogFragment = new IgnoreBatteryDialogFragment();
            dialogFragment.setCancelable(false);
            dialogFragment.show(getSupportFragmentManager(), "SuggestIgnoreBatteryOptimizationDialogFragment");
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code is ignored; the exemption is read back from the system, so a cancelled
        // screen still logs the real state.
        if (requestCode == 257) {
            boolean ignoreResult = PermissionHelper.isIgnoringBatteryOptimizations(this);
            HashMap<String, String> params = new HashMap<>();
            params.put("result", ignoreResult ? "success" : "failed");
            params.put("from", "TaskResult");
            Analytics.getInstance().logEvent("PER_IgnoreBattery", params);
            // The activity finishes whatever the outcome, so the dialog flow ends after one
            // attempt.
            finish();
        } else {
            // Other request codes go to the default handling and leave the activity open.
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    public static class IgnoreBatteryDialogFragment extends ThinkDialogFragment<SuggestIgnoreBatteryActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            View view = View.inflate(getContext(), R.layout.dialog_suggest_ignore_battery_optimization, null);
            view.findViewById(R.id.btn_enable).setOnClickListener(new ClickDispatcher(this, 8));
            view.findViewById(R.id.iv_close).setOnClickListener(new ViewClickListener(this, 10));
            return new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent).setView(view).create();
        }

        @Override
        public final void onStart() {
            super.onStart();

            // The dialog window may not exist yet, so sizing is skipped rather than risking a null
            // window.
            if (getContext() == null || getDialog() == null) {
                return;
            }

            Window window = getDialog().getWindow();
            int horizontalMargin = DensityUtils.dpToPx(getContext(), 30.0F);
            // A transparent window background lets the layout's own background show.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Width is screen width minus the 30 dp margin on both sides; if dpToPx gives 90 px on
            // a 1080 px screen, the dialog is 1080 - 180 = 900 px wide, with height fitting the
            // content.
            window.setLayout(DeviceUtils.getScreenSize(getContext()).x - horizontalMargin * 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }
}
