/*
 * One dialog click listener serves many screens, and the action code given at construction picks
 * the behavior. The stored target is cast to the type that code expects, so a target and code that
 * do not match throw ClassCastException on the first click. Most branches reach the hosting
 * activity through the dialog fragment and then call into that activity or its presenter. Several
 * branches stop quietly when the fragment is no longer attached.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import clean.master.battery.antivirus.ora.R;

import java.util.ArrayList;
import java.util.List;

import analytics.Analytics;
import hn.PermissionListAdapter;
import nc.PermissionGroup;
import ora.lib.antivirus.ui.activity.AntivirusMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import ora.lib.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.permissionmanager.model.AppPermissionViewModel;
import ora.lib.permissionmanager.model.EmptyAppPermissionViewModel;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import utils.DeviceUtils;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    /**
     * Its class must match the action code, as the casts in onClick show.
     */
    public final Object target;
    /**
     * Selects the branch in onClick, and every code above 7 falls to the default WhatsApp clean
     * branch.
     */
    public final int action;

    public DialogClickHandler(Object target, int onClickId) {
        this.action = onClickId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {

        switch (action) {

            case 0 : {
                final AntivirusMainActivity.ExitScanDialog fragment = (AntivirusMainActivity.ExitScanDialog) target;

                AntivirusMainActivity activity = (AntivirusMainActivity) fragment.getActivity();
                activity.finish();

                break;
            }

            case 1 : {
                final BreakInAlertListActivity.DeleteAlertConfirmDialog fragment = (BreakInAlertListActivity.DeleteAlertConfirmDialog) target;

                Bundle arguments = fragment.getArguments();
                // Missing arguments fall back to id 0 and position 0, and the photo path may come
                // back null. All three values go to the presenter's deleteAlert.
                long alertId = arguments.getLong("alert_id", 0L);
                int position = arguments.getInt("position", 0);
                String photoPath = arguments.getString("photo_path");

                ((BreakInAlertListActivity) fragment.getActivity()).getPresenter().deleteAlert(position, alertId, photoPath);

                break;
            }

            case 2 : {
                final RequireDocumentApiForSDCardActivity.ConfirmDialog fragment = (RequireDocumentApiForSDCardActivity.ConfirmDialog) target;

                RequireDocumentApiForSDCardActivity activity = (RequireDocumentApiForSDCardActivity) fragment.getActivity();
                // MIUI may ship with the system document picker disabled
                if (!TextUtils.isEmpty(DeviceUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                    // On that system the package's enabled flag decides the route. A
                    // NameNotFoundException leaves isEnable false, so a missing package also sends
                    // the user to the help screen.
                    PackageManager pm = activity.getPackageManager();
                    boolean isEnable = false;
                    try {
                        isEnable = pm.getApplicationInfo("com.android.documentsui", 0).enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    if (!isEnable) {
                        activity.startActivityForResult(new Intent(activity, HowToEnableDocumentUIActivity.class), 4);
                    } else {
                        activity.openDocumentPicker();
                    }
                } else {
                    // When the MIUI version property is empty, the picker opens directly with no
                    // package check.
                    activity.openDocumentPicker();
                }

                break;
            }

            case 3 : {
                final SettingsActivity.TemperatureUnitDialog fragment = (SettingsActivity.TemperatureUnitDialog) target;

                SettingsActivity activity = (SettingsActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }

                // Option 0 stores unit value 1 and option 1 stores 2, both in the "main"
                // preferences. Any other index changes nothing and skips the refresh.
                switch (which) {
                    case 0:
                        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
                        if (edit != null) {
                            edit.putInt("temperature_unit", 1);
                            edit.apply();
                        }

                        // apply() writes to disk asynchronously but updates the in-memory
                        // preferences at once, so this callback can already read the new unit.
                        activity.onTemperatureUnitChanged();
                        break;

                    case 1:
                        preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                        edit = preferences == null ? null : preferences.edit();
                        if (edit != null) {
                            edit.putInt("temperature_unit", 2);
                            edit.apply();
                        }

                        activity.onTemperatureUnitChanged();
                        break;
                }

                break;
            }

            case 4 : {
                final SslErrorHandler sslErrorHandler = (SslErrorHandler) target;
                sslErrorHandler.proceed();
                break;
            }

            case 5 : {
                final AppPermissionsActivity.FilterDialog fragment = (AppPermissionsActivity.FilterDialog) target;
                final AppPermissionsActivity activity = (AppPermissionsActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }

                // Index 0 maps to mode 0 and every other index to mode 1. Reselecting the current
                // mode returns early, so the list is not rebuilt.
                int target = which == 0 ? 0 : 1;
                if (activity.mode == target) {
                    return;
                } else {
                    activity.mode = target;
                }

                // Mode 0 restores the full grouped list from adapter.items.
                if (activity.mode == 0) {
                    activity.adapter.setData(activity.adapter.items, true);
                    activity.adapter.notifyDataSetChanged();
                    activity.recyclerView.scrollToPosition(0);
                } else if (activity.mode == 1) {

                    PermissionListAdapter adapter = activity.adapter;
                    List<PermissionGroup<String, AppPermissionViewModel>> items = adapter.items;
                    // The filter reads groups 0 and 1 by position, so it needs at least two
                    // groups. With fewer, only the scroll below happens.
                    if (items != null && items.size() >= 2) {

                        List<PermissionGroup<String, AppPermissionViewModel>> appItems = adapter.filteredItems;
                        // filteredItems is built only while it is empty and stays on the adapter,
                        // so later switches to mode 1 reuse it instead of filtering again.
                        if (appItems.isEmpty()) {

                            List<AppPermissionViewModel> sensitive = new ArrayList<>();
                            PermissionGroup<String, AppPermissionViewModel> sensitiveGroup = new PermissionGroup<>("sensitive_permission", sensitive);

                            List<AppPermissionViewModel> normal = new ArrayList<>();
                            PermissionGroup<String, AppPermissionViewModel> normalGroup = new PermissionGroup<>("normal_permission", normal);

                            PermissionGroup<String, AppPermissionViewModel> sensitiveApp = adapter.items.get(0);
                            PermissionGroup<String, AppPermissionViewModel> normalApp = adapter.items.get(1);

                            //sensitive
                            for (AppPermissionViewModel model : sensitiveApp.permissions) {
                                // A model is kept when its detail is flagged dangerous or when it
                                // is already an empty placeholder. A null detail counts as not
                                // dangerous.
                                boolean b = model.detail != null && model.detail.dangerous;
                                if (b || model instanceof EmptyAppPermissionViewModel) {
                                    sensitive.add(model);
                                }
                            }
                            // If no model passes, a placeholder with the sensitive empty message
                            // is added, so the group always holds at least one row.
                            if (sensitive.isEmpty()) {
                                sensitive.add(new EmptyAppPermissionViewModel(adapter.context.getString(R.string.comment_permission_empty_sensitive), true));
                            }

                            //normal
                            for (AppPermissionViewModel model : normalApp.permissions) {
                                // The normal group uses the same dangerous-or-placeholder test as
                                // the sensitive group.
                                boolean b = model.detail != null && model.detail.dangerous;
                                if (b || model instanceof EmptyAppPermissionViewModel) {
                                    normal.add(model);
                                }
                            }
                            // This is the same fallback, using the normal empty message and false
                            // in place of true.
                            if (normal.isEmpty()) {
                                normal.add(new EmptyAppPermissionViewModel(adapter.context.getString(R.string.comment_permission_empty_normal), false));
                            }

                            appItems.add(sensitiveGroup);
                            appItems.add(normalGroup);
                        }
                        adapter.setData(appItems, true);
                        adapter.notifyDataSetChanged();
                        // The index is rebuilt after the data swap so that toAdapterPosition maps
                        // onto the new list. Each indexed entry is then refreshed at its adapter
                        // position.
                        adapter.buildIndex();

                        int total = ((List) adapter.indexer.items).size();
                        for (int i = 0; i < total; i++) {
                            adapter.notifyItemChanged(adapter.indexer.toAdapterPosition(i));
                        }
                    }

                    // Runs for mode 1 even when the filter was skipped for lack of groups.
                    activity.recyclerView.scrollToPosition(0);
                }

                break;
            }

            case 6 : {
                final ScreenshotRecycleBinActivity.DeleteConfirmDialog fragment = (ScreenshotRecycleBinActivity.DeleteConfirmDialog) target;

                // A detached fragment skips the deletion entirely.
                if (fragment.getActivity() != null) {
                    ((ScreenshotRecycleBinActivity) fragment.getActivity()).getPresenter().deleteSelected();
                }

                break;
            }

            case 7 : {
                final WebBrowserBookmarkActivity.EditBookmarkDialogFragment fragment = (WebBrowserBookmarkActivity.EditBookmarkDialogFragment) target;

                // Only dismisses the edit dialog, and no bookmark changes here.
                fragment.dismissSafely(fragment.getActivity());

                break;
            }

            default : {
                // Reached for every action code not matched above.
                final WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialog fragment = (WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialog) target;

                final WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }

                // Both tabs clean the same way, and isSecondTab only picks the analytics
                // parameter: "imageOrVideo" for the first tab and "files" for the second.
                if (!activity.isSecondTab) {
                    activity.cleanSelectedFiles();
                    Analytics.getInstance().logEvent("confirm_clean_whatsapp_messages", Analytics.Params.of("imageOrVideo"));

                } else {
                    activity.cleanSelectedFiles();
                    Analytics.getInstance().logEvent("confirm_clean_whatsapp_messages", Analytics.Params.of("files"));

                }

                break;
            }
        }
    }
}
