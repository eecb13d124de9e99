package ora.lib.wifisecurity.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.m.q_2;

import java.util.List;

import app.perf.dispatch.DispatchRunnable;
import mvp.BasePresenter;
import mvpview.BaseView;
import whitelist.WhiteListController;
import wifimodel.WifiNetwork;
import wifiui.WifiSecurityWhiteListView;

/**
 * Loads, adds to and removes from the Wi-Fi white list on worker threads; the view hears on the
 * main thread.
 */
public final class WifiSecurityWhiteListPresenter extends BasePresenter<WifiSecurityWhiteListView> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WhiteListController controller;

    @Override
    public void bindView(BaseView view) {
        controller = new WhiteListController(view.getContext());
        loadWhiteList();
    }

    public void loadWhiteList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<WifiNetwork> networks = controller.dao.getAll();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (view != null) {
                            view.showWhiteList(networks);
                        }
                    }
                });
            }
        }).start();
    }

    /** Networks that may be added: delivered to showCandidates. */
    public void loadCandidates() {
        new Thread(new DispatchRunnable(this, 30)).start();
    }

    /** A candidate was picked: it joins the white list. */
    public void onItemClick(final WifiNetwork network) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                WifiNetwork entry = new WifiNetwork(false, network.ssid, System.currentTimeMillis(), true, network.bssid);
                if (controller.dao.add(entry)) {
                    handler.post(new q_2(30, WifiSecurityWhiteListPresenter.this, entry));
                }
            }
        }).start();
    }

    public void removeFromWhiteList(WifiNetwork network) {
        new Thread(new androidx.browser.trusted.h_2(30, this, network)).start();
    }
}
