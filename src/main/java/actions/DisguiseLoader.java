package actions;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import lockdata.LockedAppManager;

import mvpview.BaseView;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * Emits the locked apps (with their disguise flags) for the disguise lock list; kind 0 is the
 * first load, kind 1 a reload.
 */
public final class DisguiseLoader implements ObservableOnSubscribe<Object> {
    public final DisguiseLockPresenter presenter;
    public final int kind;

    public DisguiseLoader(DisguiseLockPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) {
        BaseView view = (BaseView) presenter.view;
        if (view != null) {
            emitter.onNext(LockedAppManager.getInstance(view.getContext()).dao.getLockedApps());
        }
        emitter.onComplete();
    }
}
