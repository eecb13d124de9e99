package ora.lib.oblebex.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.click.ViewClickListener;
import app.perf.dispatch.DispatchRunnable;
import app.ui.callbacks.DialogClickHandler;
import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import browser.FavIconController;
import browser.ObleBexHelper;
import browser.XorFileInputStream;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.AdsManager;

import common.Logger;

import io.BrowserView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import model.HistoryItem;

import mvp.PresenterBinding;

import ora.lib.securebrowser.ui.activity.MultiSelectTip4DocumentSelectorActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserEditUrlActivity;
import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;
import ora.lib.securebrowser.ui.view.BrowserBottomBar;

import utils.IoUtils;

/**
 * The secure browser: a WebView under an address bar (tap it to type a URL), a loading bar, and a
 * bottom bar with back, forward, bookmarks and a menu (add bookmark, history, dark mode, clear
 * history on exit, home-screen shortcut). Visited pages and their favicons are recorded; leaving
 * the browser starts the history cleanup.
 */
@PresenterBinding(WebBrowserPresenter.class)
public class WebBrowserActivity extends BaseActivity<WebBrowserPresenter> implements BrowserView {
    public static final Logger LOG = Logger.create(WebBrowserActivity.class);
    private static final int REQUEST_EDIT_URL = 1;
    private static final int REQUEST_BOOKMARK = 2;
    private static final int REQUEST_FILE_CHOOSER = 3;
    private static final int MENU_ADD_BOOKMARK = 1;
    private static final int MENU_HISTORY = 2;
    private static final int MENU_DARK_MODE = 3;
    private static final int MENU_CLEAR_ON_EXIT = 4;
    private static final int MENU_SHORTCUT = 5;

    public View contentView;
    public View addressBar;
    public ImageView favIconView;
    public TextView urlView;
    public ProgressBar progressBar;
    public WebView webView;
    public FrameLayout customViewContainer;
    public LinearLayout adContainer;
    public BrowserBottomBar bottomBar;
    public PopupMenu menuPopup;
    public AdsManager.NativeAdPresenter<?, ?, ?> bannerAd;
    public ProgressTicker progressTicker;
    public BrowserChromeClient chromeClient;
    /** Waits for the files a page asked the user to pick. */
    public ValueCallback<Uri[]> filePathCallback;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_browser);
        contentView = findViewById(R.id.rl_content);
        addressBar = findViewById(R.id.ll_address_bar);
        favIconView = findViewById(R.id.iv_fav_icon);
        urlView = findViewById(R.id.tv_url);
        progressBar = findViewById(R.id.pb_loading);
        webView = findViewById(R.id.wv_browser);
        customViewContainer = findViewById(R.id.fl_custom_view);
        adContainer = findViewById(R.id.ll_ad_container);
        bottomBar = findViewById(R.id.bottom_bar);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new BrowserCallback(this));
        chromeClient = new BrowserChromeClient(this);
        webView.setWebChromeClient(chromeClient);

        urlView.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebBrowserEditUrlActivity.class);
            intent.putExtra("url", webView.getUrl());
            startActivityForResult(intent, REQUEST_EDIT_URL);
            overridePendingTransition(0, 0);
        });
        bottomBar.backButton.setOnClickListener(v -> webView.goBack());
        bottomBar.forwardButton.setOnClickListener(v -> webView.goForward());
        bottomBar.bookmarkButton.setOnClickListener(v -> openBookmarks());
        bottomBar.moreButton.setOnClickListener(new ClickDispatcher(this, 29));

        menuPopup = new PopupMenu(this, bottomBar.moreButton);
        Menu menu = menuPopup.getMenu();
        menu.add(Menu.NONE, MENU_ADD_BOOKMARK, 1, R.string.title_add_bookmark);
        menu.add(Menu.NONE, MENU_HISTORY, 2, R.string.browser_history);
        menu.add(Menu.NONE, MENU_DARK_MODE, 3, R.string.browser_dark_mode).setCheckable(true);
        menu.add(Menu.NONE, MENU_CLEAR_ON_EXIT, 4, R.string.browser_clear_history_on_exit).setCheckable(true);
        menu.add(Menu.NONE, MENU_SHORTCUT, 5, R.string.browser_add_shortcut);
        menuPopup.setOnMenuItemClickListener(this::onMenuItemClick);

        applyDarkMode();
        updateState(this);
        contentView.post(new DispatchRunnable(this, 16));

        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    private SharedPreferences prefs() {
        return getSharedPreferences("secure_browser", MODE_PRIVATE);
    }

    private void openBookmarks() {
        startActivityForResult(new Intent(this, WebBrowserBookmarkActivity.class), REQUEST_BOOKMARK);
    }

    /** Loads typed text: a URL as it is, a bare host such as "example.com" over http. */
    public void loadUrl(String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        webView.loadUrl(URLUtil.guessUrl(text.trim()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_FILE_CHOOSER) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(getPickedFiles(resultCode, data));
                filePathCallback = null;
            }
            return;
        }
        if ((requestCode == REQUEST_EDIT_URL || requestCode == REQUEST_BOOKMARK) && resultCode == RESULT_OK && data != null) {
            loadUrl(data.getStringExtra("url"));
        }
    }

    private boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case MENU_ADD_BOOKMARK: {
                String url = webView.getUrl();
                if (TextUtils.isEmpty(url)) {
                    return true;
                }
                getPresenter().addBookmark(url, webView.getTitle(), webView.getFavicon());
                Toast.makeText(this, R.string.msg_bookmark_added, Toast.LENGTH_SHORT).show();
                return true;
            }
            case MENU_HISTORY:
                getPresenter().loadHistory();
                return true;
            case MENU_DARK_MODE:
                prefs().edit().putBoolean("is_dark_mode_enabled", !item.isChecked()).apply();
                applyDarkMode();
                return true;
            case MENU_CLEAR_ON_EXIT:
                prefs().edit().putBoolean("clear_history_on_exit", !item.isChecked()).apply();
                item.setChecked(!item.isChecked());
                return true;
            case MENU_SHORTCUT:
                ObleBexHelper.addObleBexShortcut(this);
                return true;
            default:
                return false;
        }
    }

    private static Uri[] getPickedFiles(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null || data.getClipData() == null) {
            return WebChromeClient.FileChooserParams.parseResult(resultCode, data);
        }
        ClipData clipData = data.getClipData();
        Uri[] uris = new Uri[clipData.getItemCount()];
        for (int i = 0; i < uris.length; i++) {
            uris[i] = clipData.getItemAt(i).getUri();
        }
        return uris;
    }

    /** Colours the bars for the dark-mode setting and shows both settings in the menu. */
    private void applyDarkMode() {
        int color = ObleBexHelper.getObleBexBarColor(this);
        addressBar.setBackgroundColor(color);
        bottomBar.setBackgroundColor(color);
        Menu menu = menuPopup.getMenu();
        menu.findItem(MENU_DARK_MODE).setChecked(prefs().getBoolean("is_dark_mode_enabled", false));
        menu.findItem(MENU_CLEAR_ON_EXIT).setChecked(prefs().getBoolean("clear_history_on_exit", false));
    }

    /** Shows the latest visits; picking one opens it. */
    @Override
    public void showHistory(final List<HistoryItem> historyItems) {
        if (historyItems.isEmpty()) {
            Toast.makeText(this, R.string.browser_no_history, Toast.LENGTH_SHORT).show();
            return;
        }
        String[] titles = new String[historyItems.size()];
        for (int i = 0; i < titles.length; i++) {
            HistoryItem item = historyItems.get(i);
            titles[i] = TextUtils.isEmpty(item.title) ? item.url : item.title;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.browser_history)
                .setItems(titles, (dialog, which) -> loadUrl(historyItems.get(which).url))
                .show();
    }

    /** Shows the page's state: back/forward, its url and its favicon. */
    public static void updateState(WebBrowserActivity activity) {
        if (activity.isDestroyed()) {
            return;
        }
        WebView webView = activity.webView;
        activity.bottomBar.setBackEnabled(webView.canGoBack());
        activity.bottomBar.setForwardEnabled(webView.canGoForward());
        String url = webView.getUrl();
        activity.urlView.setText(url);
        Bitmap favIcon = readFavIcon(url == null ? null : Uri.parse(url).getHost());
        if (favIcon != null) {
            activity.favIconView.setImageBitmap(favIcon);
        } else {
            activity.favIconView.setImageResource(R.drawable.ic_browser_globe);
        }
    }

    /** The stored favicon of a host, or null. */
    public static Bitmap readFavIcon(String host) {
        File file = FavIconController.getFavIconFile(host);
        if (file == null || !file.exists()) {
            return null;
        }
        XorFileInputStream in = null;
        try {
            in = new XorFileInputStream(file.getAbsolutePath());
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LOG.error("Fail to read fav icon, path: " + file.getAbsolutePath(), e);
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    public void startProgress() {
        if (progressTicker != null) {
            progressTicker.isLoading = false;
        }
        progressTicker = new ProgressTicker(this);
        progressTicker.isLoading = true;
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.a_2(progressTicker, 21), 500);
    }

    public void stopProgress() {
        if (progressTicker != null) {
            progressTicker.isLoading = false;
            progressTicker = null;
        }
        progressBar.setProgress(100);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (chromeClient.customView != null) {
            chromeClient.onHideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
        if (progressTicker != null) {
            progressTicker.isLoading = false;
        }
        if (isFinishing()) {
            // Leaving the browser prunes old history, or wipes it all when the user asked for it.
            boolean clearAll = prefs().getBoolean("clear_history_on_exit", false);
            if (clearAll) {
                webView.clearHistory();
                webView.clearCache(true);
            }
            getPresenter().clearHistories(clearAll);
        }
        webView.destroy();
        super.onDestroy();
    }

    /** Moves the loading bar on every 500 ms while its page loads (androidx.activity.a_2 case 21). */
    public static class ProgressTicker {
        private final WeakReference<WebBrowserActivity> activityRef;
        public boolean isLoading;

        public ProgressTicker(WebBrowserActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /** The browser, or null once it is finishing or gone. */
        public Activity getHostActivity() {
            WebBrowserActivity activity = activityRef.get();
            return activity == null || activity.isFinishing() ? null : activity;
        }
    }

    /** Follows the page loads: loading bar, history record and the bars' state. */
    public static class BrowserCallback extends WebViewClient {
        public final WebBrowserActivity outer;

        public BrowserCallback(WebBrowserActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            outer.startProgress();
            view.post(new DispatchRunnable(this, 17));
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            outer.stopProgress();
            outer.getPresenter().recordVisit(url, view.getTitle());
            view.post(new DispatchRunnable(this, 17));
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            view.post(new DispatchRunnable(this, 17));
        }

        /** The user decides: continue to the page (DialogClickHandler case 4) or cancel the load. */
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            new AlertDialog.Builder(outer)
                    .setTitle(R.string.browser_ssl_error_title)
                    .setMessage(R.string.browser_ssl_error_message)
                    .setPositiveButton(R.string.th_continue, new DialogClickHandler(handler, 4))
                    .setNegativeButton(R.string.cancel, (dialog, which) -> handler.cancel())
                    .setOnCancelListener(dialog -> handler.cancel())
                    .show();
        }
    }

    /** Loading progress, favicons, and pages' full-screen views (videos) over the browser. */
    public static class BrowserChromeClient extends WebChromeClient {
        public final WebBrowserActivity outer;
        public View customView;
        public CustomViewCallback customViewCallback;

        public BrowserChromeClient(WebBrowserActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress > outer.progressBar.getProgress()) {
                outer.progressBar.setProgress(newProgress);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            outer.getPresenter().saveFavIcon(view.getUrl(), icon);
            outer.favIconView.setImageBitmap(icon);
        }

        /**
         * Opens the document selector for a page's file input. When several files may be picked,
         * the multi-select tip shows over it unless the user chose "Never show".
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (outer.filePathCallback != null) {
                outer.filePathCallback.onReceiveValue(null);
            }
            outer.filePathCallback = callback;
            try {
                outer.startActivityForResult(params.createIntent(), REQUEST_FILE_CHOOSER);
            } catch (ActivityNotFoundException e) {
                LOG.error("No document selector", e);
                outer.filePathCallback = null;
                return false;
            }
            if (params.getMode() == FileChooserParams.MODE_OPEN_MULTIPLE
                    && !outer.prefs().getBoolean("multi_select_tip_for_document_never_show", false)) {
                outer.startActivity(new Intent(outer, MultiSelectTip4DocumentSelectorActivity.class));
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            customView = view;
            customViewCallback = callback;
            outer.customViewContainer.addView(view, 0, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            outer.customViewContainer.setVisibility(View.VISIBLE);
            outer.findViewById(R.id.iv_close_custom_view).setOnClickListener(new ViewClickListener(this, 24));
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            outer.customViewContainer.removeView(customView);
            outer.customViewContainer.setVisibility(View.GONE);
            customView = null;
            if (customViewCallback != null) {
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        }
    }
}
