package ora.lib.applock.ui.presenter;

import app.ads.MultiTaskCallback;

import contract.DisguiseLockActions;
import contract.DisguiseLockView;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import actions.DisguiseEventRunnable;
import actions.DisguiseLoader;
import actions.DisguiseResultConsumer;
import actions.DisguiseStep;

import cleanup.Handles;

import com.applovin.exoplayer2.a.w_2;

import common.Logger;
import common.TaskExecutor;

import core.AppLockController;

import adapters.max.ActionDispatcher;

import mainthread.UiThreadSchedulers;

import model.DisguiseEvent;

import mvp.BasePresenter;

import reactive.TaskHandle;

import schedulers.BackgroundSchedulers;

import sources.CallableSource;
import sources.ChainedSource;

import tasks.DisguiseLockTask;

import ui.BaseView;

/**
 * Disguise-lock presenter. Icon and settings loads run on the computation scheduler and deliver on
 * the main thread; events are handled on plain threads.
 */
public class DisguiseLockPresenter extends BasePresenter implements DisguiseLockActions {
    public static final Logger LOG = Logger.of(DisguiseLockPresenter.class);
    public TaskHandle iconsSubscription;
    public TaskHandle settingsSubscription;
    public Handler handler;
    public AppLockController lockManager;
    public DisguiseLockTask initTask;
    public TaskHandle initSubscription;
    public MultiTaskCallback lockCallback;

    @Override
    public final void loadDisguiseSettings() {

        // Any pending settings load is cancelled first, so only the newest result reaches the
        // view.
        if (settingsSubscription != null && !settingsSubscription.isCancelled()) {
            TaskHandle toDispose = settingsSubscription;
            Handles.cancel(toDispose);
        }

        ActionDispatcher source =
                new ActionDispatcher(this, 12);
        settingsSubscription = new ChainedSource<>(new CallableSource<>(source), new androidx.core.view.a_2(this, 20)).runOn(BackgroundSchedulers.computation).deliverOn(UiThreadSchedulers.main()).start(new w_2(this, 14));
    }

    @Override
    public final void dispatchEvent(DisguiseEvent event) {
        DisguiseLockView view = (DisguiseLockView) attachedView;
        if (view == null) {
            return;
        }
        // The view check only gates starting the thread. The thread itself may still run after the
        // view is gone.
        new Thread(new androidx.browser.trusted.h_2(18, this, event)).start();
    }

    @Override
    public final void loadDisguiseIcons() {

        // Same pattern as the settings load: the earlier icon load is cancelled before a new one
        // replaces the handle.
        if (iconsSubscription != null && !iconsSubscription.isCancelled()) {
            TaskHandle toDispose = iconsSubscription;
            Handles.cancel(toDispose);
        }

        DisguiseLoader source = new DisguiseLoader(this, 1);
        iconsSubscription = new ChainedSource<>(new CallableSource<>(source), new DisguiseStep(this, 1)).runOn(BackgroundSchedulers.computation).deliverOn(UiThreadSchedulers.main()).start(
                new DisguiseResultConsumer(this, 1));
    }

    @Override
    public final void onStart() {
        DisguiseLockView view = (DisguiseLockView) attachedView;
        if (view == null) {
            return;
        }
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing preferences file counts as not yet initialised, so the first-time path runs.
        boolean needToInitDisguiseLock = sharedPreferences == null || !sharedPreferences.getBoolean("is_disguise_lock_inited", false);
        if (needToInitDisguiseLock) {
            // First-time path. It uses the same loader, step and consumer classes as
            // loadDisguiseIcons, built with 0 instead of 1.
            DisguiseLoader source = new DisguiseLoader(this, 0);
            initSubscription = new ChainedSource<>(new CallableSource<>(source), new DisguiseStep(this, 0)).runOn(BackgroundSchedulers.computation).deliverOn(UiThreadSchedulers.main()).start(new DisguiseResultConsumer(this, 0));
        } else {
            initTask = new DisguiseLockTask(view.getContext());
            // lockCallback is created in bindView and nulled in onStop. A restart without
            // rebinding therefore hands this task a null callback.
            initTask.callback = lockCallback;
            TaskExecutor.execute(initTask, new Void[0]);
        }
    }

    @Override
    public final void unbindView() {

        // Only the icon and settings loads are cancelled here. The init task and init subscription
        // are handled in onStop.
        if (iconsSubscription != null && !iconsSubscription.isCancelled()) {
            TaskHandle toDispose = iconsSubscription;
            Handles.cancel(toDispose);
        }

        if (settingsSubscription != null && !settingsSubscription.isCancelled()) {
            TaskHandle toDispose = settingsSubscription;
            Handles.cancel(toDispose);
        }
        // handler is created in bindView, so this assumes bindView has run.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStop() {
        if (initTask != null) {
            // The callback is detached before cancelling so the task cannot report after stop.
            initTask.callback = null;
            initTask.cancel(true);
            initTask = null;
            lockCallback = null;
        }
        if (initSubscription != null && !initSubscription.isCancelled()) {
            TaskHandle toDispose = initSubscription;
            Handles.cancel(toDispose);
        }
    }

    @Override
    public final void bindView(BaseView view) {
        DisguiseLockView typed = (DisguiseLockView) view;
        // Main-looper handler for posting work back to the view; unbindView clears it.
        handler = new Handler(Looper.getMainLooper());
        lockManager = AppLockController.getInstance(typed.getContext());
        lockCallback = new MultiTaskCallback(this, 12);
    }

    @Override
    public final void handleEvent(DisguiseEvent event) {
        DisguiseLockView view = (DisguiseLockView) attachedView;
        if (view == null) {
            return;
        }
        new Thread(new DisguiseEventRunnable(this, event, 0)).start();
    }
}
