package ora.lib.appmanager.ui.contract;

import java.util.List;

import mvpview.BaseView;
import ora.lib.appmanager.model.AppInfo;

/**
 * The app manager screen: the installed apps with their sizes, and the end of a backup.
 */
public interface AppManagerView extends BaseView {
    void showLoading();

    void showApps(List<AppInfo> apps);

    void onBackupComplete(int count, String folder);
}
