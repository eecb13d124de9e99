/*
 * Presenter that ties a view's loading state to the QUERY_ALL_PACKAGES permission on Android 11
 * and later, and starts background work with the shared AppInfoLoader. bindView must run first,
 * because it creates the PermissionHelper and main-looper Handler that the other methods use
 * without null checks. showProgress and showMessage return early when no view is attached.
 * onDestroy drops pending handler work and releases the helper.
 */
package ora.lib.permissionmanager.ui.persenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.ads.CallbackDispatcher;

import app.oblebex.view.NetworkView;
import app.oblebex.view.ScreenPresenterView;

import appinfo.AppInfoLoader;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.h.e0_2;

import mvp.BasePresenter;

import mvpview.BaseView;

import permissionguide.PermissionHelper;

public class AppPermissionsPresenter extends BasePresenter implements ScreenPresenterView {
    public Handler mainHandler;
    public PermissionHelper permissionHelper;

    /**
     * The same array goes to both the check and the request, so they always cover the same
     * permission; it is read only inside the API 30+ branch.
     */
    @SuppressLint("InlinedApi")
    public final String[] permissions = {Manifest.permission.QUERY_ALL_PACKAGES};

    public final CallbackDispatcher permissionCallback = new CallbackDispatcher(this, 19);

    @Override
    public final void showProgress() {
        NetworkView networkView = (NetworkView) view;
        if (networkView == null) {
            return;
        }
        // Listing installed apps needs QUERY_ALL_PACKAGES from Android 11 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (permissionHelper.hasPermissions(permissions)) {
                networkView.setLoading(true);
            } else {
                // On this path the view is not set loading; the request is handed
                // permissionCallback instead.
                permissionHelper.requestPermissions(permissions, permissionCallback, true);
            }
        } else {
            networkView.setLoading(true);
        }
    }

    @Override
    public final void onDestroy() {
        // A null token removes every pending callback and message posted to this handler.
        mainHandler.removeCallbacksAndMessages(null);
        permissionHelper.release();
    }

    @Override
    public final void showMessage(String str) {
        NetworkView networkView = (NetworkView) view;
        if (networkView == null) {
            return;
        }
        AppInfoLoader loader = AppInfoLoader.getInstance(networkView.getContext());
        new Thread(new e0_2(this, loader, str, networkView, 2)).start();
    }

    @Override
    public final void bindView(BaseView baseView) {
        NetworkView networkView = (NetworkView) baseView;
        permissionHelper = new PermissionHelper(networkView.getContext(), R.string.title_permission_manager);
        permissionHelper.init();
        mainHandler = new Handler(Looper.getMainLooper());
    }

}
