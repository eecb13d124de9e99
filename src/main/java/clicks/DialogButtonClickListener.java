package clicks;

import android.content.DialogInterface;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * Dialog button dispatcher (target, case).
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3: {
                // Normal scan chosen (after an earlier deep scan)
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) ((AntivirusEngineReadyActivity.DeepScanChoiceDialog) target).getActivity();
                if (activity != null) {
                    activity.startScan(false);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
