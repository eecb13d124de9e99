package callbacks;

import android.content.DialogInterface;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * Dialog button dispatcher (target, case).
 */
public final class DialogCallback implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                // Deep scan chosen again
                AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) ((AntivirusEngineReadyActivity.DeepScanChoiceDialog) target).getActivity();
                if (activity != null) {
                    activity.startScan(true);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
