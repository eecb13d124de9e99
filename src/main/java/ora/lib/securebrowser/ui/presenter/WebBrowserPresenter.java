package ora.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.JobIntentService;

import app.oblebex.presenter.HistoryListConsumer;

import browser.BookmarkManager;
import browser.FavIconController;
import browser.history.BrowserHistoryStore;

import common.Logger;

import cursors.HistoryCursor;

import database.AppDatabaseHelper;

import io.BrowserView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import model.BookmarkItem;
import model.HistoryItem;

import mvp.BasePresenter;

import ora.lib.securebrowser.service.ClearWebBrowserHistoriesService;

/**
 * The browser screen's work off the main thread: records each visited page, keeps the favicons,
 * adds bookmarks, loads the recent history and starts the history cleanup.
 */
public class WebBrowserPresenter extends BasePresenter<BrowserView> {
    public static final Logger LOG = Logger.create(WebBrowserPresenter.class);
    /** Job id of ClearWebBrowserHistoriesService. */
    public static final int CLEAR_HISTORIES_JOB_ID = 180913;
    private Disposable historyDisposable;

    private Context appContext() {
        return view.getContext().getApplicationContext();
    }

    /** Stores the visit of an http(s) page in browser_history. */
    public void recordVisit(final String url, final String title) {
        if (view == null || url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        final Context context = appContext();
        Schedulers.io().scheduleDirect(() -> {
            try {
                new BrowserHistoryStore(context, 1).recordVisit(new URL(url), title);
            } catch (MalformedURLException e) {
                LOG.error("Bad url: " + url, e);
            }
        });
    }

    /** Keeps the page's favicon, under its host, for the address bar and the cleanup. */
    public void saveFavIcon(String url, final Bitmap icon) {
        final String host = url == null ? null : Uri.parse(url).getHost();
        if (host == null || icon == null) {
            return;
        }
        Schedulers.io().scheduleDirect(() -> FavIconController.saveFavIcon(host, icon));
    }

    /** Bookmarks the page, with its favicon if it has one; a bookmarked url is not added twice. */
    public void addBookmark(String url, String title, Bitmap icon) {
        if (view == null || url == null) {
            return;
        }
        final BookmarkItem item = new BookmarkItem();
        item.url = url;
        item.title = title;
        item.createTimeUtc = System.currentTimeMillis();
        item.lastVisitTimeUtc = item.createTimeUtc;
        item.visitCount = 1;
        byte[] iconBytes = null;
        if (icon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            icon.compress(Bitmap.CompressFormat.PNG, 100, out);
            iconBytes = out.toByteArray();
        }
        BookmarkManager.getInstance(appContext()).insertBookmark(item, iconBytes);
    }

    /** Loads the 100 latest visits and hands them to the view. */
    public void loadHistory() {
        if (view == null) {
            return;
        }
        final Context context = appContext();
        if (historyDisposable != null) {
            historyDisposable.dispose();
        }
        historyDisposable = Observable.fromCallable(() -> {
            BrowserHistoryStore store = new BrowserHistoryStore(context, 1);
            List<HistoryItem> items = new ArrayList<>();
            Cursor cursor = ((AppDatabaseHelper) store.dbHelper).getReadableDatabase().query("browser_history",
                    null, null, null, null, null, "last_visit_time_utc DESC", "100");
            try (HistoryCursor historyCursor = new HistoryCursor(cursor)) {
                while (historyCursor.moveToNext()) {
                    items.add(historyCursor.read());
                }
            }
            return items;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryListConsumer(this), e -> LOG.error("Fail to load history", e));
    }

    /** Starts the cleanup: clearAll wipes the history and favicons, else old visits are pruned. */
    public void clearHistories(boolean clearAll) {
        if (view == null) {
            return;
        }
        Context context = appContext();
        Intent intent = new Intent(context, ClearWebBrowserHistoriesService.class);
        intent.putExtra("clear_all", clearAll);
        JobIntentService.enqueueWork(context, ClearWebBrowserHistoriesService.class, CLEAR_HISTORIES_JOB_ID, intent);
    }

    @Override
    public void unbindView() {
        if (historyDisposable != null) {
            historyDisposable.dispose();
            historyDisposable = null;
        }
    }
}
