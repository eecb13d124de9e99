package ora.lib.networkspeed.ui.presenter;

import android.content.Context;

import app.ads.MultiCallback;
import mvp.BasePresenter;
import mvpview.BaseView;
import networkcheck.NetworkCheck;
import speedtest.PrepareSpeedTestView;

/**
 * Screen before the speed test: once the view is bound, checks that the test server (setting
 * "network_speed_test"/"speed_test_server_url") answers; MultiCallback hands the answer to the view.
 */
public class PrepareNetworkSpeedTestPresenter extends BasePresenter<PrepareSpeedTestView> {

    @Override
    public void bindView(BaseView baseView) {
        super.bindView(baseView);
        String serverUrl = baseView.getContext().getSharedPreferences(NetworkSpeedTestPresenter.PREFS_NAME, Context.MODE_PRIVATE)
                .getString(NetworkSpeedTestPresenter.KEY_SERVER_URL, "");
        new NetworkCheck(serverUrl, new MultiCallback(this, 0)).start();
    }
}
