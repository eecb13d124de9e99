/*
 * Presenter that runs an Observable-based load while its screen is started. onStart subscribes to
 * an Observable built from an ActionDispatcher, doing the work on the io scheduler and delivering
 * on the main thread. onStop disposes that subscription and starts a separate thread with another
 * task. bindView must run first because it fetches the BreakInAlertController kept in alertStore.
 */
package ora.lib.applock.ui.presenter;

import contract.BreakInAlertsAfterUnlockView;

import androidx.appcompat.widget.j_2;


import applockcore.BreakInAlertController;

import adapters.max.ActionDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import mvp.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import mvpview.BaseView;

public class BreakInAlertsAfterUnlockPresenter extends BasePresenter {
    public BreakInAlertController alertStore;
    public Disposable alertsSubscription;

    @Override
    public final void onStart() {
        ActionDispatcher source =
                new ActionDispatcher(this, 11);
        // Delivery on the main thread lets the consumer touch views directly.
        alertsSubscription = Observable.create(source).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new androidx.core.view.a_2(this, 19));
    }

    @Override
    public final void onStop() {
        // Disposing stops further delivery to the consumer. Nulling the field leaves onStart to
        // create a fresh subscription, and the guard makes a repeat stop harmless.
        if (alertsSubscription != null && !alertsSubscription.isDisposed()) {
            Disposable toDispose = alertsSubscription;
            toDispose.dispose();
            alertsSubscription = null;
        }
        new Thread(new j_2(this, 14)).start();
    }

    @Override
    public final void bindView(BaseView view) {
        alertStore = BreakInAlertController.getInstance(((BreakInAlertsAfterUnlockView) view).getContext());
    }
}
