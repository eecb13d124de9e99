package tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import lockdb.LockedAppDao;

import lockdata.LockedAppManager;

import lockmodel.LockedApp;

import ora.lib.applock.config.ConfigChangeController;

import task.BaseAsyncTask;

/**
 * Makes the given apps the locked ones: locks those not locked yet and unlocks the others, then
 * tells the monitor service.
 */
public final class LockAppsTask extends BaseAsyncTask<Void, Void, Boolean> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public final Set<model.LockedApp> apps;
    public Callback callback;

    public LockAppsTask(Context context, Set<model.LockedApp> apps) {
        this.context = context.getApplicationContext();
        this.apps = apps == null ? new HashSet<model.LockedApp>() : new HashSet<>(apps);
    }

    @Override
    public Boolean runInBackground(Void... params) {
        LockedAppDao dao = LockedAppManager.getInstance(context).dao;
        HashSet<String> wanted = new HashSet<>();
        for (model.LockedApp app : apps) {
            wanted.add(app.packageName);
        }
        int changed = 0;
        for (LockedApp locked : dao.getLockedApps()) {
            if (!wanted.remove(locked.packageName)) {
                changed += dao.removeLockedPackage(locked.packageName);
            }
        }
        changed += dao.addLockedPackages(new ArrayList<>(wanted));
        if (changed > 0) {
            ConfigChangeController.notifyConfigChanged(4, context);
        }
        return changed > 0;
    }

    @Override
    public void onTaskCompleted(Boolean changed) {
        if (callback != null) {
            callback.onAppsLocked(changed);
        }
    }

    public interface Callback {
        void onAppsLocked(boolean changed);
    }
}
