package contract;

import java.util.Vector;

import lp.RiskResult;

import mvpview.BaseView;

/**
 * The Wi-Fi check screen as its presenter drives it: the Wi-Fi state, then the four checks one by
 * one, then the whole scan.
 */
public interface WifiSecurityView extends BaseView {
    void showWifiDisabled();

    void showWifiNotConnected();

    /** Wi-Fi is connected to the named network; the screen starts the scan. */
    void onWifiConnected(String connectedWifiName);

    void onScanStarted();

    void onNetAccessChecked(RiskResult result);

    void onWifiAuthChecked(RiskResult result);

    void onSslStripChecked(RiskResult result);

    void onSslSplitChecked(RiskResult result);

    /** All four checks are done; the list holds the risks to show, empty when there are none. */
    void onScanFinished(Vector results);

    /** The risky network that was scanned has been left for another one. */
    void onRiskyWifiSwitched();
}
