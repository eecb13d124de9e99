/*
 * Routes a click to one of several unrelated UI handlers, chosen by an integer action code fixed
 * at construction. The two Object fields carry whatever the chosen branch needs. Each branch casts
 * them itself, so whoever creates the listener must pair each code with matching types. The
 * branches clear a title-bar search box, open the system app-details screen for a traffic entry,
 * open a per-app permissions screen, or apply a list action to screenshot presenters. Any other
 * code forwards a Wi-Fi network to the white-list presenter.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.List;

import actions.ListAction;
import common.ErrorReporter;
import callbacks.ActionRunnable;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import listitems.TaskItem;
import permissionui.PermissionAppsAdapter;
import dialog.preview.ScreenshotGalleryDialog;
import app.traffic.NetworkTrafficAppAdapter;
import trafficdata.AppTrafficInfo;
import wifimodel.WifiNetwork;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 3 have their own case, and every other value falls
     * to the Wi-Fi white-list branch.
     */
    public final int action;
    /**
     * Main object the branch acts on. Its runtime type must match what that action's case casts
     * to, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Second argument for the branch, such as the clicked item or the search bar. It is cast the
     * same way as target.
     */
    public final Object extra;
    
    public ActionClickListener(final int action, final Object target, final Object extra) {
        super();
        this.action = action;
        this.target = target;
        this.extra = extra;
    }
    
    @Override
    public final void onClick(final View view) {
        Object target = this.target;
        Object extra = this.extra;
        switch (this.action) {
            default: {
                // Any code outside 0 to 3 lands here; for example, a code of 7 also casts target
                // to the white-list item listener.
                final WifiSecurityWhiteListActivity.WhiteListItemListener itemListener = (WifiSecurityWhiteListActivity.WhiteListItemListener)target;
                final WifiNetwork whiteListWifi = (WifiNetwork)extra;
                ((WifiSecurityWhiteListPresenter)itemListener.activity.getPresenter()).onItemClick(whiteListWifi);
                return;
            }
            case 3: {
                final ScreenshotGalleryDialog selectionFragment = (ScreenshotGalleryDialog)target;
                final List list = (List)extra;
                // The list reaches every screenshot presenter through a ListAction built from this
                // dialog, the list and the fixed argument 2.
                selectionFragment.forEachScreenshotPresenter(new ListAction(selectionFragment, list, 2));
                return;
            }
            case 2: {
                final PermissionAppsAdapter permissionAppsAdapter = (PermissionAppsAdapter)target;
                final TaskItem appPermissionInfo = (TaskItem)extra;
                final String packageName = appPermissionInfo.packageName;
                AppPermissionsActivity.start(permissionAppsAdapter.context, appPermissionInfo.appName, packageName);
                return;
            }
            case 1: {
                final NetworkTrafficAppAdapter networkTrafficAppAdapter = (NetworkTrafficAppAdapter)target;
                final AppTrafficInfo appTrafficInfo = (AppTrafficInfo)extra;
                final String packageName = appTrafficInfo.getPackageName();
                // An empty package name gives no app to open details for, so the click is ignored.
                if (!packageName.isEmpty()) {
                    final NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity)networkTrafficAppAdapter.callback;
                    d_2.b().f();
                    NetworkTrafficMainActivity.LOG.debug("goAppDetailSettingActivity, packageName: " + packageName);
                    // Uri.fromParts builds an opaque package URI; for example, the package name
                    // com.example.app gives package:com.example.app, the app-details screen for
                    // that app.
                    final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, (String)null));
                    intent.addCategory("android.intent.category.DEFAULT");
                    final String string = networkTrafficMainActivity.getString(R.string.network_traffic_force_stop_tip);
                    try {
                        networkTrafficMainActivity.startActivity(intent);
                        // The tip runnable is posted only if startActivity returned without
                        // throwing. It runs 500 ms later on the activity's handler and carries the
                        // force-stop tip text.
                        networkTrafficMainActivity.handler.postDelayed((Runnable)new ActionRunnable(19, (Object)networkTrafficMainActivity, string), 500L);
                    }
                    catch (Exception ex) {
                        // If no activity can handle the intent, or anything else throws, the error
                        // is reported and no tip is posted.
                        ErrorReporter.getInstance().report(ex);
                    }
                }
                return;
            }
            case 0: {
                final TitleBar titleBar = (TitleBar)target;
                final TitleBar.SearchBar searchBar = (TitleBar.SearchBar)extra;
                // The text is cleared before the optional clear listener runs, so that listener
                // sees an empty input.
                searchBar.searchInput.setText((CharSequence)null);
                final View.OnClickListener searchClearListener = titleBar.searchClearListener;
                if (searchClearListener != null) {
                    searchClearListener.onClick(view);
                }
                return;
            }
        }
    }
}
