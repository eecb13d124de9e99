/*
 * Rx function that maps search text to a history cursor. It reads browser_history rows whose url
 * contains the text, newest last visit first, capped at 2000 rows, and wraps them in a
 * HistoryCursor.
 */
package app.oblebex.presenter;

import android.database.Cursor;

import io.reactivex.rxjava3.functions.Function;

import cursors.HistoryCursor;

import dao.BaseDao;

import database.AppDatabaseHelper;

import strings.StringUtils;

import ora.lib.securebrowser.ui.presenter.WebBrowserEditUrlPresenter;

public final class HistoryQueryFunction implements Function {
    public final WebBrowserEditUrlPresenter presenter;

    public HistoryQueryFunction(WebBrowserEditUrlPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object text) throws Exception {
        String query = (String) text;
        BaseDao dao = this.presenter.historyDao;
        // A null query falls back to no filter text, so the pattern becomes %% and LIKE matches
        // any non-null url.
        String pattern = query == null ? "" : query;
        // The caller owns the returned cursor; UrlHistoryConsumer closes it when no view is
        // attached.
        Cursor cursor = ((AppDatabaseHelper) dao.dbHelper).getReadableDatabase()
                .query("browser_history", new String[]{"_id", "url", "host", "title"}, "url LIKE ?",
                        new String[]{StringUtils.concat("%", pattern, "%")}, null, null, "last_visit_time_utc DESC",
                        String.valueOf(2000L));
        return new HistoryCursor(cursor);
    }
}
