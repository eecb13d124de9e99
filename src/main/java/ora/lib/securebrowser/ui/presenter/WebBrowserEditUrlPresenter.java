package ora.lib.securebrowser.ui.presenter;

import app.oblebex.presenter.HistoryQueryFunction;
import app.oblebex.presenter.SearchDebounceFunction;
import app.oblebex.presenter.UrlHistoryConsumer;

import browser.history.BrowserHistoryStore;

import dao.BaseDao;

import io.EditUrlPresenter;
import io.EditUrlView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import mvp.BasePresenter;

import mvpview.BaseView;

/**
 * Searches the visited pages for the typed text: the view filters its list at once, and the query
 * runs 300 ms after the last keystroke (the first search, with the passed URL, runs at once).
 */
public class WebBrowserEditUrlPresenter extends BasePresenter<EditUrlView> implements EditUrlPresenter {
    public BaseDao historyDao;
    public boolean skipNextDelay;
    private final PublishSubject<String> searchTexts = PublishSubject.create();
    private Disposable searchDisposable;

    @SuppressWarnings("unchecked")
    @Override
    public void bindView(BaseView view) {
        historyDao = new BrowserHistoryStore(view.getContext(), 1);
        skipNextDelay = true;
        searchDisposable = searchTexts.debounce(new SearchDebounceFunction(this))
                .observeOn(Schedulers.io())
                .map(new HistoryQueryFunction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UrlHistoryConsumer(this));
    }

    @Override
    public void unbindView() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    @Override
    public void searchHistory(String text) {
        if (view != null) {
            view.filterHistory(text);
        }
        searchTexts.onNext(text);
    }
}
