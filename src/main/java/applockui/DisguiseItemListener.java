package applockui;

import contract.IDisguiseLockPresenter;

import model.DisguiseApp;

import ora.lib.applock.ui.activity.DisguiseLockActivity;

/** A tap on a disguise lock row: disguises the app's lock, or undoes that when it was checked. */
public final class DisguiseItemListener {
    public final DisguiseLockActivity activity;

    public DisguiseItemListener(DisguiseLockActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(DisguiseApp app) {
        IDisguiseLockPresenter presenter = activity.getPresenter();
        if (app.selected) {
            presenter.dispatchEvent(app);
        } else {
            presenter.handleEvent(app);
        }
    }
}
