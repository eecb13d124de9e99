package wifiui;

import java.util.List;

import mvpview.BaseView;
import wifimodel.WifiNetwork;

/**
 * The Wi-Fi white list screen as its presenter drives it.
 */
public interface WifiSecurityWhiteListView extends BaseView {
    void showWhiteList(List<WifiNetwork> networks);

    /** Networks in range (or saved, before Android 10) that are not in the white list yet. */
    void showCandidates(List<?> networks);

    /** The network was added to the white list. */
    void onEntryLoaded(WifiNetwork network);

    void onEntryRemoved(WifiNetwork network);
}
