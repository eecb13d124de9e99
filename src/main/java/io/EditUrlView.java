package io;

import cursors.HistoryCursor;

import mvpview.BaseView;

/**
 * The URL entry screen: shows the visited pages that match the typed text.
 */
public interface EditUrlView extends BaseView {
    void showHistory(HistoryCursor history);

    void filterHistory(String text);
}
