/*
 * Pattern setup screen used during first-time app-lock setup. It takes the apps chosen earlier
 * from DataHolder and runs a background task that saves the pattern, locks those apps and marks
 * setup done. When the task completes it enables app lock and opens the security-question screen.
 * goToPinSetup passes the same app set to InitLockPinActivity under that screen's key, and that
 * screen does the reverse, so the choice survives switching between the two. The task reaches the
 * activity only through its listener, which onDestroy clears.
 */
package ora.lib.applock.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import applockcore.AppLockController;
import applockcore.LockPasswordUtils;

import callback.ActivityCallback;

import common.TaskExecutor;

import holder.DataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import task.BaseAsyncTask;

public class InitLockPatternActivity extends ChooseLockPatternActivity implements ActivityCallback {
    public Set<model.LockedApp> selectedApps;
    public final SaveLockPatternTask.OnSaveListener taskListener = new SaveListenerImpl(
            this);
    public SaveLockPatternTask saveTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when nothing was stored under this key; the task then saves the pattern without
        // adding any packages.
        selectedApps = (Set) DataHolder.getInstance().get("init_applock_pattern://selected_apps");
    }

    @Override
    public final void savePattern(String pattern) {
        saveTask = new SaveLockPatternTask(this, pattern, selectedApps);
        saveTask.listener = taskListener;
        TaskExecutor.execute(saveTask, new Void[0]);
    }

    @Override
    public final void goToPinSetup() {
        Intent intent = new Intent(this, InitLockPinActivity.class);
        // Stored before the activity starts so its onCreate finds the set under the PIN key.
        DataHolder.getInstance().put(selectedApps, "init_applock_pin://selected_apps");
        startActivity(intent);
        // Passing zero for both animations makes the switch between pattern and PIN setup happen
        // without a transition.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public final void onDestroy() {
        // The listener is cleared before cancelling, so onTaskCompleted, if it still runs, neither
        // enables the lock nor navigates from the destroyed activity.
        if (saveTask != null) {
            saveTask.listener = null;
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    private static final class SaveListenerImpl implements SaveLockPatternTask.OnSaveListener {
        private final Activity activity;

        SaveListenerImpl(Activity a) {
            activity = a;
        }

    }

    public static final class SaveLockPatternTask extends BaseAsyncTask {
        public OnSaveListener listener;
        /**
         * Only the application context is kept, so the task does not hold on to the activity.
         */
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String pattern;
        public final Set<model.LockedApp> selectedApps;

        public SaveLockPatternTask(ChooseLockPatternActivity activity, String pattern,
                                   Set<model.LockedApp> apps) {
            appContext = activity.getApplicationContext();
            this.pattern = pattern;
            selectedApps = apps;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            // Runs on the background thread in order: the pattern, then the locked packages, then
            // the "inited" flag.
            LockPasswordUtils.savePattern(appContext, pattern);
            if (selectedApps != null) {
                List<String> pkgList = new ArrayList<>(selectedApps.size());
                for (model.LockedApp app : selectedApps) {
                    pkgList.add(app.packageName);
                }
                AppLockController.getInstance(appContext).addLockedPackages(pkgList);
            }

            SharedPreferences sharedPreferences = appContext.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null
                    : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("inited", true);
                editor.apply();
            }
            return null;
        }

        @Override
        public final void onTaskCompleted(Object result) {
            // A null listener means the activity was destroyed, so nothing is enabled and no
            // screen opens. Otherwise the listener must be a SaveListenerImpl, because its
            // activity is taken by a cast.
            if (listener != null) {
                Activity activity = ((SaveListenerImpl) listener).activity;
                AppLockController.getInstance(activity).setEnabled(true);
                AppLockController.getInstance(activity).refreshLockState();
                Intent intent = new Intent(activity, SecurityQuestionActivity.class);
                // Tells the security-question screen it was opened from initial setup.
                intent.putExtra("intent_is_init_app_lock", true);
                activity.startActivity(intent);
                activity.finish();
            }
        }

        @Override
        public final void onTaskCancelled() {
            if (listener != null) {
                ((SaveListenerImpl) listener).getClass();
            }
        }

        public interface OnSaveListener {
        }
    }
}
