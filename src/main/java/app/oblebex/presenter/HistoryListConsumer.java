/*
 * Rx consumer that passes a list of history items to the presenter's attached BrowserView; if no
 * view is attached when the list arrives, the list is dropped.
 */
package app.oblebex.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import io.BrowserView;

import java.util.List;

import ora.lib.securebrowser.ui.presenter.WebBrowserPresenter;

public final class HistoryListConsumer implements Consumer {
    public final WebBrowserPresenter presenter;

    public HistoryListConsumer(WebBrowserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object historyItems) throws Exception {
        // The cast is unchecked, so the element type is whatever the upstream emits.
        List items = (List) historyItems;
        WebBrowserPresenter owner = this.presenter;
        BrowserView view = (BrowserView) owner.view;
        if (view != null) {
            view.showHistory(items);
        }
    }
}
