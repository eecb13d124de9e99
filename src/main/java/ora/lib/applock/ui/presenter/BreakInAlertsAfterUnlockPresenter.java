package ora.lib.applock.ui.presenter;

import contract.BreakInAlertsAfterUnlockView;

import androidx.appcompat.widget.j_2;

import cleanup.Handles;

import core.BreakInAlertController;

import adapters.max.ActionDispatcher;

import mainthread.UiThreadSchedulers;

import mvp.BasePresenter;

import reactive.TaskHandle;

import schedulers.BackgroundSchedulers;

import sources.CallableSource;

import ui.BaseView;

/**
 * Loads break-in alerts on the io scheduler each time it starts and delivers them on the main
 * thread.
 */
public class BreakInAlertsAfterUnlockPresenter extends BasePresenter {
    public BreakInAlertController alertStore;
    public TaskHandle alertsSubscription;

    @Override
    public final void onStart() {
        ActionDispatcher source =
                new ActionDispatcher(this, 11);
        alertsSubscription = new CallableSource<>(source).runOn(BackgroundSchedulers.io).deliverOn(UiThreadSchedulers.main()).start(new androidx.core.view.a_2(this, 19));
    }

    @Override
    public final void onStop() {
        // A pending load is cancelled so it cannot deliver after stop. The handle is nulled so the
        // next start creates a fresh one.
        if (alertsSubscription != null && !alertsSubscription.isCancelled()) {
            TaskHandle toDispose = alertsSubscription;
            Handles.cancel(toDispose);
            alertsSubscription = null;
        }
        // Runs on a new thread on every stop, even if nothing was loaded.
        new Thread(new j_2(this, 14)).start();
    }

    @Override
    public final void bindView(BaseView view) {
        alertStore = BreakInAlertController.getInstance(((BreakInAlertsAfterUnlockView) view).getContext());
    }
}
