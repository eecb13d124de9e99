package tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import lockdata.LockedAppManager;
import lockdata.RecommendedAppsCache;

import model.LockedApp;
import model.RecommendedApp;

import task.BaseAsyncTask;

/**
 * Loads the apps that can be locked, sorted by label, with the recommended ones among them
 * selected at first.
 */
public final class InitAppLockTask extends BaseAsyncTask<Void, Void, Object[]> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Callback callback;

    public InitAppLockTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object[] runInBackground(Void... params) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<LockedApp> apps = new ArrayList<>();
        for (ResolveInfo info : LockedAppManager.queryLauncherActivities(context)) {
            String packageName = info.activityInfo.packageName;
            LockedApp app = new LockedApp(packageName, String.valueOf(info.loadLabel(packageManager)));
            if (!packageName.equals(context.getPackageName()) && !apps.contains(app)) {
                apps.add(app);
            }
        }
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        HashSet<LockedApp> selected = new HashSet<>();
        for (RecommendedApp recommended : new RecommendedAppsCache(context).getRecommendedApps()) {
            for (LockedApp app : apps) {
                if (app.packageName.equals(recommended.packageName)) {
                    selected.add(app);
                }
            }
        }
        return new Object[]{apps, selected};
    }

    @Override
    public void onTaskCompleted(Object[] result) {
        if (callback != null) {
            callback.onAppsLoaded((ArrayList) result[0], (HashSet) result[1]);
        }
    }

    public interface Callback {
        void onAppsLoaded(ArrayList apps, HashSet selectedPackages);
    }
}
