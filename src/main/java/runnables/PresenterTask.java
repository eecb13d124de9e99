package runnables;

import contract.DisguiseLockView;

import model.DisguiseApp;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * Main-thread step of a presenter: the case number picks the branch (15 unchecks a disguise lock
 * row, 16 checks it).
 */
public final class PresenterTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object data;

    public PresenterTask(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
            case 16: {
                DisguiseLockView view = (DisguiseLockView) ((DisguiseLockPresenter) owner).view;
                if (view != null && data instanceof DisguiseApp) {
                    if (kind == 16) {
                        view.onAppChecked((DisguiseApp) data);
                    } else {
                        view.onAppUnchecked((DisguiseApp) data);
                    }
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + kind);
        }
    }
}
