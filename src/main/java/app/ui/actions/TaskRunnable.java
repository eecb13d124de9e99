/*
 * Deferred task with two behaviours picked by type. Code 0 marks a progress dialog as completed,
 * gives it the tag as its message and a new listener, redraws it and then runs an optional
 * follow-up. Any other code is a start-service timeout: the tag keys a pending callback in the
 * ServiceStarter, and removing it both tests and clears the entry, so this runnable reports
 * failure at most once. The meaning of target, firstArg and secondArg depends on the type.
 */
package app.ui.actions;

import android.content.Intent;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import progress.ProgressListener;

import service.ServiceStarter;

public final class TaskRunnable implements Runnable {

    public final int type;
    public final Object target;
    public final String tag;
    public final Object firstArg;
    public final Object secondArg;

    public TaskRunnable(int type, String tag, Object target, Object firstArg, Object secondArg) {
        this.type = type;
        this.target = target;
        this.tag = tag;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int type = this.type;
        String tag = this.tag;
        Object secondArg = this.secondArg;
        Object firstArg = this.firstArg;
        Object target = this.target;
        switch (type) {
            case 0:
            ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;
            ProgressListener listener = (ProgressListener) firstArg;
            Runnable runnable = (Runnable) secondArg;
            // All three fields are set before refreshViews so the redraw shows the completed
            // state, the new message and the new listener together.
            progressDialogFragment.completed = true;
            progressDialogFragment.params.message = tag;
            progressDialogFragment.listener = listener;
            progressDialogFragment.refreshViews();
            if (runnable != null) {
                runnable.run();
            }
            break;
            default:
            ServiceStarter serviceStarter = (ServiceStarter) target;
            Intent startServiceIntent = (Intent) firstArg;
            ServiceStarter.Callback serviceCallback = (ServiceStarter.Callback) secondArg;
            // Still pending when the timeout fires: report failure
            if (serviceStarter.pendingCallbacks.remove(tag) != null) {
                ServiceStarter.log.debug("==> doStartForegroundService, timeout:" + startServiceIntent);
                serviceCallback.onResult(false);
            }
            break;
        }
    }
}
