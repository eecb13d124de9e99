package tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;

import task.BaseAsyncTask;

/**
 * Loads the lock status of the apps: every app that can be locked, and the locked ones.
 */
public final class LoadLockStatusTask extends BaseAsyncTask<Void, Void, Object[]> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Callback callback;

    public LoadLockStatusTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Object[] runInBackground(Void... params) {
        ArrayList<model.LockedApp> apps = LoadAppsTask.loadApps(context);
        return new Object[]{apps, LoadAppsTask.lockedAmong(context, apps)};
    }

    @Override
    public void onTaskCompleted(Object[] result) {
        if (callback != null) {
            callback.onLockStatusLoaded((ArrayList) result[0], (HashSet) result[1]);
        }
    }

    public interface Callback {
        void onLockStatusLoaded(ArrayList apps, HashSet lockedApps);
    }
}
