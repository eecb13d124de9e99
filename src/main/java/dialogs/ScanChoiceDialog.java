package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Asked when the user leaves a scan: go back to scanning, or stop and leave. The host activity
 * hears the answer through {@link Listener}.
 */
public final class ScanChoiceDialog extends ThinkDialogFragment<FragmentActivity> {

    public interface Listener {
        void onScanChoice(boolean backToScan);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
        builder.setTitle(R.string.dialog_title_stop_scan);
        builder.setMessage(R.string.dialog_msg_stop_scan);
        builder.setPositiveButton(R.string.text_continue_scan, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(true);
            }
        });
        builder.setNegativeButton(R.string.text_stop_scan, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer(false);
            }
        });
        return builder.create();
    }

    private void answer(boolean backToScan) {
        if (getActivity() instanceof Listener) {
            ((Listener) getActivity()).onScanChoice(backToScan);
        }
    }
}
