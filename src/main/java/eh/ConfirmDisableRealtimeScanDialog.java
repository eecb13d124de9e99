package eh;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

/**
 * Asks before turning realtime protection off; Disable stores antivirus/is_realtime_monitor_enabled
 * = false and closes the alert.
 */
public class ConfirmDisableRealtimeScanDialog extends ThinkDialogFragment<RealtimeVirusDetectedActivity> {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Builder builder = new Builder(getActivity());
        builder.setTitle(R.string.dialog_title_disable_realtime_scan);
        builder.setMessage(R.string.dialog_msg_disable_realtime_scan);
        builder.setPositiveButton(R.string.disable, (dialog, which) -> {
            if (getActivity() == null) {
                return;
            }
            getActivity().getSharedPreferences("antivirus", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_realtime_monitor_enabled", false).apply();
            getActivity().finish();
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
