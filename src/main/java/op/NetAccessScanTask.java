/*
 * Checks internet reachability by probing a host name read from remote config, trying up to five
 * times. It then posts the outcome to the presenter's handler and passes it to the consumer.
 */
package op;

import android.os.Handler;

import androidx.core.util.Consumer;

import clean.master.battery.antivirus.ora.R;

import java.io.IOException;
import java.net.InetAddress;

import jp.ScanEnvironment;

import lp.RiskResult;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import remoteconfig.RemoteConfig;

public final class NetAccessScanTask implements WifiSecurityMainPresenter.ScanCheck {

    public final WifiSecurityMainPresenter presenter;

    public NetAccessScanTask(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void scan(Consumer<RiskResult> consumer) {
        WifiSecurityMainPresenter presenter = this.presenter;

        ScanEnvironment scanEnvironment = presenter.environment;
        // Throws NullPointerException here if the presenter has no environment.
        scanEnvironment.getClass();

        boolean isReachable = false;
        // Blocks the calling thread. Each attempt resolves the name and waits up to 3000 ms, so a
        // host that never answers costs about 15 seconds plus the lookups.
        for (int i = 0; i < 5; ++i) {
            try {
                String netAccessibleTestAddress = RemoteConfig.getInstance()
                        .getString("app", "NetAccessibleTestAddress", "www.google.com");
                if (InetAddress.getByName(netAccessibleTestAddress).isReachable(3000)) {
                    isReachable = true;
                    break;
                }
            } catch (IOException e) {
                ScanEnvironment.logger.info("==> scanNetAccess check reachable failed");
            }
        }

        Handler handler = presenter.handler;
        // Code 2 when any attempt succeeded; otherwise code 1 with the not-accessible message.
        if (isReachable) {
            RiskResult result = new RiskResult(2);
            handler.post(new androidx.core.content.res.a_2(12, presenter, result));
            consumer.accept(result);

        } else {
            RiskResult result = new RiskResult(1, scanEnvironment.context.getString(R.string.text_network_not_access));
            handler.post(new androidx.core.content.res.a_2(12, presenter, result));
            consumer.accept(result);
        }
    }
}
