package ora.lib.notificationclean.ui.presenter;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import common.Logger;

import java.util.List;

import manager.NotificationCleanManager;

import model.AppConfigInfo;

import mvp.BasePresenter;

import ora.lib.notificationclean.ui.contract.NotificationCleanSettingContract;
import ora.lib.notificationclean.ui.contract.NotificationCleanSettingView;

/**
 * Loads the apps with their notification-clean switches on a worker thread.
 */
public class NotificationCleanSettingPresenter extends BasePresenter<NotificationCleanSettingView> implements NotificationCleanSettingContract {
    public static final Logger LOGGER = Logger.create(NotificationCleanSettingPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void showInstalledApps(final PackageManager packageManager) {
        NotificationCleanSettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showEmpty();
        final NotificationCleanManager manager = NotificationCleanManager.getInstance(view.getContext());
        new Thread(() -> {
            List<AppConfigInfo> apps = manager.getAppConfigs(packageManager);
            handler.post(() -> {
                NotificationCleanSettingView v = NotificationCleanSettingPresenter.this.view;
                if (v != null) {
                    v.showItems(apps);
                }
            });
        }).start();
    }
}
