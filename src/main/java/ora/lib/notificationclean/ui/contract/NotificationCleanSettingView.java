package ora.lib.notificationclean.ui.contract;

import android.content.Context;

import java.util.List;

import model.AppConfigInfo;

import mvpview.BaseView;

public interface NotificationCleanSettingView extends BaseView {
    Context getContext();

    void showEmpty();

    void showItems(List<AppConfigInfo> apps);
}
