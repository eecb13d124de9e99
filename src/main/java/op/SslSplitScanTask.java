/*
 * Looks for TLS interception by connecting to an HTTPS URL from remote config and checking whether
 * any server certificate's subject names the configured trusted host. A connection failure ends
 * the scan early; otherwise the certificate loop decides the result. Either way, the result is
 * posted to the presenter's handler and then handed to the consumer.
 */
package op;

import android.content.Context;
import android.os.Handler;

import androidx.core.util.Consumer;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.runnables.MultiTaskRunnable;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.IOException;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;

import jp.ScanEnvironment;

import lp.RiskResult;

import ora.lib.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import remoteconfig.RemoteConfig;

public final class SslSplitScanTask implements WifiSecurityMainPresenter.ScanCheck {

    public final WifiSecurityMainPresenter presenter;

    @Override
    public final void scan(Consumer<RiskResult> consumer) {
        final WifiSecurityMainPresenter presenter = this.presenter;
        final Handler handler = presenter.handler;
        final ScanEnvironment scanEnvironment = presenter.environment;

        scanEnvironment.getClass();

        // Connect trust websites
        Certificate[] certificates;
        try {
            URL url = new URL(RemoteConfig.getInstance()
                    .getString("app", "SSLSplitTestUrl", "https://scan-test.example/"));
            // The configured URL must use https, since the connection is cast to
            // HttpsURLConnection. The connection is closed in finally once the certificates are
            // read.
            final HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            try {
                connection.connect();
                certificates = connection.getServerCertificates();
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            ScanEnvironment.logger.error("==> scanSSLSplit connect failed", e);
            RiskResult result = new RiskResult(3);
            handler.post(new MultiTaskRunnable(16, presenter, result));
            consumer.accept(result);
            return;
        }

        final Context context = scanEnvironment.context;
        // Defaults to the risky result. That result also stands when the array is empty or holds
        // no X509 certificate.
        RiskResult result = new RiskResult(1, context.getString(R.string.text_sslsplit_risk_detect));
        for (Certificate certificate : certificates) {
            if (certificate instanceof X509Certificate) {
                X509Certificate x509Certificate = (X509Certificate) certificate;
                Principal principal = x509Certificate.getSubjectDN();
                // This is a substring test on the subject DN. With the default, a subject of
                // CN=*.github.io matches, and the first match ends the loop.
                boolean isTrustHostName = (principal != null && String.valueOf(principal.getName()).contains(RemoteConfig.getInstance().getString("app", "SSLSplitTrustHostName", "github.io")));
                if (isTrustHostName) {
                    result = new RiskResult(3);
                    break;
                }

                result = new RiskResult(1, context.getString(R.string.text_sslsplit_risk_detect));
            }
        }

        handler.post(new MultiTaskRunnable(16, presenter, result));
        consumer.accept(result);
    }

    public SslSplitScanTask(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }
}
