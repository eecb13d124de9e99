/*
 * Presenter for choosing apps to lock. loadApps runs a LoadAppsTask and applyAppSelection runs a
 * LockAppsTask, both through TaskExecutor and both reporting to the same taskCallback. unbindView
 * cancels and detaches whichever tasks are pending. Both start methods do nothing while no view is
 * bound, because each needs the view's Context.
 */
package ora.lib.applock.ui.presenter;

import app.ads.CallbackAdapter;

import contract.AddAppLockActions;
import contract.AddAppLockView;

import android.content.Context;

import common.TaskExecutor;

import java.util.HashSet;

import mvp.BasePresenter;

import tasks.LoadAppsTask;
import tasks.LockAppsTask;

public class AddAppLockPresenter extends BasePresenter<AddAppLockView> implements AddAppLockActions {

    public LockAppsTask selectedAppsTask;
    public LoadAppsTask appsLoadTask;
    /**
     * One callback instance serves both task types, so it receives load results and lock results
     * alike.
     */
    public final CallbackAdapter taskCallback = new CallbackAdapter(this, 15);

    @Override
    public final void loadApps() {
        AddAppLockView view = this.view;
        if (view == null) {
            return;
        }
        appsLoadTask = new LoadAppsTask(view.getContext());
        appsLoadTask.callback = taskCallback;
        TaskExecutor.execute(appsLoadTask, new Void[0]);
    }

    @Override
    public final void applyAppSelection(HashSet lockedAppsSet) {
        AddAppLockView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();

        selectedAppsTask = new LockAppsTask(context, lockedAppsSet);
        selectedAppsTask.callback = taskCallback;
        TaskExecutor.execute(selectedAppsTask, new Void[0]);
    }

    /**
     * Each task is cancelled with interruption and its callback is nulled, so a result that
     * arrives late has nowhere to go. Nulling the fields makes a repeat unbind a no-op.
     */
    @Override
    public final void unbindView() {
        if (appsLoadTask != null) {
            appsLoadTask.cancel(true);
            appsLoadTask.callback = null;
            appsLoadTask = null;
        }

        if (selectedAppsTask != null) {
            selectedAppsTask.cancel(true);
            selectedAppsTask.callback = null;
            selectedAppsTask = null;
        }
    }
}
