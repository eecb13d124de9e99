/*
 * Rates the security of the connected Wi-Fi network by finding scan results with the same SSID and
 * reading their capabilities string. The outcome is posted to the presenter's handler and then
 * given to the consumer. With no scan results, or no matching result that decides, the
 * unknown-auth result is used.
 */
package op;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;

import androidx.core.util.Consumer;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.b.d0_2;

import java.util.List;
import java.util.Objects;

import lp.RiskResult;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

public final class WifiAuthScanTask implements WifiSecurityMainPresenter.ScanCheck {

    public final WifiSecurityMainPresenter presenter;

    @Override
    public final void scan(final Consumer<RiskResult> consumer) {
        final Context context = presenter.environment.context;
        final WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Quotes are stripped here and from each scan result so that both SSID forms compare
        // equal.
        String connectedWifiSsid = wifiManager.getConnectionInfo().getSSID().replace("\"", "");
        List<ScanResult> scanResultList = wifiManager.getScanResults();

        final Handler handler = presenter.handler;
        if (scanResultList == null || scanResultList.isEmpty()) {
            final RiskResult result = new RiskResult(1, context.getString(R.string.text_wifi_auth_unknown));
            handler.post(new d0_2(16, presenter, result));
            consumer.accept(result);
            return;
        }

        RiskResult result = new RiskResult(1, context.getString(R.string.text_wifi_auth_unknown));
        for (ScanResult scanResult : scanResultList) {
            String connectedSsid = scanResult.SSID.replace("\"", "");
            if(!Objects.equals(connectedSsid, connectedWifiSsid)) {
                continue;
            }
            String cap = scanResult.capabilities;
            // WPA2 and WPA3 are tested first because the later WPA check would also match them;
            // [WPA2-PSK-CCMP][ESS] gives code 5.
            if (cap.contains("WPA2") || cap.contains("WPA3")) {
                result = new RiskResult(5);
                break;
            }
            // && binds tighter than ||, so the last clause means none of PSK, EAP or SAE. [ESS]
            // alone or [WEP][ESS] is risky, while a matching result that fits neither test leaves
            // the loop running.
            if (cap.contains("OPEN") || cap.contains("WPA") || cap.contains("WEP") || !cap.contains("PSK") && !cap.contains("EAP") && !cap.contains("SAE")) {
                result = new RiskResult(1, context.getString(R.string.text_wifi_auth_risky));
                break;
            }
        }

        handler.post(new d0_2(16, presenter, result));
        consumer.accept(result);
    }

    public WifiAuthScanTask(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }
}
