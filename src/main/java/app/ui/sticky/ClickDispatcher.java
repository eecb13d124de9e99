/*
 * Routes view clicks to one of many screens by a numeric type fixed at construction. onClick
 * switches on type, casts the stored target to the class that case expects, and runs that screen's
 * click action. Callers must pair each type with a matching target, or the cast fails with
 * ClassCastException at click time. Many cases only close an activity; others show dialogs, start
 * activities, write preferences, log analytics events or restart a speed test. Any type without
 * its own case falls to the default branch, which treats the target as a WebBrowserActivity.
 */
package app.ui.sticky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.constraintlayout.helper.widget.a_2;
import androidx.fragment.app.FragmentActivity;

import analytics.Analytics;

import recentfragment.LaunchesFragment;
import recentfragment.ScreenTimeFragment;

import chart.LineSeries;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;

import groupmodel.HeaderItem;

import app.main.MainActivity2;

import common.Logger;

import home.HomeFragment;
import mainpage.MainSideMessageListener;

import feature.StoragePermissions;

import remoteconfig.RemoteConfig;

import speedtest.SpeedChartHelper;

import app.ralvilin.RalviLinActivity;

import com.welvelix.license.ui.presenter.RalviLinPresenter;

import usagedialog.UsageDurationDialog;

import java.util.HashMap;
import java.util.List;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.antivirus.ui.activity.AntivirusEngineReadyActivity;
import ora.lib.antivirus.ui.activity.AntivirusSettingsActivity;
import ora.lib.appdiary.ui.activity.AppDiarySettingsActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.view.LockMenuController;
import ora.lib.battery.ui.activity.BatteryInfoMainActivity;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.junkclean.ui.activity.CleanCommonDialogActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.InitEngineActivity;
import ora.lib.main.ui.activity.PrivacyActivity;
import ora.lib.main.ui.activity.SuggestOneSaleActivity;
import ora.lib.main.ui.activity.developer.PushDeveloperActivity;
import ora.lib.main.ui.view.SideMessageView;
import ora.lib.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import ora.lib.networktraffic.ui.view.SegmentControl;
import ora.lib.news.ui.activity.NewsDeveloperActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;
import ora.lib.recentapp.ui.activity.RecentAppMainActivity;
import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.oblebex.ui.activity.WebBrowserActivity;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the case run in onClick; it is final, so one listener instance always performs the
     * same action.
     */
    public final int type;
    /**
     * Receiver of the click action; its runtime class must match the cast made by the case for
     * type.
     */
    public final Object target;

    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends in return, so no case falls through into the next one.
        switch (type) {
            case 0: {
                StickyHeaderHelper header = (StickyHeaderHelper) target;
                // -1 means no item is laid out, and then the click does nothing.
                int position = header.findFirstVisiblePosition();
                if (position != -1) {
                    StickyHeaderAdapter adapter = header.adapter;
                    HeaderItem old = adapter.getGroupAt(position);
                    // The boolean returned by toggleGroup picks whether the pinned header is shown
                    // expanded or collapsed.
                    if (adapter.toggleGroup(old)) {
                        header.header.expand();
                    } else {
                        header.header.collapse();
                    }
                    // Scrolls to the group's own flat row so the toggled group stays at the top
                    // after its children appear or vanish.
                    header.recyclerView.scrollToPosition(adapter.expandableList.getFlatPosition(old));
                }

            }
            return;

            case 1: {
                RalviLinActivity activity = (RalviLinActivity) target;
                // Opens the subscriptions page with a plain ACTION_VIEW intent; the action string
                // equals Intent.ACTION_VIEW.
                activity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/account/subscriptions")));

            }
            return;

            case 2: {
                // Cases 2 to 6, 12, 18, 20, 24, 25 and 28 do nothing but finish their activity, so
                // the click acts as a close button.
                Activity activity = (AntivirusAppsActivity) target;
                activity.finish();

            }
            return;

            case 3: {
                Activity activity = (AntivirusEngineReadyActivity) target;
                activity.finish();

            }
            return;

            case 4: {
                Activity activity = (AntivirusSettingsActivity) target;
                activity.finish();

            }
            return;

            case 5: {
                Activity activity = (AppDiarySettingsActivity) target;
                activity.finish();

            }
            return;

            case 6: {
                Activity activity = (AppLockMainActivity) target;
                activity.finish();

            }
            return;

            case 7: {
                BreakInAlertListActivity activity = (BreakInAlertListActivity) target;
                // Shows a confirmation dialog instead of clearing the alerts directly.
                activity.showDialogFragment(new BreakInAlertListActivity.ClearAlertsConfirmDialog(), "DeleteConfirmDialogFragment");

            }
            return;

            case 8: {
                ChooseLockPatternActivity activity = (ChooseLockPatternActivity) target;
                activity.handleButtonClick();

            }
            return;

            case 9: {
                LockMenuController dialog = (LockMenuController) target;
                // Flips the check box, then reports the box's new state to the listener with 4 as
                // the item identifier, and only then closes the popup.
                boolean checked = dialog.menuItemView.checkBox.isChecked();
                dialog.menuItemView.setMenuChecked(!checked);
                dialog.listener.onMenuItemCheckChanged(4, dialog.menuItemView.checkBox.isChecked());
                PopupWindow popupWindow = dialog.popupMenu.popupWindow;
                // Dismissal is skipped when the popup menu holds no window.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }

            }
            return;

            case 10: {
                BatteryInfoMainActivity activity = (BatteryInfoMainActivity) target;

                Context context = activity;
                Intent intent = new Intent(context, RecentAppMainActivity.class);
                activity.startActivity(intent);

            }
            return;

            case 11: {
                DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) target;
                // Nothing is shown once the activity is finishing.
                if (!activity.isFinishing()) {
                    new DuplicateFilesMainActivity.ConfirmDeleteDuplicateFilesDialog().showSafely(activity, "ConfirmDeleteDuplicateFilesDialogFragment");
                }

            }
            return;

            case 12: {
                Activity activity = (EmptyFolderSettingsActivity) target;
                activity.finish();

            }
            return;

            case 13: {
                CleanCommonDialogActivity.ConfirmDialog dialog = (CleanCommonDialogActivity.ConfirmDialog) target;
                dialog.dismissSafely();

            }
            return;

            case 14: {
                ScanJunkActivity activity = (ScanJunkActivity) target;
                // With no scan result there is nothing to clean, so the click is ignored.
                if (activity.scanResult == null) {
                    return;
                } else {
                    SharedPreferences preferences = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                    // Reads how many times the usage-access prompt has been shown; missing
                    // preferences count as 0.
                    int count = preferences == null ? 0 : preferences.getInt("show_data_access_permission_dialog_count", 0);

                    // The prompt appears at most three times: stored counts 0, 1 and 2 show it and
                    // save 1, 2 and 3; from 3 on, or when usage access is not needed, the click
                    // moves on to the storage check.
                    if (activity.needUsageAccessPermission && count < 3) {
                        ScanJunkActivity.AskForUsageAccessDialogFragment dialog = new ScanJunkActivity.AskForUsageAccessDialogFragment();

                        Bundle bundle = new Bundle();
                        bundle.putBoolean("CLOSE_TO_CLEAN", true);
                        dialog.setArguments(bundle);

                        dialog.showSafely(activity, "AskForUsageAccessDialogFragment");

                        // The new count is saved only after the dialog has been shown, through
                        // apply, which writes asynchronously.
                        int nextCount = count + 1;
                        SharedPreferences junkCleanPreferences = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = junkCleanPreferences == null ? null : junkCleanPreferences.edit();
                        if (editor != null) {
                            editor.putInt("show_data_access_permission_dialog_count", nextCount);
                            editor.apply();
                        }
                    } else {

                        boolean result = false;
                        // The all-files-access check runs only on API level 30 and above; on older
                        // devices the clean starts straight away.
                        if (Build.VERSION.SDK_INT >= 30) {
                            result = true;
                        }
                        if (result) {
                            boolean granted;
                            // Access counts as granted when storage permission is held, or when
                            // shouldAskAllFilesAccess reports that no prompt is needed.
                            if (!StoragePermissions.hasStoragePermission(activity)) {
                                granted = !activity.shouldAskAllFilesAccess();
                            } else {
                                granted = true;
                            }
                            if (!granted) {
                                ScanJunkActivity.LOGGER.debug("AppAllFilesAccessGranted not granted, ask user to grant");

                                ScanJunkActivity.AskAllFilesAccessDialog dialog = new ScanJunkActivity.AskAllFilesAccessDialog();
                                dialog.showSafely(activity, "AskForAppAllFilesAccessDialogFragment");
                                // Returns without cleaning; a later click starts the clean only
                                // once access counts as granted.
                                return;
                            }
                        }

                        ScanJunkActivity.LOGGER.debug("AppAllFilesAccessGranted granted");
                        activity.startClean();
                    }
                }

            }
            return;

            case 15: {
                AppRalviLinActivity activity = (AppRalviLinActivity) target;
                Logger logger = AppRalviLinActivity.LOG;
                logger.debug("mRestoreTextView");
                // The presenter is cast to RalviLinPresenter and asked to restore purchases with
                // the flag true.
                RalviLinPresenter presenter = (RalviLinPresenter) activity.getPresenter();
                presenter.restorePurchases(true);
            }
            return;

            case 16: {
                MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment dialog = (MainActivity2.SuggestIgnoreBatteryOptimizationDialogFragment) target;
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    // dismissSafely needs the host activity, so dismissal is skipped when the
                    // fragment is detached, yet the canceled event is logged in both cases.
                    dialog.dismissSafely(activity);
                }
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("result", "canceled");
                map.put("from", "MainUI");
                Analytics.getInstance().logEvent("PER_IgnoreBattery", map);
            }
            return;

            case 17: {
                InitEngineActivity activity = (InitEngineActivity) target;
                // A click before the engine is ready does nothing.
                if (activity.getEngineReady()) {
                    // Both branches record the engine as initialized and finish the activity; only
                    // this branch first calls d_2.b().h with the activity and the name
                    // I_InitEngine.
                    if (d_2.b().c()) {
                        activity.recordEngineInitialized();
                        d_2.b().h(activity, "I_InitEngine", null);
                        activity.finish();
                    } else {
                        Analytics analytics = Analytics.getInstance();
                        boolean isReady = RemoteConfig.getInstance().ready;

                        HashMap<String, String> map = new HashMap<String, String>();
                        // The reason is RemoteConfigNotReady while remote config is not ready,
                        // otherwise AdNotLoaded.
                        map.put("reason", !isReady ? "RemoteConfigNotReady" : "AdNotLoaded");

                        analytics.logEvent("ADS_InitEngineAdFailed", map);
                        activity.recordEngineInitialized();
                        activity.finish();
                    }
                }
            } return;

            case 18: {
                Activity activity = (PrivacyActivity) target;
                activity.finish();

            }
            return;

            case 19: {
                SuggestOneSaleActivity activity = (SuggestOneSaleActivity) target;
                // With no product loaded, the user is sent to AppRalviLinActivity and this screen
                // closes; with a product, the purchase starts here and the screen stays open, both
                // tagged SuggestOneSale.
                if (activity.product == null) {
                    AppRalviLinActivity.launch(activity, "SuggestOneSale");
                    activity.finish();
                } else {
                    activity.getPresenter().startPurchase(activity.product, "SuggestOneSale");
                }

            }
            return;

            case 20: {
                Activity activity = (PushDeveloperActivity) target;
                activity.finish();

            }
            return;

            case 21: {
                SideMessageView sideMessageView = (SideMessageView) target;
                SideMessageView.SideMessageListener listener = sideMessageView.callback;
                // Without a callback the click does nothing; the callback is cast to
                // MainSideMessageListener to reach its HomeFragment.
                if (listener != null) {
                    HomeFragment fragment = ((MainSideMessageListener) listener).fragment;
                    fragment.sideMessageView.setVisibility(View.GONE);
                    Context context = fragment.getContext();
                    // The close time goes into the main preferences under
                    // close_premium_side_message_time, and the fragment's flag is then cleared.
                    long currentTimeMillis = System.currentTimeMillis();
                    SharedPreferences preferences = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                    if (editor != null) {
                        editor.putLong("close_premium_side_message_time", currentTimeMillis);
                        editor.apply();
                    }
                    fragment.showingSideMessage = false;
                }

            }
            return;

            case 22: {
                NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) target;

                Analytics.getInstance().logEvent("ACT_NetworkSpeedTestRestart", null);

                // Restores the gauge layout and the placeholder speed texts before a new run.
                activity.gaugeView.setVisibility(View.VISIBLE);
                activity.lottieContainer.setVisibility(View.GONE);
                activity.gaugeView.reset();
                activity.downloadSpeedView.setText("- -");
                activity.uploadSpeedView.setText("- -");

                SpeedChartHelper helper = activity.chartHelper;
                // Resets the chart helper to state 1 with a maximum of 100 and empties its data
                // sets before fresh series are added.
                helper.state = 1;
                helper.maxValue = 100;
                List<LineSeries> dataSets = helper.lineData.dataSets;
                if (dataSets != null) {
                    dataSets.clear();
                }
                // Recalculated right after clearing, so the line data starts from an empty set
                // before the new series update its bounds.
                helper.lineData.recalculate();

                // Two series are made, with ids 1 and 2; each is kept on the helper and its bounds
                // are applied before it joins the data sets.
                LineSeries first = helper.createSeries(1);
                helper.firstSeries = first;

                helper.lineData.updateBounds(first);
                helper.lineData.dataSets.add(first);

                LineSeries second = helper.createSeries(2);
                helper.secondSeries = second;
                helper.lineData.updateBounds(second);
                helper.lineData.dataSets.add(second);

                activity.subTextView.setVisibility(View.VISIBLE);
                activity.lottieView.setVisibility(View.GONE);
                activity.subTextView.setText(activity.getString(R.string.text_test_download_speed));
                // The presenter's test starts only after the chart and views have been reset.
                activity.getPresenter().startSpeedTest();

                // Posts a_2, built from the activity and 22, to run one second later through the
                // gauge view.
                activity.gaugeView.postDelayed(new a_2(activity, 22), 1000L);


            }
            return;

            case 23: {
                SegmentControl control = (SegmentControl) target;
                // The clicked view itself is passed on to the control.
                control.onSegmentClick(view);

            }
            return;

            case 24: {
                Activity activity = (NewsDeveloperActivity) target;
                activity.finish();

            }
            return;

            case 25: {
                Activity activity = (NotificationCleanMainActivity) target;
                activity.finish();

            }
            return;

            case 26: {
                LaunchesFragment activity = (LaunchesFragment) target;
                UsageDurationDialog dialog = new UsageDurationDialog();

                Bundle bundle = new Bundle();
                // Cases 26 and 27 differ only in this argument and the host: 1 for
                // LaunchesFragment, 2 for ScreenTimeFragment.
                bundle.putInt("sddf:duration_usage", 1);
                dialog.setArguments(bundle);

                dialog.showInFragment(activity);

            }
            return;

            case 27: {
                ScreenTimeFragment activity = (ScreenTimeFragment) target;
                UsageDurationDialog dialog = new UsageDurationDialog();

                Bundle bundle = new Bundle();
                bundle.putInt("sddf:duration_usage", 2);
                dialog.setArguments(bundle);

                dialog.showInFragment(activity);

            }
            return;

            case 28: {
                Activity activity = (ScreenshotRecycleBinActivity) target;
                activity.finish();

            }
            return;


            // Every type not listed above, including negative values and values above 28, ends
            // here.
            default: {
                WebBrowserActivity activity = (WebBrowserActivity) target;
                activity.menuPopup.show();
            }
        }

    }
}
