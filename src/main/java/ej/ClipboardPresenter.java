package ej;

import mvp.Presenter;

/**
 * What the clipboard manager screen asks of its presenter.
 */
public interface ClipboardPresenter extends Presenter {
    void loadClipContents();

    void setPrimaryClip(String text);

    void clearAll();
}
