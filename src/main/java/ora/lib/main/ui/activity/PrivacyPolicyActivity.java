package ora.lib.main.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.click.ViewClickListener;
import app.main.PrivacyPolicyWebViewClient;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import mvp.Presenter;

/**
 * Shows the privacy policy page in a WebView; PrivacyPolicyWebViewClient drives the refresh
 * spinner and closes the screen on a load error. Pulling down reloads the page.
 */
public class PrivacyPolicyActivity extends BaseActivity<Presenter> {
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.privacy_policy);
        configure.setBackClickListener(new ViewClickListener(this, 16));
        configure.apply();

        final WebView webView = findViewById(R.id.wv_main);
        swipeRefreshLayout = findViewById(R.id.srl_main);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();
            }
        });
        webView.setWebViewClient(new PrivacyPolicyWebViewClient(this));
        webView.loadUrl(getString(R.string.privacy_policy_url));
    }
}
