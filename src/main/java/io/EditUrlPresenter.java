package io;

import mvp.Presenter;

/**
 * Searches the browsing history for the text typed into the URL field.
 */
public interface EditUrlPresenter extends Presenter {
    void searchHistory(String text);
}
