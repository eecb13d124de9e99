package virusscantask;

import android.content.Context;
import android.content.Intent;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import ora.lib.antivirus.ui.presenter.AntivirusAppsPresenter;
import ora.lib.common.avengine.model.ScanResult;
import scan.PackageScanner;
import scanner.VirusScanner;
import task.BaseAsyncTask;

/**
 * Realtime scan of one newly installed app; a virus (score above 6) opens the realtime alert.
 * Create it on the main thread (PackageScanner posts its toasts there).
 */
public final class VirusScanTask extends BaseAsyncTask<Void, Void, ScanResult> {
    public final Context context;
    public final String packageName;
    private final PackageScanner scanner;

    public VirusScanTask(Context context, String packageName) {
        this.context = context.getApplicationContext();
        this.packageName = packageName;
        this.scanner = new PackageScanner(this.context);
    }

    @Override
    public ScanResult runInBackground(Void... params) {
        return AntivirusAppsPresenter.scanPackage(scanner, packageName);
    }

    @Override
    public void onTaskCompleted(ScanResult result) {
        if (result == null || result.score <= VirusScanner.RISK_SCORE) {
            return;
        }
        Intent intent = new Intent(context, RealtimeVirusDetectedActivity.class);
        intent.putExtra("realtime_scan_result", result);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
