package ora.lib.notificationclean.ui.contract;

import android.content.pm.PackageManager;

import mvp.Presenter;

public interface NotificationCleanSettingContract extends Presenter {
    void showInstalledApps(PackageManager packageManager);
}
