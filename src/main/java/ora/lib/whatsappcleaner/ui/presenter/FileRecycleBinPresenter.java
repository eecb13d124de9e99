/*
 * Manages the recycle bin screen by running background clean and restore tasks over a set of file
 * ids and by reloading the bin's contents through an RxJava pipeline. bindView must run before
 * refresh does anything, since it creates the RecycleBinManager and subscribes to the subject.
 * Each refresh signal is mapped by LoadFunction on the computation scheduler and handed to
 * LoadSuccessConsumer or LoadErrorConsumer on the main thread. Task completions reach the view
 * through the two callback fields. onDestroy cancels both tasks, detaches their callbacks and
 * disposes the subscription.
 */
package ora.lib.whatsappcleaner.ui.presenter;

import android.os.AsyncTask;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import common.Logger;
import common.TaskExecutor;

import contract.FileRecycleBinContract;
import contract.FileRecycleBinView;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.HashSet;

import manager.RecycleBinManager;

import mvp.BasePresenter;

import mvpview.BaseView;



import io.reactivex.rxjava3.core.Observable;

import recyclebin.LoadErrorConsumer;
import recyclebin.LoadFunction;
import recyclebin.LoadSuccessConsumer;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.subjects.PublishSubject;

import tasks.CleanFileTask;
import tasks.RestoreFileTask;

public class FileRecycleBinPresenter extends BasePresenter implements FileRecycleBinContract {

    public static final Logger logger = Logger.create(FileRecycleBinPresenter.class);
    public RecycleBinManager recycleBinManager;
    /**
     * A PublishSubject keeps no history, so a signal sent before bindView has subscribed is
     * dropped and no load happens for it.
     */
    public final PublishSubject<Object> subject = PublishSubject.create();
    public Disposable subscription;
    public CleanFileTask cleanTask;
    public RestoreFileTask restoreTask;

    /**
     * The view is read when the task finishes, not when it started, so a view detached in between
     * simply gets no finish event.
     */
    public final CleanFileTask.Callback cleanCallback = new CleanFileTask.Callback() {
        @Override
        public void onCleanFinished() {
            FileRecycleBinView fileRecycleBinView = (FileRecycleBinView) view;
            if (fileRecycleBinView != null) {
                fileRecycleBinView.onCleanFilesFinished();
            }
        }
    };

    public final RestoreFileTask.Callback restoreCallback = new RestoreFileTask.Callback() {
        @Override
        public void onRestoreFinished() {
            FileRecycleBinView fileRecycleBinView = (FileRecycleBinView) view;
            if (fileRecycleBinView != null) {
                fileRecycleBinView.onRestoreFilesFinished();
            }
        }
    };

    @Override
    public final void cleanFiles(final HashSet fileIds) {
        // The earlier clean task is cancelled and detached even when there is no view, so with a
        // null view the old task stops and no new one starts.
        if (cleanTask != null) {
            cleanTask.cancel(true);
            cleanTask.callback = null;
        }
        FileRecycleBinView view = (FileRecycleBinView) this.view;
        if (view == null) {
            return;
        }
        // Each call replaces cleanTask, so at most one clean task is tracked at a time.
        cleanTask = new CleanFileTask(view.getContext(), fileIds);
        cleanTask.callback = cleanCallback;
        TaskExecutor.execute(cleanTask, new Void[0]);
    }

    @Override
    public final void restoreFiles(final HashSet fileIds) {
        // Same rule as cleanFiles: a previous restore task is cancelled and detached before a new
        // one is built.
        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.callback = null;
        }
        FileRecycleBinView view = (FileRecycleBinView) this.view;
        if (view == null) {
            return;
        }
        restoreTask = new RestoreFileTask(view.getContext(), fileIds);
        restoreTask.callback = restoreCallback;
        TaskExecutor.execute(restoreTask, new Void[0]);
    }

    @Override
    public final void refresh() {
        // Pushes a signal into the pipeline built in bindView, which reruns LoadFunction and
        // delivers the result to LoadSuccessConsumer.
        subject.onNext(Unit.INSTANCE);
    }

    @Override
    public final void onDestroy() {
        if (cleanTask != null) {
            cleanTask.cancel(true);
            cleanTask.callback = null;
            cleanTask = null;
        }

        if (restoreTask != null) {
            restoreTask.cancel(true);
            restoreTask.callback = null;
            restoreTask = null;
        }

        // The disposable is only disposed while still live; clearing it afterwards keeps a second
        // onDestroy from touching it again.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
            subscription = null;
        }
    }

    @Override
    public final void bindView(BaseView baseView) {
        FileRecycleBinView view = (FileRecycleBinView) baseView;
        // A new RecycleBinManager is built from the view's context on every bind.
        recycleBinManager = new RecycleBinManager(view.getContext());

        // The first observeOn moves the LoadFunction work off the calling thread; the second
        // brings its result back to the main thread before any consumer runs.
        Observable single = subject.observeOn(Schedulers.computation()).map(new LoadFunction(this))
                .observeOn(AndroidSchedulers.mainThread());
        // The disposable is kept for onDestroy; as usual in RxJava, an error ends this
        // subscription, so later refresh calls reach no consumer until bindView subscribes again.
        Disposable observer = single.subscribe(new LoadSuccessConsumer(this), new LoadErrorConsumer());
        subscription = observer;
    }
}
