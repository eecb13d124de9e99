package ora.lib.junkclean.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.ui.sticky.ClickDispatcher;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

/**
 * A screen that is only a dialog offering junk clean: "Clean" opens it, cancel (sticky
 * ClickDispatcher case 13) closes the dialog and with it the screen.
 */
public class CleanCommonDialogActivity extends DialogHostActivity {
    @Override
    public void showGuideDialog() {
        new ConfirmDialog().showSafely(this, "ConfirmDialog");
    }

    public static class ConfirmDialog extends ThinkDialogFragment<CleanCommonDialogActivity> {
        public final void dismissSafely() {
            dismissSafely(getActivity());
        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            View customView = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            customView.findViewById(R.id.iv_close).setOnClickListener(new ClickDispatcher(this, 13));
            ((ImageView) customView.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
            ((TextView) customView.findViewById(R.id.tv_desc)).setText(R.string.text_clean_junk_confirm);
            Button negativeButton = customView.findViewById(R.id.btn_negative);
            negativeButton.setText(R.string.cancel);
            negativeButton.setOnClickListener(new ClickDispatcher(this, 13));
            Button positiveButton = customView.findViewById(R.id.btn_positive);
            positiveButton.setText(R.string.clean);
            positiveButton.setOnClickListener(v -> {
                startActivity(new Intent(getContext(), PrepareScanJunkActivity.class));
                dismissSafely();
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent);
            builder.setView(customView);
            return builder.create();
        }

        @Override
        public void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);
            finishHostActivity();
        }
    }
}
