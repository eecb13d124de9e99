package app.ui.callbacks;

import android.content.Intent;

import com.adtiny.core.Ads;

import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;

public final class PrepareScanAdListener implements Ads.AdShowCallback {

    public final PrepareScanVirusActivity activity;

    public PrepareScanAdListener(PrepareScanVirusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFailedToShow() {
        PrepareScanVirusActivity.LOG.d("==> onAdFailedToShow", null);
        activity.startActivity(new Intent(activity, AntivirusEngineReadyActivity.class));
        activity.finish();
    }

    @Override
    public final void onAdShowed() {
        activity.engineReady = true;
    }
}
