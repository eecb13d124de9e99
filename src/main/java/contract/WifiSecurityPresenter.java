package contract;

import mvp.Presenter;

/**
 * What the Wi-Fi check screen asks of its presenter.
 */
public interface WifiSecurityPresenter extends Presenter {
    /** Reports the Wi-Fi state to the view: disabled, not connected or connected. */
    void checkWifiState();

    /** Runs the four checks on the connected network. */
    void startScan();

    /** Drops the scan under way and checks the Wi-Fi again from the start. */
    void rescan();
}
