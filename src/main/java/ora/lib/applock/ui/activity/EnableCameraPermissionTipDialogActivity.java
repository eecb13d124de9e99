/*
 * Hosts a single tip dialog on how to enable the camera permission and finishes the host activity
 * when the dialog ends. The dialog is shown through showSafely under a fixed tag.
 */
package ora.lib.applock.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ui.DialogHostActivity;

public class EnableCameraPermissionTipDialogActivity extends DialogHostActivity {

    @Override
    public final void showGuideDialog() {
        new TipDialogFragment().showSafely(this, "EnableCameraPermissionTipDialogFragment");
    }

    /**
     * Both the positive button and any dismissal finish the host, so the host activity closes
     * whichever way the dialog ends.
     */
    public static class TipDialogFragment extends ThinkDialogFragment {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_how_to_do);
            builder.setMessage(R.string.dialog_message_enable_camera_permission);
            builder.setPositiveButton(R.string.got_it, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    finishHostActivity();
                }
            });
            return builder.create();
        }

        @Override
        public final void onDismiss(DialogInterface dialog) {
            super.onDismiss(dialog);

            finishHostActivity();
        }
    }
}
