/*
 * Presenter for a task-list view that follows the same permission pattern. onStart sets the view
 * loading at once before Android 11 or when QUERY_ALL_PACKAGES is already held, and otherwise
 * requests it with permissionCallback. onStop, not onStart, is where the shared AppInfoLoader is
 * fetched and a new thread is started with it and this presenter. Both return early when no view
 * is attached, and onDestroy clears the main-looper handler's pending work and releases the
 * helper.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.a.w_2;

import app.oblebex.view.ControlView;
import app.oblebex.view.TaskListView;

import appinfo.AppInfoLoader;

import mvp.BasePresenter;

import mvpview.BaseView;

import permissionguide.PermissionHelper;

public class PermissionManagerAppPresenter extends BasePresenter implements ControlView {
    public Handler mainHandler;
    public PermissionHelper permissionHelper;

    /**
     * Checked and requested as one set, so the grant test and the request stay in step.
     */
    public final String[] permissions = {Manifest.permission.QUERY_ALL_PACKAGES};

    public final w_2 permissionCallback = new w_2(this, 22);

    @Override
    public final void onStart() {
        TaskListView taskListView = (TaskListView) view;
        if (taskListView == null) {
            return;
        }
        // Listing installed apps needs QUERY_ALL_PACKAGES from Android 11 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // If the permission is granted, loading starts without a request and the callback is
            // not used on this path.
            if (permissionHelper.hasPermissions(permissions)) {
                taskListView.setLoading(true);
            } else {
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            taskListView.setLoading(true);
        }
    }

    @Override
    public final void onStop() {
        TaskListView taskListView = (TaskListView) view;
        if (taskListView == null) {
            return;
        }
        AppInfoLoader loader = AppInfoLoader.getInstance(taskListView.getContext());
        // Each call starts a new thread; nothing here stops an earlier one that is still running.
        new Thread(new androidx.constraintlayout.motion.widget.a_2(16, this, loader)).start();
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        permissionHelper.release();
    }

    @Override
    public final void bindView(BaseView baseView) {
        TaskListView taskListView = (TaskListView) baseView;
        // The helper and handler are created here, so the other methods rely on bindView having
        // run first.
        permissionHelper = new PermissionHelper(taskListView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
