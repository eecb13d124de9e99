package ora.lib.notificationclean.ui.contract;

import android.content.Context;

import data.JunkNotificationCursor;

import mvpview.BaseView;

/**
 * The junk-notification screen: setListener shows the junk notifications, hideProgress starts the
 * clean animation, showProgress asks for the result, playCleanResult opens the result page.
 */
public interface NotificationCleanMainView extends BaseView {
    Context getContext();

    void setListener(JunkNotificationCursor junkNotifications);

    void hideProgress();

    void showProgress();

    void playCleanResult();
}
