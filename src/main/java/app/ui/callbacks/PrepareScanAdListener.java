/*
 * Handles ad display results on the scan preparation screen, either moving on to the engine ready
 * screen or marking the engine as ready.
 */
package app.ui.callbacks;

import android.content.Intent;

import com.adtiny.core.d_2;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;

public final class PrepareScanAdListener implements d_2.l_2 {

    public final PrepareScanVirusActivity activity;

    public PrepareScanAdListener(PrepareScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        // Logs the failure, starts the engine ready screen and finishes this one.
        PrepareScanVirusActivity.LOG.d("==> onAdFailedToShow", null);
        activity.startActivity(new Intent(activity, AntivirusEngineReadyActivity.class));
        activity.finish();
    }

    @Override
    public final void onAdShowed() {
        // Only sets the flag, and the screen stays open.
        activity.engineReady = true;
    }
}
