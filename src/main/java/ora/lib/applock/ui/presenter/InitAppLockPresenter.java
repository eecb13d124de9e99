/*
 * Presenter for first-time app-lock setup that loads the app list on each start. onStart runs an
 * InitAppLockTask through TaskExecutor, and the task's callback passes the loaded apps and the
 * preselected package set to the view. unbindView cancels and detaches the pending task.
 */
package ora.lib.applock.ui.presenter;

import contract.InitAppLockView;

import common.TaskExecutor;

import mvp.BasePresenter;

import tasks.InitAppLockTask;

public class InitAppLockPresenter extends BasePresenter<InitAppLockView> {
    public final InitAppLockTask.Callback initCallback = new InitAppLockTask.Callback() {
        @Override
        public void onAppsLoaded(java.util.ArrayList apps, java.util.HashSet selectedPackages) {
            InitAppLockView view = InitAppLockPresenter.this.view;
            if (view != null) {
                view.onAppsLoaded(apps, selectedPackages);
            }
        }
    };

    public InitAppLockTask initTask;

    @Override
    public final void unbindView() {
        // Detached and cancelled so a late result cannot reach an unbound presenter. onStart
        // detaches and cancels the earlier task before replacing initTask.
        if (initTask != null) {
            initTask.callback = null;
            initTask.cancel(true);
            initTask = null;
        }
    }

    @Override
    public final void onStart() {
        InitAppLockView view = this.view;
        // With no view bound, no task starts and any earlier task is left running.
        if (view != null) {
            if (initTask != null) {
                initTask.callback = null;
                initTask.cancel(true);
            }
            initTask = new InitAppLockTask(view.getContext());
            initTask.callback = initCallback;
            TaskExecutor.execute(initTask, new Void[0]);
        }
    }
}
