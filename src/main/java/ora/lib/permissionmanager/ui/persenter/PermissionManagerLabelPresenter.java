/*
 * Presenter for a usage-list view. onCancel sets the view loading when the platform is below
 * Android 11 or QUERY_ALL_PACKAGES is already granted, and otherwise requests the permission with
 * permissionCallback. showEmpty fetches the shared AppInfoLoader and runs a PermissionLabelTask,
 * given this presenter, the view and the loader, on a new thread. Both return early when no view
 * is attached. bindView sets up the helper and a main-looper handler, which onDestroy clears and
 * releases.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.Manifest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.ads.CallbackAdapter;

import app.oblebex.view.EmptyStateView;
import app.oblebex.view.UsageListView;

import appinfo.AppInfoLoader;

import clean.master.battery.antivirus.ora.R;

import mvp.BasePresenter;

import mvpview.BaseView;

import permissionguide.PermissionHelper;

import task.PermissionLabelTask;

public class PermissionManagerLabelPresenter extends BasePresenter implements EmptyStateView {
    public Handler mainHandler;
    public PermissionHelper permissionHelper;

    /**
     * One-element set shared by the permission check and the request.
     */
    public final String[] permissions = {Manifest.permission.QUERY_ALL_PACKAGES};

    public final CallbackAdapter permissionCallback = new CallbackAdapter(this, 22);

    @Override
    public final void onCancel() {
        UsageListView usageListView = (UsageListView) view;
        if (usageListView == null) {
            return;
        }
        // Listing installed apps needs QUERY_ALL_PACKAGES from Android 11 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permissionHelper.hasPermissions(permissions)) {
                usageListView.setLoading(true);
            } else {
                // The view is not set loading here; permissionCallback is passed to the request
                // instead.
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            usageListView.setLoading(true);
        }
    }

    @Override
    public final void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        permissionHelper.release();
    }

    @Override
    public final void bindView(BaseView baseView) {
        UsageListView usageListView = (UsageListView) baseView;
        // The helper and handler are created here, so the other methods rely on bindView having
        // run first.
        permissionHelper = new PermissionHelper(usageListView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void showEmpty() {
        UsageListView usageListView = (UsageListView) view;
        if (usageListView == null) {
            return;
        }
        AppInfoLoader loader = AppInfoLoader.getInstance(usageListView.getContext());
        // The task is built with the view captured at this moment, and a new thread is started on
        // every call.
        new Thread(new PermissionLabelTask(this, usageListView, loader, 2)).start();
    }
}
