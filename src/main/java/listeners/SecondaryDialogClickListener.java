package listeners;

import android.content.DialogInterface;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * Second dialog button dispatcher (target, case).
 */
public final class SecondaryDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public SecondaryDialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                // Normal scan chosen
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
