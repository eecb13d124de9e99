package app.ui.actions;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import ora.lib.main.ui.activity.AgreementActivity;
import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.activity.WidgetManualGuideActivity;

/**
 * Click dispatcher: the case number picks the branch and the target type it casts to. Each
 * feature's owner adds its own cases.
 */
public final class ReminderClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ReminderClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            case 18:
                // Upgrade screen: the title bar's back closes it.
                ((ora.lib.main.ui.activity.AppRalviLinActivity) target).finish();
                return;
            case 17: {
                // Agree: remembered for good, then the app starts as usual.
                AgreementActivity activity = (AgreementActivity) target;
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    preferences.edit().putBoolean("is_agreement_agreed", true).apply();
                }
                activity.startActivity(new Intent(activity, LandingActivity.class));
                activity.finish();
                return;
            }
            case 27: {
                // The add-widget screen's "more" button: the manual steps.
                WidgetFunctionActivity activity = (WidgetFunctionActivity) target;
                activity.startActivity(new Intent(activity, WidgetManualGuideActivity.class));
                return;
            }
            case 15: {
                // Closing the Android/data grant dialog refuses the grant.
                ((ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity.GrantPermissionDialogFragment) target).onDenyPermission();
                return;
            }
            case 1: {
                // Single-app scan: ask before adding the app to the ignore list
                ora.lib.antivirus.ui.activity.AntivirusAppsActivity activity = (ora.lib.antivirus.ui.activity.AntivirusAppsActivity) target;
                new ora.lib.antivirus.ui.activity.AntivirusAppsActivity.IgnoreListConfirmDialog().showSafely(activity, "IgnoreListConfirmDialog");
                break;
            }
            case 2: {
                // Engine ready: choose deep or normal scan
                ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity activity = (ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity) target;
                new ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity.DeepScanChoiceDialog().showSafely(activity, "DeepScanChoiceDialog");
                break;
            }
            case 3:
                // Antivirus scan title back: same as Back, which asks first while scanning
                ((ora.lib.antivirus.ui.activity.AntivirusMainActivity) target).onBackPressed();
                break;
            case 4: {
                // App lock "add apps" search: clearing the text shows every app again.
                ora.lib.applock.ui.activity.AddAppLockActivity activity = (ora.lib.applock.ui.activity.AddAppLockActivity) target;
                activity.titleBar.setSearchText(null);
                activity.appAdapter.listFilter.filter(null);
                return;
            }
            case 5: {
                // App lock overlay-permission prompt: its close button.
                ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialog dialog = (ora.lib.applock.ui.activity.AppLockMainActivity.GrantFloatWindowDialog) target;
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 6:
                // App lock settings: the title bar's back.
                ((ora.lib.applock.ui.activity.AppLockSettingsActivity) target).finish();
                return;
            case 7:
                // Break-in alert list: the edit bar's check box selects every report or none.
                ((ora.lib.applock.ui.activity.BreakInAlertListActivity) target).mAlertListAdapter.toggleSelectAll();
                return;
            case 23: {
                // Permission manager: the search field's clear shows every app again.
                ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity activity =
                        (ora.lib.permissionmanager.ui.activity.PermissionManagerMainActivity) target;
                if (activity.adapter.firstFragment != null) {
                    activity.adapter.firstFragment.adapter.filter.filter(null);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown case " + type);
        }
    }
}
