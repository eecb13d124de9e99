/*
 * PIN setup screen used during first-time app-lock setup, the counterpart of the pattern screen.
 * The apps chosen earlier come from DataHolder under the PIN key. savePin runs a background task
 * that saves the PIN, locks those apps and sets the "inited" flag, and on completion it enables
 * app lock and opens the security-question screen. goToPatternSetup hands the set back under the
 * pattern key. onDestroy detaches and cancels any running task.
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

import common.TaskExecutor;

import holder.DataHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import task.BaseAsyncTask;

public class InitLockPinActivity extends ChooseLockPinActivity {
    public Set<model.LockedApp> selectedApps;
    public SaveLockPinTask saveTask;

    public final SaveLockPinTask.OnSaveListener taskListener = new SaveListenerImpl(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when nothing was stored under the PIN key; the PIN is still saved and setup is
        // still marked done.
        selectedApps = (Set) DataHolder.getInstance().get("init_applock_pin://selected_apps");
    }

    @Override
    public final void savePin(String pin) {
        saveTask = new SaveLockPinTask(this, pin, selectedApps);
        saveTask.listener = taskListener;
        TaskExecutor.execute(saveTask, new Void[0]);
    }

    @Override
    public final void goToPatternSetup() {
        Intent intent = new Intent(this, InitLockPatternActivity.class);
        // Stored before the activity starts so InitLockPatternActivity's onCreate can read it.
        DataHolder.getInstance().put(selectedApps, "init_applock_pattern://selected_apps");
        startActivity(intent);
        overridePendingTransition(0, 0);
        this.finish();
    }

    @Override
    public final void onDestroy() {
        // Detaching the listener first means a completion that still arrives does no navigation
        // and does not enable the lock.
        if (saveTask != null) {
            saveTask.listener = null;
            saveTask.cancel(true);
            saveTask = null;
        }
        super.onDestroy();
    }

    private static final class SaveListenerImpl implements SaveLockPinTask.OnSaveListener {
        private final Activity activity;

        SaveListenerImpl(Activity a) {
            activity = a;
        }
    }

    public static final class SaveLockPinTask extends BaseAsyncTask {
        /**
         * Holds the application context, not the activity, so a running task does not keep the
         * destroyed screen alive.
         */
        @SuppressLint("StaticFieldLeak")
        public final Context appContext;
        public final String pin;
        public final Set<model.LockedApp> selectedApps;
        public OnSaveListener listener;

        public SaveLockPinTask(Context context, String pin, Set<model.LockedApp> apps) {
            appContext = context.getApplicationContext();
            this.pin = pin;
            selectedApps = apps;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            // The PIN is saved before the packages and the "inited" flag, all off the UI thread.
            LockPasswordUtils.savePin(appContext, pin);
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
            // The listener is null only after onDestroy; otherwise it must be a SaveListenerImpl,
            // since the activity used for enabling and navigation is taken from it by a cast.
            if (listener != null) {
                Activity activity = ((SaveListenerImpl) listener).activity;
                AppLockController.getInstance(activity).setEnabled(true);
                AppLockController.getInstance(activity).refreshLockState();
                Intent intent = new Intent(activity, SecurityQuestionActivity.class);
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
