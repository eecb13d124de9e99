package tasks;

import android.annotation.SuppressLint;
import android.content.Context;

import actions.DisguiseStep;

import java.util.ArrayList;

import lockdata.LockedAppManager;

import model.DisguiseApp;

import task.BaseAsyncTask;

/**
 * Loads the rows of the disguise lock list once the screen was set up.
 */
public final class DisguiseLockTask extends BaseAsyncTask<Void, Void, ArrayList<DisguiseApp>> {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public Callback callback;

    public DisguiseLockTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public ArrayList<DisguiseApp> runInBackground(Void... params) {
        return DisguiseStep.toRows(context, LockedAppManager.getInstance(context).dao.getLockedApps());
    }

    @Override
    public void onTaskCompleted(ArrayList<DisguiseApp> rows) {
        if (callback != null) {
            callback.onDisguiseAppsLoaded(rows);
        }
    }

    public interface Callback {
        void onDisguiseAppsLoaded(ArrayList<DisguiseApp> rows);
    }
}
