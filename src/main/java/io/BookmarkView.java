package io;

import java.util.List;

import model.BookmarkItem;

import mvpview.BaseView;

/**
 * The bookmark list screen.
 */
public interface BookmarkView extends BaseView {
    void showBookmarks(List<BookmarkItem> bookmarkList);
}
