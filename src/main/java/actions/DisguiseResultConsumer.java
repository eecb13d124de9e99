package actions;

import android.content.Context;

import contract.DisguiseLockView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

import ora.lib.applock.ui.presenter.DisguiseLockPresenter;

/**
 * Shows the disguise lock rows: the first load (kind 0) also records that the screen was set up
 * and turns disguise lock on, as its switch then shows.
 */
public final class DisguiseResultConsumer implements Consumer<Object> {
    public final DisguiseLockPresenter presenter;
    public final int kind;

    public DisguiseResultConsumer(DisguiseLockPresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object rows) {
        DisguiseLockView view = (DisguiseLockView) presenter.view;
        if (view == null) {
            return;
        }
        if (kind == 0) {
            view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit()
                    .putBoolean("is_disguise_lock_inited", true).putBoolean("disguise_enabled", true).apply();
            view.showDisguiseApps((List<model.DisguiseApp>) rows);
        } else {
            view.updateDisguiseApps((List<model.DisguiseApp>) rows);
        }
    }
}
