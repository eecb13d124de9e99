/*
 * Presenter for disguise-lock settings that combines RxJava pipelines, a TaskExecutor task and
 * plain threads. bindView creates a main-looper handler and fetches the AppLockController and a
 * MultiTaskCallback. onStart runs a one-time init pipeline when "is_disguise_lock_inited" is not
 * set; otherwise it runs a DisguiseLockTask that reports to lockCallback. loadDisguiseSettings and
 * loadDisguiseIcons each dispose their earlier subscription before starting a new one, with work
 * on the computation scheduler and results on the main thread. onStop ends the init task and init
 * subscription, and unbindView ends the two load subscriptions and clears the handler.
 */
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


import com.applovin.exoplayer2.a.w_2;

import common.Logger;
import common.TaskExecutor;

import applockcore.AppLockController;

import adapters.max.ActionDispatcher;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import model.DisguiseEvent;

import mvp.BasePresenter;

import io.reactivex.rxjava3.disposables.Disposable;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.core.Observable;

import tasks.DisguiseLockTask;

import mvpview.BaseView;

public class DisguiseLockPresenter extends BasePresenter implements DisguiseLockActions {
    public static final Logger LOG = Logger.create(DisguiseLockPresenter.class);
    public Disposable iconsSubscription;
    public Disposable settingsSubscription;
    public Handler handler;
    public AppLockController lockManager;
    public DisguiseLockTask initTask;
    public Disposable initSubscription;
    public MultiTaskCallback lockCallback;

    @Override
    public final void loadDisguiseSettings() {

        // Disposing the earlier load first keeps two overlapping loads from both reaching the
        // view; after rapid repeat calls, only the latest result is delivered.
        if (settingsSubscription != null && !settingsSubscription.isDisposed()) {
            Disposable toDispose = settingsSubscription;
            toDispose.dispose();
        }

        DisguiseLoader source =
                new DisguiseLoader(this, 1);
        settingsSubscription = Observable.create(source).map(new androidx.core.view.a_2(this, 20)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new w_2(this, 14));
    }

    @Override
    public final void dispatchEvent(DisguiseEvent event) {
        // dispatchEvent and handleEvent both need a bound view but do their work on a new thread;
        // they differ only in the Runnable they start.
        DisguiseLockView view = (DisguiseLockView) this.view;
        if (view == null) {
            return;
        }
        new Thread(new androidx.browser.trusted.h_2(18, this, event)).start();
    }

    @Override
    public final void loadDisguiseIcons() {

        // This is the same dispose-then-replace pattern as loadDisguiseSettings, applied to the
        // separate iconsSubscription.
        if (iconsSubscription != null && !iconsSubscription.isDisposed()) {
            Disposable toDispose = iconsSubscription;
            toDispose.dispose();
        }

        DisguiseLoader source = new DisguiseLoader(this, 1);
        iconsSubscription = Observable.create(source).map(new DisguiseStep(this, 1)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new DisguiseResultConsumer(this, 1));
    }

    @Override
    public final void onStart() {
        DisguiseLockView view = (DisguiseLockView) this.view;
        if (view == null) {
            return;
        }
        SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A missing preferences file counts as not initialised, so the init pipeline runs.
        boolean needToInitDisguiseLock = sharedPreferences == null || !sharedPreferences.getBoolean("is_disguise_lock_inited", false);
        if (needToInitDisguiseLock) {
            DisguiseLoader source = new DisguiseLoader(this, 0);
            // The pipeline is kept in initSubscription so that onStop can dispose it.
            initSubscription = Observable.create(source).map(new DisguiseStep(this, 0)).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DisguiseResultConsumer(this, 0));
        } else {
            // Each start builds a new task. When onStop ran in between, the previous task has
            // already been cancelled and the field cleared.
            initTask = new DisguiseLockTask(view.getContext());
            // lockCallback is created in bindView and nulled in onStop. A restart without
            // rebinding creates it again here.
            if (lockCallback == null) {
                lockCallback = new MultiTaskCallback(this, 12);
            }
            initTask.callback = lockCallback;
            TaskExecutor.execute(initTask, new Void[0]);
        }
    }

    @Override
    public final void unbindView() {

        if (iconsSubscription != null && !iconsSubscription.isDisposed()) {
            Disposable toDispose = iconsSubscription;
            toDispose.dispose();
        }

        if (settingsSubscription != null && !settingsSubscription.isDisposed()) {
            Disposable toDispose = settingsSubscription;
            toDispose.dispose();
        }
        // The handler comes from bindView, so unbindView depends on bindView having run first.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onStop() {
        // The callback is detached before cancelling so a task that finishes during cancellation
        // has no one to report to. lockCallback is dropped along with the task.
        if (initTask != null) {
            initTask.callback = null;
            initTask.cancel(true);
            initTask = null;
            lockCallback = null;
        }
        // initSubscription is only disposed, not nulled; the isDisposed check makes a repeat stop
        // skip it.
        if (initSubscription != null && !initSubscription.isDisposed()) {
            Disposable toDispose = initSubscription;
            toDispose.dispose();
        }
    }

    @Override
    public final void bindView(BaseView view) {
        DisguiseLockView typed = (DisguiseLockView) view;
        handler = new Handler(Looper.getMainLooper());
        lockManager = AppLockController.getInstance(typed.getContext());
        lockCallback = new MultiTaskCallback(this, 12);
    }

    @Override
    public final void handleEvent(DisguiseEvent event) {
        DisguiseLockView view = (DisguiseLockView) this.view;
        if (view == null) {
            return;
        }
        new Thread(new DisguiseEventRunnable(this, event, 0)).start();
    }
}
