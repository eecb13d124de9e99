/*
 * Presenter for the locked-app list screen. onStart shows the "lock_enabled" preference, reloads
 * lock status through a LoadLockStatusTask, and registers on the default EventBus; onStop
 * unregisters. While it is registered, LockEnabledChangedEvent updates the enabled state and
 * RemoveApplockEvent triggers a reload. loadApps and applyAppSelection run LoadAppsTask and
 * LockAppsTask, handleDialogResult acts on option ids 1 and 2, and unbindView cancels and detaches
 * all three tasks.
 */
package ora.lib.applock.ui.presenter;

import app.ads.DispatchListener;

import contract.AppLockAppListActions;
import contract.AppLockAppListView;

import adapter.OptionItem;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import common.TaskExecutor;

import applockcore.AppLockController;

import events.LockEnabledChangedEvent;

import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import model.RemoveApplockEvent;

import mvp.BasePresenter;

import ora.lib.applock.ui.activity.SecurityQuestionActivity;

import tasks.LoadAppsTask;
import tasks.LoadLockStatusTask;
import tasks.LockAppsTask;

public class AppLockAppListPresenter extends BasePresenter<AppLockAppListView> implements AppLockAppListActions {
    public LoadLockStatusTask lockStateTask;
    public LoadAppsTask loadTask;
    public LockAppsTask applyTask;
    public final DispatchListener
            lockStatusCallback = new DispatchListener(this, 14);
    /**
     * The bound view is looked up when the result arrives, so apps loaded after unbind are
     * dropped.
     */
    public final LoadAppsTask.Callback loadCallback = new LoadAppsTask.Callback() {
        @Override
        public void onAppsLoaded(java.util.ArrayList apps, java.util.HashSet lockedApps) {
            AppLockAppListView view = AppLockAppListPresenter.this.view;
            if (view != null) {
                view.showLockStatus(apps, lockedApps);
            }
        }
    };


    @Subscribe
    public void onLockEnabledChangedEvent(LockEnabledChangedEvent event) {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }
        final boolean enabled = event.enabled;
        view.showLockEnabled(enabled);
        // Turning the lock on hides any option prompt by passing null; turning it off leaves the
        // prompt as it is.
        if (enabled) {
            view.showOption(null);
        }
    }

    @Override
    public final void unbindView() {
        if (lockStateTask != null) {
            lockStateTask.callback = null;
            lockStateTask.cancel(true);
            lockStateTask = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask.callback = null;
            loadTask = null;
        }
        if (applyTask != null) {
            applyTask.cancel(true);
            applyTask.callback = null;
            applyTask = null;
        }
    }

    @Override
    public final void onStart() {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }

        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing preferences file or key counts as disabled.
        boolean lockEnabled = sharedPreferences != null ? sharedPreferences.getBoolean("lock_enabled", false) : false;
        view.showLockEnabled(lockEnabled);

        reloadLockStatus();
        EventBus bus = EventBus.getDefault();
        // The guard stops EventBus from throwing on a second registration when onStart runs again
        // without an onStop in between.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public final void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRemoveApplockEvent(RemoveApplockEvent event) {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }
        // Removing a lock changes which apps are locked, so the status is loaded again rather than
        // patched in place.
        reloadLockStatus();
    }

    @Override
    public final void handleDialogResult(OptionItem dialogResult) {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        if (dialogResult != null) {
            int resultId = dialogResult.id;
            // Id 1 turns locking on and refreshes the controller, and id 2 opens the security
            // question screen. Any other id or a null result only clears the option shown, which
            // happens in every case.
            if (resultId == 1) {
                AppLockController.getInstance(context).setLockEnabled(true);
                AppLockController.getInstance(context).refresh();
            } else if (resultId == 2) {
                Intent intent = new Intent(context, SecurityQuestionActivity.class);
                context.startActivity(intent);
            }
        }
        view.showOption(null);
    }

    @Override
    public final void loadApps() {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }

        loadTask = new LoadAppsTask(view.getContext());
        loadTask.callback = loadCallback;
        TaskExecutor.execute(loadTask, new Void[0]);
    }

    @Override
    public final void applyAppSelection(HashSet lockedAppsSet) {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        applyTask = new LockAppsTask(context, lockedAppsSet);
        TaskExecutor.execute(applyTask, new Void[0]);
    }

    /**
     * Replaces any running status task. The old task is detached before it is cancelled so its
     * late result cannot reach the view, and the new task reports through lockStatusCallback.
     * Called from onStart and on RemoveApplockEvent.
     */
    public final void reloadLockStatus() {
        AppLockAppListView view = this.view;
        if (view == null) {
            return;
        }

        if (lockStateTask != null) {
            lockStateTask.callback = null;
            lockStateTask.cancel(true);
        }

        lockStateTask = new LoadLockStatusTask(view.getContext());
        lockStateTask.callback = lockStatusCallback;
        TaskExecutor.execute(lockStateTask, new Void[0]);
    }
}
