/*
 * A Presenter-derived contract that shows installed apps from a PackageManager and accepts an
 * AppItem.
 */
package app.presenter.view;

import android.content.pm.PackageManager;

import appinfo.AppItem;
import mvp.Presenter;

public interface AppListView extends Presenter {
    void setListener(AppItem appItem);

    void showInstalledApps(PackageManager packageManager);
}
