package base;

import androidx.annotation.Nullable;

import commonui.BaseMainActivity;

/**
 * Base of the scan screens: loadData checks storage access, then startScan runs, or onScanSkipped
 * when access is refused (the screen closes by default).
 */
public abstract class BaseScanActivity<P> extends BaseMainActivity<P> {

    /** Starts the scan once storage access is granted. */
    public void startScan() {
    }

    public void onScanSkipped() {
        finish();
    }

    @Nullable
    public String getSubtitle() {
        return null;
    }

    /** Interstitial scene of the result, or null. */
    @Nullable
    public String getInterstitialId() {
        return null;
    }

    /** Opens the result page; called by the screen's own flow once the scan is over. */
    public void showBackToFrontAd() {
    }

    public final void loadData() {
        checkPermissions();
    }

    @Override
    public final void onPermissionsGranted() {
        startScan();
    }

    @Override
    public final void onPermissionsDenied() {
        onScanSkipped();
    }
}
