package ora.lib.appdiary.ui.presenter;

import app.ads.CallbackAdapter;
import app.ads.MultiTaskCallback;

import permission.NotificationCleanChecker;

import contracts.AppUsageView;

import le.e_2;

import rx.single.b_2;

import mvp.BasePresenter;

import views.BaseView;

/**
 * Yearly counterpart of the today presenter. It defers loading until usage access is granted, then
 * loads through the same scheduling chain.
 */
public class YearlyAppUsagePresenter extends BasePresenter {
    // See：TodayAppUsagePresenter

    public e_2 subscription;
    public boolean pendingLoad = false;

    /**
     * Returns early when no view is attached. The subscription is kept so cancelLoad can dispose
     * it.
     */
    public final void loadData() {
        if (attachedView == null) {
            return;
        }

        AppUsageView view = (AppUsageView) attachedView;

        MultiTaskCallback task = new MultiTaskCallback(view, 11);
        subscription = new b_2<>(task).g(ve.a_2.c)
                .d(ee.a_2.a())
                .e(new CallbackAdapter(this, 13));
    }

    @Override
    public final void cancelLoad() {
        // Only an active load is disposed. Clearing the field makes a second cancel a no-op.
        if (subscription != null && !subscription.c()) {
            ie.b_2.b(subscription);
            subscription = null;
        }
    }

    @Override
    public final void resumeLoad() {
        if (attachedView == null) {
            return;
        }
        // Loads only when a load was deferred and access now exists. The flag is reset first, so
        // it fires once.
        if (pendingLoad && NotificationCleanChecker.isGranted(((AppUsageView) attachedView).getContext())) {
            // OK, may load app usage data now
            pendingLoad = false;
            loadData();
        }
    }
    @Override
    public final void bindView(BaseView view) {
        boolean has_usage_permission =  NotificationCleanChecker.isGranted(((AppUsageView) view).getContext());
        if (!has_usage_permission) {
            pendingLoad = true;
        } else {
            loadData();
        }
    }
}
