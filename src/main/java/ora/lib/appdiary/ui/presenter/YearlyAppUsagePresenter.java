/*
 * Loads the yearly usage data off the main thread and hands the result back on the main thread,
 * waiting until usage access exists. bindView either loads at once or, without access, sets
 * pendingLoad. onStart then loads once the flag is set and access has since been granted.
 * unbindView disposes any subscription that is still running.
 */
package ora.lib.appdiary.ui.presenter;

import app.ads.CallbackAdapter;
import app.ads.MultiTaskCallback;

import checker.NotificationCleanChecker;

import contracts.AppUsageView;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import mvp.BasePresenter;

import mvpview.BaseView;

public class YearlyAppUsagePresenter extends BasePresenter {
    // See：TodayAppUsagePresenter

    public Disposable subscription;
    public boolean pendingLoad = false;

    /**
     * Returns early when no view is attached. The subscription is kept so unbindView can dispose
     * it.
     */
    public final void loadData() {
        // Without a view this returns before subscribing and does not set pendingLoad, so nothing
        // retries the load later.
        if (this.view == null) {
            return;
        }

        AppUsageView view = (AppUsageView) this.view;

        MultiTaskCallback task = new MultiTaskCallback(view, 11);
        // subscribeOn moves the task's work to the io scheduler; observeOn delivers the result on
        // the main thread, where views may be touched.
        subscription = Observable.create(task).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CallbackAdapter(this, 13));
    }

    @Override
    public final void unbindView() {
        // Only a live subscription is disposed and cleared, so calling unbindView again does
        // nothing.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public final void onStart() {
        if (this.view == null) {
            return;
        }
        // The flag is cleared before loading so a later onStart does not start a second load.
        if (pendingLoad && NotificationCleanChecker.hasUsageAccess(((AppUsageView) this.view).getContext())) {
            // OK, may load app usage data now
            pendingLoad = false;
            loadData();
        }
    }
    @Override
    public final void bindView(BaseView view) {
        // Uses the context of the view passed in, not this.view.
        boolean has_usage_permission =  NotificationCleanChecker.hasUsageAccess(((AppUsageView) view).getContext());
        if (!has_usage_permission) {
            pendingLoad = true;
        } else {
            loadData();
        }
    }
}
