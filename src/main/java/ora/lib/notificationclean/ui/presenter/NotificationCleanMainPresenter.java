package ora.lib.notificationclean.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import common.Logger;

import data.JunkNotificationCursor;

import manager.NotificationCleanManager;

import mvp.BasePresenter;

import mvpview.BaseView;

import notificationevents.NotificationCleanedEvent;

import ora.lib.notificationclean.ui.contract.NotificationCleanMainContract;
import ora.lib.notificationclean.ui.contract.NotificationCleanMainView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Loads the junk notifications on a worker thread, reloads them when new ones are caught, and
 * cleans them all.
 */
public class NotificationCleanMainPresenter extends BasePresenter<NotificationCleanMainView> implements NotificationCleanMainContract {
    public static final Logger LOGGER = Logger.create(NotificationCleanMainPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean cleaning;

    @Override
    public void bindView(BaseView baseView) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadJunkNotifications();
    }

    @Override
    public void unbindView() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onJunkNotificationsChanged(NotificationCleanedEvent event) {
        if (!cleaning) {
            loadJunkNotifications();
        }
    }

    public final void loadJunkNotifications() {
        NotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        final NotificationCleanManager manager = NotificationCleanManager.getInstance(view.getContext());
        new Thread(() -> {
            JunkNotificationCursor cursor = manager.getJunkNotifications();
            cursor.getCount();
            handler.post(() -> {
                NotificationCleanMainView v = NotificationCleanMainPresenter.this.view;
                if (v == null) {
                    cursor.close();
                    return;
                }
                v.setListener(cursor);
            });
        }).start();
    }

    @Override
    public final void cleanJunkNotifications() {
        NotificationCleanMainView view = this.view;
        if (view == null) {
            return;
        }
        cleaning = true;
        final NotificationCleanManager manager = NotificationCleanManager.getInstance(view.getContext());
        new Thread(() -> {
            int count = manager.cleanJunkNotifications();
            LOGGER.info("Cleaned junk notifications: " + count);
            handler.post(() -> {
                NotificationCleanMainView v = NotificationCleanMainPresenter.this.view;
                if (v != null) {
                    v.hideProgress();
                }
            });
        }).start();
    }

    @Override
    public final void showResult() {
        cleaning = false;
        NotificationCleanMainView view = this.view;
        if (view != null) {
            view.playCleanResult();
        }
    }
}
