package ora.lib.securebrowser.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import browser.BookmarkManager;

import common.Logger;

import dao.BookmarkDao;

import io.BookmarkPresenter;
import io.BookmarkView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import model.BookmarkItem;

import mvp.BasePresenter;

/**
 * Keeps the bookmark list: reads it off the main thread and hands it to the view; adding,
 * editing and deleting write the web_url table, then reload the list.
 */
public class WebBrowserBookmarkPresenter extends BasePresenter<BookmarkView> implements BookmarkPresenter {
    public static final Logger LOG = Logger.create(WebBrowserBookmarkPresenter.class);
    private Disposable loadDisposable;

    @Override
    public void loadBookmarks() {
        if (view == null) {
            return;
        }
        final Context context = view.getContext().getApplicationContext();
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        loadDisposable = Observable.fromCallable(() -> new BookmarkDao(context).getBookmarks())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bookmarks -> {
                    if (view != null) {
                        view.showBookmarks(bookmarks);
                    }
                }, e -> LOG.error("Fail to load bookmarks", e));
    }

    @Override
    public void addBookmark(String title, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        BookmarkItem item = new BookmarkItem();
        item.url = url.trim();
        item.title = title;
        item.createTimeUtc = System.currentTimeMillis();
        item.lastVisitTimeUtc = item.createTimeUtc;
        BookmarkManager.getInstance(view.getContext()).insertBookmark(item, null);
        loadBookmarks();
    }

    @Override
    public void updateBookmark(long id, String title, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        new BookmarkDao(view.getContext()).update(id, title, url.trim());
        loadBookmarks();
    }

    @Override
    public void deleteBookmark(long id) {
        if (view == null) {
            return;
        }
        BookmarkManager.getInstance(view.getContext()).deleteBookmark(id);
        loadBookmarks();
    }

    @Override
    public void visitBookmark(long id) {
        if (view != null) {
            BookmarkManager.getInstance(view.getContext()).updateLastVisitTime(id, System.currentTimeMillis());
        }
    }

    @Override
    public void unbindView() {
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }
}
