/*
 * Routes a click to one of thirty branches chosen by actionType, each casting the single stored
 * target to the activity, fragment, dialog, view or helper it acts on. Most branches finish or
 * dismiss a screen, launch another activity or a system settings page, or forward to a presenter
 * or listener, and several log an analytics event first. Unlike the sibling listeners there is no
 * payload, and the constructor takes the target before actionType. A target that does not match
 * its actionType throws ClassCastException when the click arrives.
 */
package app.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adtiny.core.AdsManager;
import com.welvelix.common.appupdate.UpdateDialogFragment;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;

import adapters.max.ActionDispatcher;

import ora.lib.antivirus.ui.presenter.VirusPatternUpdatePresenter;

import checker.NotificationCleanChecker;

import cleaneradapter.CategoryAdapter;
import cleanermodel.FileCategory;
import ora.lib.whatsappcleaner.ui.presenter.WhatsAppCleanerMainPresenter;

import analytics.Analytics;

import permission.PermissionHelper;

import dialog.preview.ConfirmCleanDialog;

import contract.ScreenshotMainPresenterContract;

import home.HomeFragment;

import base.BaseActivity;

import util.MapUtils;

import option.OptionDialogFragment;
import choice.ChoiceDialogFragment;
import qn.ModeDialog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import taskcards.TaskResultItem;
import taskcardviews.TaskResultCardView;
import taskresult.CardClickListener;
import taskresult.TaskResultFragment;

import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.view.PinInputView;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import ora.lib.gameassistant.ui.activity.AddGameActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.ChooseLanguageActivity;
import ora.lib.main.ui.activity.PrivacyPolicyActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.oblebex.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.torch.ui.activity.TorchActivity;
import ora.lib.torch.ui.view.TorchView;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class ViewClickListener implements View.OnClickListener {

    /**
     * Values 0 to 28 select a case; any other value opens the system Wi-Fi settings.
     */
    public final int actionType;
    public final Object target;

    /**
     * Argument order is target then actionType, the reverse of the listeners that also carry a
     * payload.
     */
    public ViewClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                // Only dismisses the update dialog; no update state is touched here.
                DialogFragment dialog = (UpdateDialogFragment) target;
                dialog.dismiss();
                return;
            }
            case 1: {
                // Logs the slide-up event, then posts the runnable to contentView's message queue
                // so it runs after this click has been handled rather than inside it.
                HomeFragment fragment = (HomeFragment) target;
                Analytics.getInstance().logEvent("CLK_SlideUpInHome", null);
                fragment.contentView.post(new androidx.core.widget.IndexedRunnable(fragment, 4));
                return;
            }
            case 2: {
                // Closes the virus scan preparation screen.
                Activity activity = (PrepareScanVirusActivity) target;
                activity.finish();
                return;
            }
            case 3: {
                // Starts the virus pattern update through the activity's presenter, which must be
                // a VirusPatternUpdatePresenter.
                BaseActivity activity = (VirusPatternUpdateActivity) target;
                ((VirusPatternUpdatePresenter) activity.getPresenter()).updateVirusPattern();
                return;
            }
            case 4: {
                // Records the permission as granted and dismisses the dialog; the flag is then
                // written through getActivity, so the host must be an AppLockMainActivity.
                AppLockMainActivity.GrantFloatWindowDialog dialog = (AppLockMainActivity.GrantFloatWindowDialog) target;
                PermissionHelper.setGranted(dialog.getActivity(), true);
                AdsManager.getInstance();
                com.adtiny.core.d_2.b().f();
                dialog.dismissSafely(dialog.getActivity());
                ((AppLockMainActivity) dialog.getActivity()).passLockForNextStop = true;
                return;
            }
            case 5: {
                // Dismisses first, then opens the lock-type reset only if the dialog is still
                // attached to an activity.
                AppLockSettingsActivity.ChooseLockTypeDialog dialog = (AppLockSettingsActivity.ChooseLockTypeDialog) target;
                dialog.dismiss();
                AppLockSettingsActivity activity = (AppLockSettingsActivity) dialog.getActivity();
                if (activity != null) {
                    AppLockSettingsActivity.openLockTypeReset(activity, 1);
                }
                return;
            }
            case 6: {
                // Removes the last entered character.
                PinInputView inputView = (PinInputView) target;
                String text = inputView.inputTextView.getText().toString();
                // Empty text is left as is; otherwise one character is dropped, so "123" becomes
                // "12".
                if (text.length() > 0) {
                    inputView.inputTextView.setText(text.substring(0, text.length() - 1));
                }
                return;
            }
            case 7: {
                AppManagerActivity activity = (AppManagerActivity) target;
                // Shows the backup confirmation only when at least one package is selected,
                // passing the count under "BACKUP_APPS_COUNT"; three selected packages give 3, and
                // a null or empty set does nothing.
                HashSet selectedApps = activity.selectedPackages;
                if (selectedApps != null && selectedApps.size() > 0) {
                    int size = selectedApps.size();
                    AppManagerActivity.BackupConfirmDialogFragment dialog = new AppManagerActivity.BackupConfirmDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("BACKUP_APPS_COUNT", size);
                    dialog.setArguments(bundle);
                    dialog.showSafely(activity, "backup_confirm_dialog");
                }
                return;
            }
            case 8: {
                Fragment fragment = (TaskResultFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // Forwards the close only when the host implements TaskResultFragment.Callback; a
                // detached fragment's null activity fails the instanceof test.
                if (activity instanceof TaskResultFragment.Callback) {
                    ((TaskResultFragment.Callback) activity).onCloseClicked();
                }
                return;
            }
            case 9: {
                TaskResultCardView cardView = (TaskResultCardView) target;
                // Both the bound item and its listener may be null, and either one being null
                // makes the click a no-op.
                TaskResultItem item = cardView.item;
                if (item != null) {
                    CardClickListener listener = item.onClickListener;
                    if (listener != null) {
                        listener.onClick(cardView);
                    }
                }
                return;
            }
            case 10: {
                SuggestIgnoreBatteryActivity.IgnoreBatteryDialogFragment dialog =
                        (SuggestIgnoreBatteryActivity.IgnoreBatteryDialogFragment) target;
                // The cancel event is logged even when the dialog has no host; with a host, the
                // dialog is dismissed and the host activity is finished as well.
                Analytics.getInstance().logEvent("PER_IgnoreBattery", MapUtils.mapOf("result", "canceled", "from", "TaskResult"));
                FragmentActivity activity = dialog.getActivity();
                if (activity != null) {
                    dialog.dismissSafely(activity);
                    activity.finish();
                }
                return;
            }
            case 11: {
                // Opens the screen check from the device status screen.
                Context context = (DeviceStatusActivity) target;
                context.startActivity(new Intent(context, ScreenCheckActivity.class));
                return;
            }
            case 12: {
                EmptyFolderSettingsActivity.GrantPermissionDialogFragment dialog =
                        (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) target;
                // Asks the system folder picker for access to Android/data on primary storage,
                // with read, write, persistable and prefix grants so the access can be kept and
                // can cover its subfolders.
                EmptyFolderSettingsActivity activity = (EmptyFolderSettingsActivity) dialog.getActivity();
                if (activity != null) {
                    DocumentFile file = DocumentFile.fromTreeUri(activity,
                            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                    Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                    // The initial-location extra is only set on API 26 and above, where the picker
                    // supports it.
                    if (Build.VERSION.SDK_INT >= 26) {
                        intent.putExtra("android.provider.extra.INITIAL_URI", file.getUri());
                    }
                    try {
                        // The picker's result comes back to the activity under request code 43,
                        // and the guide activity is started only after the picker. If no app
                        // handles the picker intent, the guide is skipped too, and the dialog is
                        // dismissed in both cases.
                        activity.startActivityForResult(intent, 43);
                        Intent guideIntent = new Intent(activity, DataDocumentGuideDialogActivity.class);
                        guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(guideIntent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    dialog.dismissSafely(activity);
                }
                return;
            }
            case 13: {
                // Opens the add-game screen from the game assistant.
                Context context = (GameAssistantMainActivity) target;
                context.startActivity(new Intent(context, AddGameActivity.class));
                return;
            }
            case 14: {
                // Only dismisses the exit confirmation; the scan activity is not finished here.
                ScanJunkActivity.ExitConfirmDialogFragment dialog = (ScanJunkActivity.ExitConfirmDialogFragment) target;
                dialog.dismissSafely(dialog.getActivity());
                return;
            }
            case 15: {
                // Closes the language chooser without applying anything in this branch.
                Activity activity = (ChooseLanguageActivity) target;
                activity.finish();
                return;
            }
            case 16: {
                Activity activity = (PrivacyPolicyActivity) target;
                activity.finish();
                return;
            }
            case 17: {
                SuggestRemoveAdsActivity activity = (SuggestRemoveAdsActivity) target;
                // Without a loaded product, hands off to AppRalviLinActivity with source
                // "SuggestRemoveAds" and closes this screen; with one, starts its purchase through
                // the presenter under the same source.
                if (activity.product == null) {
                    AppRalviLinActivity.launch(activity, "SuggestRemoveAds");
                    activity.finish();
                } else {
                    activity.getPresenter().startPurchase(activity.product, "SuggestRemoveAds");
                }
                return;
            }
            case 18: {
                OptionDialogFragment dialog = (OptionDialogFragment) target;
                // Applies whichever option is currently held in selectedOption.
                dialog.applySelection(dialog.selectedOption);
                return;
            }
            case 19: {
                NetworkTrafficMainActivity activity = (NetworkTrafficMainActivity) target;
                NotificationCleanChecker.openSettings(activity);
                return;
            }
            case 20: {
                AppPermissionsActivity activity = (AppPermissionsActivity) target;
                // Logs the package being managed, then opens the system app-details page for that
                // package through a "package:" URI.
                Analytics analytics = Analytics.getInstance();
                HashMap map = new HashMap<>();
                map.put("package_name", activity.packageName);
                analytics.logEvent("CLK_PM_ManagePermission", map);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.packageName, null));
                activity.startActivity(intent);
                return;
            }
            case 21: {
                ChoiceDialogFragment dialog = (ChoiceDialogFragment) target;
                dialog.onChoiceSelected(1);
                return;
            }
            case 22: {
                ModeDialog dialog = (ModeDialog) target;
                dialog.selectMode(2);
                return;
            }
            case 23: {
                BaseActivity activity = (ScreenshotMainActivity) target;
                // Sums the sizes of the selected images for the clean confirmation; two images of
                // sizes 1000 and 2500 give count 2 and size 3500. Every list entry must be a
                // ScreenshotImage, and an empty selection still shows the dialog with count 0 and
                // size 0.
                List list = ((ScreenshotMainPresenterContract) activity.getPresenter()).getSelectedImages();
                long totalSize = 0L;
                for (ScreenshotImage image : (List<ScreenshotImage>) list) {
                    totalSize += image.getSize();
                }
                int count = list.size();
                ConfirmCleanDialog dialog = new ConfirmCleanDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("count", count);
                bundle.putLong("size", totalSize);
                dialog.setArguments(bundle);
                dialog.showSafely(activity, "ConfirmCleanScreenshotDialogFragment");
                return;
            }
            case 24: {
                WebBrowserActivity.BrowserChromeClient client = (WebBrowserActivity.BrowserChromeClient) target;
                // Leaves the custom view through the chrome client's own hide handler.
                client.onHideCustomView();
                return;
            }
            case 25: {
                Activity activity = (WebBrowserBookmarkActivity) target;
                activity.finish();
                return;
            }
            case 26: {
                SimilarPhotoMainActivity activity = (SimilarPhotoMainActivity) target;
                // Opens the junk scan preparation and finishes the similar-photo screen, removing
                // it from the back stack.
                activity.startActivity(new Intent(activity, PrepareScanJunkActivity.class));
                activity.finish();
                return;
            }
            case 27: {
                TorchView.TorchListener listener = ((TorchView) target).listener;
                // A torch view with no listener ignores the click.
                if (listener != null) {
                    // Assumes the listener is an ActionDispatcher owned by a TorchActivity; any
                    // other listener throws ClassCastException.
                    TorchActivity activity = (TorchActivity) ((ActionDispatcher) listener).target;
                    activity.toggleFlashlight();
                }
                return;
            }
            case 28: {
                CategoryAdapter.CategoryViewHolder holder = (CategoryAdapter.CategoryViewHolder) target;
                // Resolves the clicked category by the holder's current binding position in the
                // adapter's list; nothing happens without an adapter listener or when that entry
                // is null. The listener must be the WhatsApp cleaner activity's CategoryListener.
                CategoryAdapter adapter = holder.this$0$;
                CategoryAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    FileCategory category = adapter.categories.get(holder.getBindingAdapterPosition());
                    WhatsAppCleanerMainActivity.CategoryListener activityListener =
                            (WhatsAppCleanerMainActivity.CategoryListener) listener;
                    if (category != null) {
                        activityListener.this$0.openCategory(category);
                    }
                }
                return;
            }
            default: {
                // Fallback for every actionType without its own case: opens the system Wi-Fi
                // settings.
                Context context = (WifiSecurityMainActivity) target;
                context.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                return;
            }
        }
    }
}
