package ora.lib.news.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.max.ActionDispatcher;

import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.Presenter;

/**
 * Shows the news page given in extra "news://contnet_url" in a WebView. The title bar closes the
 * screen (ViewClickListener#22) and goes forward in the page history (w_2#20); pulling down
 * reloads the page (ActionDispatcher). Extra "news://is_debug" lets the page be inspected.
 */
public class NewsActivity extends BaseActivity<Presenter> {
    public static final String EXTRA_CONTENT_URL = "news://contnet_url";
    public static final String EXTRA_IS_DEBUG = "news://is_debug";

    public WebView webView;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);

        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> items = new ArrayList<>();
        items.add(new TitleBar.ButtonItem(new TitleBar.IconRes(R.drawable.ic_browser_forward), new TitleBar.TextRes(R.string.browser_forward), new w_2(this, 20)));
        titleBar.items = items;
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_news);
        configure.setBackClickListener(new ViewClickListener(this, 22));
        configure.apply();

        webView = findViewById(R.id.wv_main);
        swipeRefreshLayout = findViewById(R.id.srl_main);
        swipeRefreshLayout.setOnRefreshListener(new ActionDispatcher(this, 0));
        if (getIntent().getBooleanExtra(EXTRA_IS_DEBUG, false)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                swipeRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        String url = getIntent().getStringExtra(EXTRA_CONTENT_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
