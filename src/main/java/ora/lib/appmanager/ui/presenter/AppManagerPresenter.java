package ora.lib.appmanager.ui.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import appbackup.AppBackupHelper;
import appsize.AppSizeCache;
import common.Logger;
import mvp.BasePresenter;
import mvpview.BaseView;
import ora.lib.appmanager.model.AppInfo;
import ora.lib.appmanager.ui.contract.AppManagerView;

/**
 * Loads the installed (non-system) apps with their sizes, uninstalls the chosen ones through the
 * system's uninstall screen, and backs up their APKs to the backup folder. The list reloads when
 * a package is removed or added (RefreshCallback).
 */
public class AppManagerPresenter extends BasePresenter<AppManagerView> {
    public static final Logger LOG = Logger.create(AppManagerPresenter.class);
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RefreshCallback refreshCallback;
    public LoadTask loadTask;

    /** Folder the APK backups go to: AppBackup on the shared storage. */
    public static File getBackupDir() {
        return AppBackupHelper.getBackupDir();
    }

    @Override
    public void bindView(BaseView baseView) {
        super.bindView(baseView);
        refreshCallback = new RefreshCallback(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        baseView.getContext().registerReceiver(refreshCallback, filter);
    }

    @Override
    public void unbindView() {
        AppManagerView view = this.view;
        if (view != null && refreshCallback != null) {
            view.getContext().unregisterReceiver(refreshCallback);
        }
        refreshCallback = null;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.unbindView();
    }

    public void loadData() {
        AppManagerView view = this.view;
        if (view == null) {
            return;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        view.showLoading();
        loadTask = new LoadTask(view.getContext(), new LoadCallback(this));
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /** The switch of an app was turned on: ask the system to uninstall that app. */
    public void handleApp(String packageName) {
        uninstallApps(Collections.singletonList(packageName));
    }

    /** Opens the system's uninstall screen for each package. */
    public void uninstallApps(Collection<String> packageNames) {
        AppManagerView view = this.view;
        if (view == null) {
            return;
        }
        for (String packageName : packageNames) {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        }
    }

    /** Copies the APK of each package to the backup folder, off the main thread. */
    public void backupApps(Collection<String> packageNames) {
        AppManagerView view = this.view;
        if (view == null) {
            return;
        }
        new AppsLoader(view.getContext(), new ArrayList<>(packageNames), new BackupListener(this)).start();
    }

    /** Reloads the list when a package comes or goes (androidx.constraintlayout.helper.widget.a_2 case 17). */
    public static final class RefreshCallback extends BroadcastReceiver {
        public final AppManagerPresenter outer;

        public RefreshCallback(AppManagerPresenter outer) {
            this.outer = outer;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            outer.handler.post(new androidx.constraintlayout.helper.widget.a_2(this, 17));
        }
    }

    /** Loads the installed apps that are not part of the system, sorted by name, with sizes. */
    public static class LoadTask extends AsyncTask<Void, Void, List<AppInfo>> {
        private final Context context;
        private final Callback callback;

        public LoadTask(Context context, Callback callback) {
            this.context = context.getApplicationContext();
            this.callback = callback;
        }

        @Override
        protected List<AppInfo> doInBackground(Void... voids) {
            PackageManager pm = context.getPackageManager();
            List<AppInfo> apps = new ArrayList<>();
            for (PackageInfo packageInfo : pm.getInstalledPackages(0)) {
                ApplicationInfo info = packageInfo.applicationInfo;
                if (info == null || (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                        || info.packageName.equals(context.getPackageName())) {
                    continue;
                }
                if (isCancelled()) {
                    break;
                }
                AppInfo app = new AppInfo(info.packageName, String.valueOf(pm.getApplicationLabel(info)),
                        packageInfo.versionName, info.sourceDir, packageInfo.firstInstallTime);
                app.size = AppSizeCache.getInstance().computeAppSize(context, info);
                apps.add(app);
            }
            Collections.sort(apps, (a, b) -> a.appName.compareToIgnoreCase(b.appName));
            return apps;
        }

        @Override
        protected void onPostExecute(List<AppInfo> apps) {
            callback.onAppsLoaded(apps);
        }

        public interface Callback {
            default void onAppsLoaded(List<AppInfo> apps) {
            }
        }
    }

    private static final class LoadCallback implements LoadTask.Callback {
        private final AppManagerPresenter presenter;

        LoadCallback(AppManagerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onAppsLoaded(List<AppInfo> apps) {
            presenter.loadTask = null;
            AppManagerView view = presenter.view;
            if (view != null) {
                view.showApps(apps);
            }
        }
    }

    /** Backs up apps' APKs (AppBackupHelper), off the main thread. */
    public static final class AppsLoader extends Thread {
        private final Context context;
        private final List<String> packageNames;
        private final Listener listener;

        public AppsLoader(Context context, List<String> packageNames, Listener listener) {
            this.context = context.getApplicationContext();
            this.packageNames = packageNames;
            this.listener = listener;
        }

        @Override
        public void run() {
            int count = 0;
            for (String packageName : packageNames) {
                if (AppBackupHelper.backupApp(context, packageName) != null) {
                    count++;
                }
            }
            int backedUp = count;
            String folder = getBackupDir().getAbsolutePath();
            new Handler(Looper.getMainLooper()).post(() -> listener.onBackupComplete(backedUp, folder));
        }

        public interface Listener {
            default void onBackupComplete(int count, String folder) {
            }
        }
    }

    private static final class BackupListener implements AppsLoader.Listener {
        private final AppManagerPresenter presenter;

        BackupListener(AppManagerPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onBackupComplete(int count, String folder) {
            AppManagerView view = presenter.view;
            if (view != null) {
                view.onBackupComplete(count, folder);
            }
        }
    }
}
