/*
 * Links the privacy policy WebView to the activity's swipe refresh indicator. The indicator turns
 * on when a page starts and off when it finishes or fails. A load error in the main frame also
 * shows a network error toast and finishes the activity.
 */
package app.main;

import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import clean.master.battery.antivirus.ora.R;

import ora.lib.main.ui.activity.PrivacyPolicyActivity;

public final class PrivacyPolicyWebViewClient extends WebViewClient {
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyWebViewClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        PrivacyPolicyActivity privacyPolicyActivity = activity;
        privacyPolicyActivity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        PrivacyPolicyActivity privacyPolicyActivity = activity;
        privacyPolicyActivity.swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // This overload, which takes a WebResourceRequest, is only invoked from API 23 on.
        if (!webResourceRequest.isForMainFrame()) {
            return;
        }
        PrivacyPolicyActivity privacyPolicyActivity = activity;
        privacyPolicyActivity.swipeRefreshLayout.setRefreshing(false);
        // This overload is also called for subresource errors; only a
        // main-frame error closes the activity.
        Toast.makeText(privacyPolicyActivity, privacyPolicyActivity.getString(R.string.msg_network_error), Toast.LENGTH_SHORT).show();
        privacyPolicyActivity.finish();
    }
}
