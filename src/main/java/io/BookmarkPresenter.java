package io;

import mvp.Presenter;

/**
 * Loads and edits the bookmarks shown by a BookmarkView; each edit reloads the list.
 */
public interface BookmarkPresenter extends Presenter {
    void loadBookmarks();

    void addBookmark(String title, String url);

    void updateBookmark(long id, String title, String url);

    void deleteBookmark(long id);

    void visitBookmark(long id);
}
