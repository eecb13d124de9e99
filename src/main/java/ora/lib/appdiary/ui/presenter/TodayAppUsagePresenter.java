package ora.lib.appdiary.ui.presenter;

import app.ads.MultiCallback;

import com.applovin.exoplayer2.a.w_2;

import checker.NotificationCleanChecker;

import contracts.AppUsageView;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.core.Observable;

import mvp.BasePresenter;

import mvpview.BaseView;

/**
 * Loads today's usage data. Without usage access the load is deferred by pendingLoad until
 * onStart finds that access has been granted.
 */
public class TodayAppUsagePresenter extends BasePresenter {
    public Disposable subscription;
    public boolean pendingLoad = false; // Set while loading waits for usage access

    /**
     * Does nothing without an attached view. The new subscription is stored so unbindView can
     * dispose it.
     */
    public final void loadData() {
        if (this.view == null) {
            return;
        }

        AppUsageView view = (AppUsageView) this.view;

        w_2 task = new w_2(view, 12);
        subscription = Observable.create(task).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new MultiCallback(this, 9));
    }

    @Override
    public final void unbindView() {
        // Disposes only a still-active load and clears the reference, so a repeated call does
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
        // pendingLoad is cleared before loading, so a deferred load runs once and later resumes do
        // not reload.
        if (pendingLoad && NotificationCleanChecker.hasUsageAccess(((AppUsageView) this.view).getContext())) {
            // OK, may load app usage data now
            pendingLoad = false;
            loadData();
        }
    }
    @Override
    public final void bindView(BaseView view) {
        boolean has_usage_permission =  NotificationCleanChecker.hasUsageAccess(((AppUsageView) view).getContext());
        if (!has_usage_permission) {
            pendingLoad = true;
        } else {
            loadData();
        }
    }
}
