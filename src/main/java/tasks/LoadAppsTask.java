package tasks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import lockdata.LockedAppManager;

import lockmodel.LockedApp;

import task.BaseAsyncTask;

/**
 * Loads the apps that can be locked, sorted by label, and which of them are locked now.
 */
public class LoadAppsTask extends BaseAsyncTask<Void, Void, Object[]> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Callback callback;

    public LoadAppsTask(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The launchable apps other than this one, sorted by label. */
    public static ArrayList<model.LockedApp> loadApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        ArrayList<model.LockedApp> apps = new ArrayList<>();
        for (ResolveInfo info : LockedAppManager.queryLauncherActivities(context)) {
            String packageName = info.activityInfo.packageName;
            model.LockedApp app = new model.LockedApp(packageName, String.valueOf(info.loadLabel(packageManager)));
            if (!packageName.equals(context.getPackageName()) && !apps.contains(app)) {
                apps.add(app);
            }
        }
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        return apps;
    }

    /** Those of the apps that are locked now. */
    public static HashSet<model.LockedApp> lockedAmong(Context context, ArrayList<model.LockedApp> apps) {
        HashSet<String> lockedPackages = new HashSet<>();
        for (LockedApp lockedApp : LockedAppManager.getInstance(context).dao.getLockedApps()) {
            lockedPackages.add(lockedApp.packageName);
        }
        HashSet<model.LockedApp> locked = new HashSet<>();
        for (model.LockedApp app : apps) {
            if (lockedPackages.contains(app.packageName)) {
                locked.add(app);
            }
        }
        return locked;
    }

    @Override
    public Object[] runInBackground(Void... params) {
        ArrayList<model.LockedApp> apps = loadApps(context);
        return new Object[]{apps, lockedAmong(context, apps)};
    }

    @Override
    public void onTaskCompleted(Object[] result) {
        if (callback != null) {
            callback.onAppsLoaded((ArrayList) result[0], (HashSet) result[1]);
        }
    }

    public interface Callback {
        void onAppsLoaded(ArrayList apps, HashSet lockedApps);
    }
}
