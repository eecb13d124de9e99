package ora.lib.antivirus.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

import contract.IgnoreListPresenterContract;
import contract.IgnoreListView;
import model.IgnoredApp;
import mvp.BasePresenter;
import store.ScanDatabase;
import utils.DeviceUtils;

/**
 * Loads the antivirus ignore list when the screen is shown.
 */
public class AntivirusIgnoreListMainPresenter extends BasePresenter<IgnoreListView> implements IgnoreListPresenterContract {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onStart() {
        loadIgnoreList();
    }

    @Override
    public void loadIgnoreList() {
        IgnoreListView v = view;
        if (v == null) {
            return;
        }
        v.showLoading();
        final ScanDatabase database = new ScanDatabase(v.getContext());
        new Thread(() -> {
            final List<IgnoredApp> apps = database.getIgnoredApps();
            for (IgnoredApp app : apps) {
                app.label = DeviceUtils.getAppLabel(database.context, app.packageName);
            }
            handler.post(() -> {
                if (view != null) {
                    view.showIgnoreList(apps);
                }
            });
        }).start();
    }

    @Override
    public void removeFromIgnoreList(IgnoredApp ignoredApp) {
        if (view == null) {
            return;
        }
        new ScanDatabase(view.getContext()).removeIgnoredApp(ignoredApp.packageName);
        view.removeFromIgnoreList(ignoredApp);
    }
}
