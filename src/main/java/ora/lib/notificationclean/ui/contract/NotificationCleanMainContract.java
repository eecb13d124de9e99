package ora.lib.notificationclean.ui.contract;

import mvp.Presenter;

/**
 * What the junk-notification screen asks of its presenter.
 */
public interface NotificationCleanMainContract extends Presenter {
    void cleanJunkNotifications();

    void showResult();
}
