package contract;

import androidx.annotation.Nullable;

import mvpview.BaseView;
import ora.lib.common.avengine.model.ScanResult;

/** The single-app scan screen. */
public interface AppScanView extends BaseView {
    void onScanStart();

    void onScanComplete(@Nullable ScanResult scanResult);

    void onThreatIgnored();

    void onAppUninstalled();
}
