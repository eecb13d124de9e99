package io;

import java.util.List;

import model.HistoryItem;

import mvpview.BaseView;

/**
 * The browser screen: shows the pages visited lately.
 */
public interface BrowserView extends BaseView {
    void showHistory(List<HistoryItem> historyItems);
}
