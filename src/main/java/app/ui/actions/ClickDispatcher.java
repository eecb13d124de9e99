/*
 * Routes a view click to one fixed action on a stored target, with the action chosen by the
 * integer code passed at construction. Each case casts the target to the class it expects without
 * checking, so a mismatched pair throws ClassCastException on click, and any code outside 0 to 19
 * falls to the default branch. Most cases finish an activity or dismiss a dialog; the rest switch
 * a title bar's mode, open a screen, start an uninstall, handle the fake force-stop dialog's
 * callback, run an action panel action or build an uninstall confirmation, and cases 9 and 13 also
 * log analytics events.
 */
package app.ui.actions;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import analytics.Analytics;

import appsize.AppSizeCache;

import launcher.LauncherUtils;

import app.main.MainActivity2;

import panel.ActionPanel;

import permission.PermissionHelper;

import dialog.preview.ScreenshotGalleryDialog;

import util.MapUtils;

import java.util.HashSet;
import java.util.Iterator;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.view.FakeForceStopDialogCallback;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

/**
 * Click listener that runs one of several actions on its target, chosen by type.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case in onClick: 0 to 19 each have their own action, and every other value runs
     * the default branch.
     */
    public final int type;
    /**
     * Object the chosen case acts on; it must be the exact class that case casts to.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
            ProgressDialogFragment progressDialogFragment = (ProgressDialogFragment) target;
            progressDialogFragment.dismissSafely(progressDialogFragment.getActivity());
            break;
            case 1:
            TitleBar titleBar = (TitleBar) target;
            titleBar.setMode(TitleBar.Mode.View);
            break;
            case 2:
            AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) target;
            // ACTION_DELETE with a package URI, for example package:com.example.app, asks the
            // system to uninstall that app; request code 1 routes the outcome back to the
            // activity's onActivityResult.
            Intent uninstallIntent = new Intent("android.intent.action.DELETE", Uri.parse("package:" + antivirusAppsActivity.packageName));
            antivirusAppsActivity.startActivityForResult(uninstallIntent, 1);
            break;
            case 3:
            ((VirusPatternUpdateActivity) target).finish();
            break;
            case 4:
            ((AddAppLockActivity) target).finish();
            break;
            case 5:
            AppLockMainActivity.GrantFloatWindowDialog grantFloatWindowDialog = (AppLockMainActivity.GrantFloatWindowDialog) target;
            grantFloatWindowDialog.dismissSafely(grantFloatWindowDialog.getActivity());
            break;
            case 6:
            // Nothing happens while no callback is set; the callback must be a
            // FakeForceStopDialogCallback, whose owner's controller is closed before
            // LauncherUtils.backToHome gets its target.
            FakeForceStopDialogView.Callback callback = ((FakeForceStopDialogView) target).callback;
            if (callback != null) {
                FakeForceStopDialogCallback dialogCallback = (FakeForceStopDialogCallback) callback;
                dialogCallback.owner.controller.close();
                LauncherUtils.backToHome(dialogCallback.target);
            }
            break;
            case 7:
            AppManagerActivity appManagerActivity = (AppManagerActivity) target;
            HashSet<String> selectedPackages = appManagerActivity.selectedPackages;
            // A null or empty selection shows no dialog at all.
            if (selectedPackages != null && selectedPackages.size() > 0) {
                AppSizeCache appSizeCache = AppSizeCache.getInstance();
                long totalSize = 0;
                Iterator<String> it = selectedPackages.iterator();
                while (it.hasNext()) {
                    long appSize = appSizeCache.getAppSize(it.next());
                    // -2 marks a size that is not known
                    if (appSize != -2) {
                        // Known sizes add up across the selection, for example 10,000,000 and
                        // 5,000,000 plus one unknown give 15,000,000, while the count below still
                        // counts all 3 packages.
                        totalSize += appSize;
                    }
                }
                int count = selectedPackages.size();
                AppManagerActivity.UninstallConfirmDialogFragment confirmDialog = new AppManagerActivity.UninstallConfirmDialogFragment();
                Bundle bundle = new Bundle();
                // Count and total travel as fragment arguments, which the fragment keeps if it is
                // re-created.
                bundle.putInt("UNINSTALL_APPS_COUNT", count);
                bundle.putLong("FREE_UP_SPACE_SIZE", totalSize);
                confirmDialog.setArguments(bundle);
                confirmDialog.showSafely(appManagerActivity, "uninstall_confirm_dialog");
            }
            break;
            case 8:
            SuggestIgnoreBatteryActivity.IgnoreBatteryDialogFragment ignoreBatteryDialog = (SuggestIgnoreBatteryActivity.IgnoreBatteryDialogFragment) target;
            FragmentActivity activity = ignoreBatteryDialog.getActivity();
            // Once the dialog has no activity, neither the permission request nor the dismiss
            // runs.
            if (activity != null) {
                PermissionHelper.requestIgnoreBatteryOptimizations(activity, 257);
                ignoreBatteryDialog.dismissSafely(activity);
            }
            break;
            case 9:
            DeviceStatusActivity deviceStatusActivity = (DeviceStatusActivity) target;
            deviceStatusActivity.startActivity(new Intent(deviceStatusActivity, PrepareScanJunkActivity.class));
            Analytics.getInstance().logEvent("click_clean_in_device_status", null);
            break;
            case 10:
            EmptyFolderSettingsActivity.GrantPermissionDialogFragment grantPermissionDialogFragment = (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) target;
            // The denial is reported before the dialog is dismissed.
            grantPermissionDialogFragment.onDenyPermission();
            grantPermissionDialogFragment.dismissSafely(grantPermissionDialogFragment.getActivity());
            break;
            case 11:
            ScanJunkActivity.ScanJunkDialogFragment scanJunkDialog = (ScanJunkActivity.ScanJunkDialogFragment) target;
            scanJunkDialog.dismissSafely(scanJunkDialog.getActivity());
            break;
            case 12:
            AgreementActivity agreementActivity = (AgreementActivity) target;
            agreementActivity.startActivity(new Intent(agreementActivity, PrivacyPolicyActivity.class));
            break;
            case 13:
            MainActivity2.SuggestPostNotificationDialogFragment suggestPostNotificationDialogFragment = (MainActivity2.SuggestPostNotificationDialogFragment) target;
            FragmentActivity hostActivity = suggestPostNotificationDialogFragment.getActivity();
            // The cancel event below is logged even when the dialog had no activity and stayed
            // open.
            if (hostActivity != null) {
                suggestPostNotificationDialogFragment.dismissSafely(hostActivity);
            }
            Analytics.getInstance().logEvent("PER_PostNotification", MapUtils.mapOf("result", "canceled", "from", "MainUI"));
            break;
            case 14:
            ((SuggestRemoveAdsActivity) target).finish();
            break;
            case 15:
            ((NetworkTrafficMainActivity) target).finish();
            break;
            case 16:
            ((RecentAppMainActivity) target).finish();
            break;
            case 17:
            ((ActionPanel) target).performAction(1);
            break;
            case 18:
            ((ScreenshotMainActivity) target).finish();
            break;
            case 19:
            // Held as its ThinkDialogFragment base type, since only dismissSafely is needed.
            ThinkDialogFragment screenshotGalleryDialog = (ScreenshotGalleryDialog) target;
            screenshotGalleryDialog.dismissSafely(screenshotGalleryDialog.getActivity());
            break;
            // Reached by any code other than 0 to 19, so the target must then be a
            // WidgetManualGuideActivity.
            default:
            ((WidgetManualGuideActivity) target).finish();
            break;
        }
    }
}
