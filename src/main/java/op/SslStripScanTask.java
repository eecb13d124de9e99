package op;

import androidx.core.util.Consumer;

import clean.master.battery.antivirus.ora.R;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import common.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import jp.ScanEnvironment;

import lp.RiskResult;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import remoteconfig.RemoteConfig;

public final class SslStripScanTask implements WifiSecurityMainPresenter.ScanCheck {

    public final WifiSecurityMainPresenter presenter;

    @Override
    public final void scan(Consumer<RiskResult> consumer) {
        WifiSecurityMainPresenter presenter = this.presenter;

        ScanEnvironment scanEnvironment = presenter.environment;
        ScanResultDispatcher resultDispatcher = new ScanResultDispatcher(presenter, consumer);

        scanEnvironment.getClass();
        Logger logger = ScanEnvironment.logger;

        HttpURLConnection urlConnection;
        try {
            URL url = new URL(RemoteConfig.getInstance()
                    .getString("app", "SSLStripTestUrl", "http://scan-test.example/"));
            // Opening does not contact the server; the request is sent by getResponseCode below.
            // The cast requires an http or https URL.
            urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
        } catch (IOException e) {
            logger.error("==> scanSSLStrip connect failed", e);
            resultDispatcher.accept(new RiskResult(4));
            return;
        }

        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(10000);
        // Redirects must not be followed, or the 3xx status and its Location header would be
        // replaced by the final response.
        urlConnection.setInstanceFollowRedirects(false);

        int code;
        try {
            code = urlConnection.getResponseCode();
        } catch (IOException e) {
            logger.error("==> scanSSLStrip getResponseCode failed", e);
            urlConnection.disconnect();
            resultDispatcher.accept(new RiskResult(4));
            return;
        }

        if (code >= 300 && code < 400) {
            String location = urlConnection.getHeaderField("Location");
            if (location == null) {
                location = urlConnection.getHeaderField("location");
            }
            if (location != null && location.startsWith("http://")) {
                RiskResult result = new RiskResult(1, scanEnvironment.context.getString(R.string.text_sslstrip_risk_detect));
                resultDispatcher.accept(result);
            } else {
                resultDispatcher.accept(new RiskResult(4));
            }
        } else {
            resultDispatcher.accept(new RiskResult(4));
        }
        urlConnection.disconnect();
    }

    public SslStripScanTask(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }
}
