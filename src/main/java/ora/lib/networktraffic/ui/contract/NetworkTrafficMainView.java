package ora.lib.networktraffic.ui.contract;

import java.util.List;

import mvpview.BaseView;
import trafficdata.AppTrafficInfo;

/**
 * The network traffic screen: per-app use of the chosen period, or the usage-access prompt.
 */
public interface NetworkTrafficMainView extends BaseView {
    void showTraffic(List<AppTrafficInfo> apps);

    void showUsageAccessRequired();
}
