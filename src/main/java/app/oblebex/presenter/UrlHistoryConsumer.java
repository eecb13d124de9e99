/*
 * Rx consumer that hands a HistoryCursor from the history query to the edit-url presenter's
 * attached EditUrlView through showHistory.
 */
package app.oblebex.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import cursors.HistoryCursor;

import io.EditUrlView;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

public final class UrlHistoryConsumer implements Consumer {
    public final WebBrowserEditUrlPresenter presenter;

    public UrlHistoryConsumer(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object result) throws Exception {
        HistoryCursor cursor = (HistoryCursor) result;
        WebBrowserEditUrlPresenter owner = this.presenter;
        EditUrlView view = (EditUrlView) owner.view;
        // If no view is attached when the result arrives, the cursor is closed instead of shown.
        if (view != null) {
            view.showHistory(cursor);
        } else if (cursor != null) {
            cursor.close();
        }
    }
}
