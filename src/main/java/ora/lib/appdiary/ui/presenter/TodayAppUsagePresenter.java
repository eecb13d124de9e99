package ora.lib.appdiary.ui.presenter;

import app.ads.MultiCallback;

import com.applovin.exoplayer2.a.w_2;

import permission.NotificationCleanChecker;

import contracts.AppUsageView;

import le.e_2;

import rx.single.b_2;

import mvp.BasePresenter;

import views.BaseView;

/**
 * Loads today's usage data. Without usage access the load is deferred by pendingLoad until
 * resumeLoad finds that access has been granted.
 */
public class TodayAppUsagePresenter extends BasePresenter {
    public e_2 subscription;
    public boolean pendingLoad = false; // Set while loading waits for usage access

    /**
     * Does nothing without an attached view. The new subscription is stored so cancelLoad can
     * dispose it.
     */
    public final void loadData() {
        if (attachedView == null) {
            return;
        }

        AppUsageView view = (AppUsageView) attachedView;

        w_2 task = new w_2(view, 12);
        subscription = new b_2<>(task).g(ve.a_2.c)
                .d(ee.a_2.a())
                .e(new MultiCallback(this, 9));
    }

    @Override
    public final void cancelLoad() {
        // Disposes only a still-active load and clears the reference, so a repeated call does
        // nothing.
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
        // pendingLoad is cleared before loading, so a deferred load runs once and later resumes do
        // not reload.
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
