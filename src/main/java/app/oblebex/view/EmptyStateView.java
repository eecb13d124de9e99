/*
 * Presenter contract with a cancel callback and an empty-state display.
 */
package app.oblebex.view;

import mvp.Presenter;

public interface EmptyStateView extends Presenter {
    void onCancel();

    void showEmpty();
}
