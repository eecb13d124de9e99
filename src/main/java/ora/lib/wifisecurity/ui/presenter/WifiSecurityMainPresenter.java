package ora.lib.wifisecurity.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.applovin.exoplayer2.a.w_2;
import com.applovin.exoplayer2.runnables.MultiTaskRunnable;

import java.util.List;
import java.util.Vector;

import app.ads.MultiTaskCallback;
import clean.master.battery.antivirus.ora.R;
import contract.WifiSecurityPresenter;
import contract.WifiSecurityView;
import jp.ScanEnvironment;
import lp.RiskResult;
import mvp.BasePresenter;
import mvpview.BaseView;
import op.NetAccessScanTask;
import op.SslSplitScanTask;
import op.SslStripScanTask;
import op.WifiAuthScanTask;
import permissionguide.PermissionHelper;
import whitelist.WhiteListController;
import wifiscan.WifiScanHelper;

/**
 * Follows the Wi-Fi state and runs the four checks (network reach, authentication type, SSL strip,
 * SSL split), each on its own thread. Results reach the view on the main thread. The risks of a
 * network in the white list are not reported at the end.
 */
public final class WifiSecurityMainPresenter extends BasePresenter<WifiSecurityView> implements WifiSecurityPresenter {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public ScanEnvironment environment;
    public WifiScanHelper wifiScanHelper;
    public PermissionHelper permissionHelper;
    public boolean permissionAsked;

    /** The state last reported: -1 none, 0 disabled, 1 not connected, 2 connected. */
    public int reportedState = -1;
    public String connectedSsid;
    /** SSID of a finished scan that found risks, until the user leaves that network. */
    public String riskySsid;
    /** The scan under way; results of an older scan are dropped. */
    public ScanResultConsumer currentScan;

    /** One Wi-Fi check; it hands its result to the consumer on its own thread. */
    public interface ScanCheck {
        void scan(Consumer<RiskResult> consumer);
    }

    /** Loads the SSIDs of the white list. */
    public interface DataSource {
        void load(Consumer<List<String>> consumer);
    }

    @Override
    public void bindView(BaseView view) {
        Context context = view.getContext();
        environment = new ScanEnvironment(context);
        permissionHelper = new PermissionHelper(context, R.string.title_wifi_security);
        permissionHelper.init();
        wifiScanHelper = new WifiScanHelper(environment.context, new MultiTaskCallback(view, 0));
        wifiScanHelper.start();
    }

    @Override
    public void unbindView() {
        wifiScanHelper.stop();
        permissionHelper.release();
        currentScan = null;
    }

    @Override
    public void checkWifiState() {
        WifiSecurityView view = this.view;
        if (view == null) {
            return;
        }
        Context context = environment.context;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        int state = !wifiManager.isWifiEnabled() ? 0 : (wifiInfo == null || !wifiInfo.isConnected()) ? 1 : 2;
        String ssid = state == 2 ? wifiManager.getConnectionInfo().getSSID().replace("\"", "") : null;
        if (riskySsid != null) {
            // The risk view stays until the user is on another network.
            if (state == 2 && !riskySsid.equals(ssid)) {
                riskySsid = null;
                reportedState = state;
                connectedSsid = ssid;
                view.onRiskyWifiSwitched();
            }
            return;
        }
        if (state == reportedState && (state != 2 || ssid.equals(connectedSsid))) {
            return;
        }
        if (state == 2 && !permissionAsked && !permissionHelper.hasPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            // The SSID and the scan results need the location permission; the answer checks again.
            permissionAsked = true;
            permissionHelper.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new w_2(this, 24), false);
            return;
        }
        reportedState = state;
        connectedSsid = ssid;
        currentScan = null;
        if (state == 0) {
            view.showWifiDisabled();
        } else if (state == 1) {
            view.showWifiNotConnected();
        } else {
            view.onWifiConnected(ssid);
        }
    }

    @Override
    public void startScan() {
        WifiSecurityView view = this.view;
        if (view == null) {
            return;
        }
        final ScanResultConsumer scan = new ScanResultConsumer(this, connectedSsid);
        currentScan = scan;
        view.onScanStarted();
        new Thread(new MultiTaskRunnable(15, new WhiteListController(environment.context), scan.whiteListConsumer)).start();
        ScanCheck[] checks = {new NetAccessScanTask(this), new WifiAuthScanTask(this), new SslStripScanTask(this), new SslSplitScanTask(this)};
        for (final ScanCheck check : checks) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    check.scan(scan);
                }
            }).start();
        }
    }

    @Override
    public void rescan() {
        currentScan = null;
        riskySsid = null;
        reportedState = -1;
        checkWifiState();
    }

    /**
     * Collects the four results of one scan. Once all are in, and the white list is loaded, the
     * view gets the risks (none for a white-listed network) on the main thread.
     */
    public static final class ScanResultConsumer implements Consumer<RiskResult> {
        public final WifiSecurityMainPresenter outer;
        public final String ssid;
        public final Vector<RiskResult> result = new Vector<>();
        public int received;
        public List<String> whiteList;

        public final Consumer<List<String>> whiteListConsumer = new Consumer<List<String>>() {
            @Override
            public void accept(List<String> ssids) {
                synchronized (ScanResultConsumer.this) {
                    whiteList = ssids;
                }
                finishIfDone();
            }
        };

        public ScanResultConsumer(WifiSecurityMainPresenter outer, String ssid) {
            this.outer = outer;
            this.ssid = ssid;
        }

        @Override
        public void accept(RiskResult riskResult) {
            synchronized (this) {
                received++;
                if (riskResult.status != 0) {
                    result.add(riskResult);
                }
            }
            finishIfDone();
        }

        private void finishIfDone() {
            synchronized (this) {
                if (received < 4 || whiteList == null) {
                    return;
                }
                if (whiteList.contains(ssid)) {
                    result.clear();
                }
            }
            outer.handler.post(new Runnable() {
                @Override
                public void run() {
                    if (outer.currentScan != ScanResultConsumer.this) {
                        return;
                    }
                    outer.currentScan = null;
                    if (!result.isEmpty()) {
                        outer.riskySsid = ssid;
                    }
                    new androidx.constraintlayout.helper.widget.a_2(ScanResultConsumer.this, 28).run();
                }
            });
        }
    }
}
