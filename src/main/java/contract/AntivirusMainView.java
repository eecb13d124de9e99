package contract;

import mvpview.BaseView;
import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;
import scanner.VirusScanResult;

/**
 * The antivirus scan screen as its presenter drives it: one step after another (apps, virus,
 * malware, files on a deep scan), then the threat list.
 */
public interface AntivirusMainView extends BaseView {
    void startAppScanning();

    void startScanAnimator();

    void updateScanProgress(int progress);

    void updateAppScanProgress(int progress);

    void finishAppScan(int resultNum);

    void showVirusScanning();

    void updateVirusScanProgress(int progress);

    void finishVirusScan(int totalCount);

    void showMalwareScanning();

    void updateMalwareProgress(int progress);

    void finishMalwareScan(int resultNum);

    void showFileScanning();

    void updateFileScanProgress(int progress);

    void updateFileScanResult(int threatCount);

    void setDetailsText(String fileName);

    void showThreatIconState(int deviceThreatNumber);

    void onScanResult(VirusScanResult result);

    void uninstallApp(RiskThreatData riskThreat);

    void onThreatDeleted(ThreatData threatData);
}
