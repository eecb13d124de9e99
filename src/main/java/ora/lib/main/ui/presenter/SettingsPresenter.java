/*
 * Presenter with no members; its static block only creates a logger.
 */
package ora.lib.main.ui.presenter;

import common.Logger;

import mvp.BasePresenter;

public class SettingsPresenter extends BasePresenter<Object> {
    static {
        Logger.create(SettingsPresenter.class);
    }
}
