package listeners;

import android.content.DialogInterface;

import contract.AppScanPresenter;
import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;

/**
 * Dialog button dispatcher (target, case).
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                // Add the scanned app to the ignore list
                AntivirusAppsActivity activity = (AntivirusAppsActivity) ((AntivirusAppsActivity.IgnoreListConfirmDialog) target).getActivity();
                if (activity != null) {
                    ((AppScanPresenter) activity.getPresenter()).ignoreApp(activity.packageName);
                }
                return;
            }
            case 3: {
                // Deep scan chosen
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
