/*
 * Presenter contract that can show a progress indicator and a text message.
 */
package app.oblebex.view;

import mvp.Presenter;

public interface ScreenPresenterView extends Presenter {
    void showProgress();

    void showMessage(String message);
}
