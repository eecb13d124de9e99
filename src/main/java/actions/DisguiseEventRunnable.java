package actions;

import model.DisguiseApp;
import model.DisguiseEvent;

import lockmodel.DisguiseLockApp;

import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * Disguises the lock of the event's app (kind 0), then checks its row.
 */
public final class DisguiseEventRunnable implements Runnable {
    public final DisguiseLockPresenter presenter;
    public final DisguiseEvent event;
    public final int kind;

    public DisguiseEventRunnable(DisguiseLockPresenter presenter, DisguiseEvent event, int kind) {
        this.presenter = presenter;
        this.event = event;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (presenter.lockManager.lockDao.update(new DisguiseLockApp(event.packageName, true)) > 0) {
            ConfigChangeController.notifyConfigChanged(13, presenter.lockManager.context);
            presenter.handler.post(new runnables.PresenterTask(16, presenter, event));
        } else {
            DisguiseLockPresenter.LOG.error("Disguise lock app failed", null);
        }
    }
}
