/*
 * Single click handler shared by many screens. An action code fixed at construction selects the
 * branch, and that branch casts the target to the screen, dialog, adapter or view it belongs to.
 * Most branches finish an activity, show or dismiss a dialog fragment, or start another activity.
 * A few do more: build a confirm-clean dialog from selected items, animate the break-in alert's
 * bars out or back, or restore a title bar's previous mode. Codes 0 to 28 each have a case, and
 * any other value runs the junk-message clean branch.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import java.util.HashSet;

import analytics.Analytics;
import breakin.HideBarsAnimatorListener;
import breakin.ShowBarsAnimatorListener;
import callbacks.PrimaryButtonCallback;
import choice.ChoiceDialogFragment;
import home.HomeFragment;
import adapter.SimilarPhotoAdapter;
import photomodel.PhotoGroup;
import photomodel.PhotoItem;
import dialog.preview.ScreenshotPreviewDialog;
import ui.ElviFenAdapter;
import usage.UsageAccessHelper;
import holder.DataHolder;
import app.main.MainActivity2;
import ora.clean.ui.view.HomePrimaryButton;
import ora.lib.ads.AdsDebugActivity;
import ora.lib.antivirus.ui.activity.AntivirusDeveloperActivity;
import ora.lib.appdiary.ui.activity.AppDiaryActivity;
import ora.lib.applock.ui.activity.BreakInAlertDetailActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.activity.InitLockPatternActivity;
import ora.lib.applock.ui.view.AppLockPopupView;
import ora.lib.battery.ui.activity.BatteryDeveloperActivity;
import ora.lib.bigfiles.model.FileInfo;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantMainActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity;
import ora.lib.news.ui.activity.NewsActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * Branch selector. The constructor takes target first and action second, unlike
     * ActionClickListener.
     */
    public final int action;
    /**
     * Object the chosen branch casts and acts on. A type that does not match that branch throws
     * ClassCastException when clicked.
     */
    public final Object target;
    
    public ViewClickListener(final Object target, final int action) {
        super();
        this.target = target;
        this.action = action;
    }
    
    @Override
    public final void onClick(final View view) {
        final Object target = this.target;
        switch (this.action) {
            // Any code above 28, or any negative code, ends up here.
            default: {
                final WhatsAppCleanerJunkMessageActivity whatsAppCleanerJunkMessageActivity = (WhatsAppCleanerJunkMessageActivity)target;
                int count;
                // The count comes from whichever tab's adapter is showing, while the size is the
                // activity's own selectedSize field. Both go to the confirm dialog as the "count"
                // and "size" arguments.
                if (whatsAppCleanerJunkMessageActivity.isSecondTab) {
                    count = whatsAppCleanerJunkMessageActivity.secondTabAdapter.getSelectedItems().size();
                }
                else {
                    count = whatsAppCleanerJunkMessageActivity.firstTabAdapter.getSelectedItems().size();
                }
                final long selectedSize = whatsAppCleanerJunkMessageActivity.selectedSize;
                final WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialog dialogFragment = new WhatsAppCleanerJunkMessageActivity.ConfirmCleanDialog();
                final Bundle arguments = new Bundle();
                arguments.putInt("count", count);
                arguments.putLong("size", selectedSize);
                dialogFragment.setArguments(arguments);
                dialogFragment.showSafely(whatsAppCleanerJunkMessageActivity, "ConfirmCleanFilesDialogFragment");
                Analytics.getInstance().logEvent("click_clean_in_whatsapp_messages", null);
                return;
            }
            case 28: {
                final FileRecycleBinActivity fileRecycleBinActivity = (FileRecycleBinActivity)target;
                fileRecycleBinActivity.finish();
                return;
            }
            case 27: {
                final SimilarPhotoMainActivity similarPhotoMainActivity = (SimilarPhotoMainActivity)target;
                final SimilarPhotoAdapter adapter = similarPhotoMainActivity.adapter;
                // Items are gathered into a set before summing, so an item object that appears in
                // two groups is counted and sized once. For example, groups {A, B} and {B, C} give
                // a count of 3 and a size of A + B + C.
                final HashSet<PhotoItem> set = new HashSet<PhotoItem>();
                for (int groupCount = adapter.getGroupCount(), i = 0; i < groupCount; ++i) {
                    set.addAll(((PhotoGroup)adapter.getGroup(i)).items);
                }
                long totalSize = 0L;
                for (final PhotoItem photoItem : set) {
                    totalSize += photoItem.size;
                }
                final int size = set.size();
                final SimilarPhotoMainActivity.ConfirmCleanDialogFragment confirmCleanDialogFragment = new SimilarPhotoMainActivity.ConfirmCleanDialogFragment();
                final Bundle arguments = new Bundle();
                // clean_group is passed as false, together with the totals taken from every group
                // of the adapter.
                arguments.putBoolean("clean_group", false);
                arguments.putInt("count", size);
                arguments.putLong("size", totalSize);
                confirmCleanDialogFragment.setArguments(arguments);
                confirmCleanDialogFragment.showSafely(similarPhotoMainActivity, "ConfirmCleanPhotosDialogFragment");
                return;
            }
            case 26: {
                final ThinkDialogFragment dialogFragment = (ScreenshotPreviewDialog)target;
                // The dialog is dismissed through its own host activity; case 14 does the same.
                dialogFragment.dismissSafely(dialogFragment.getActivity());
                return;
            }
            case 25: {
                final ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity)target;
                // Starts the junk-scan preparation screen, then finishes this screen so that back
                // does not return to it.
                screenshotMainActivity.startActivity(new Intent((Context)screenshotMainActivity, (Class)PrepareScanJunkActivity.class));
                screenshotMainActivity.finish();
                return;
            }
            case 24: {
                final ChoiceDialogFragment choiceDialogFragment = (ChoiceDialogFragment)target;
                // Reports choice 3 to the choice dialog.
                choiceDialogFragment.choose(3);
                return;
            }
            case 23: {
                final AppPermissionsActivity appPermissionsActivity = (AppPermissionsActivity)target;
                appPermissionsActivity.finish();
                return;
            }
            case 22: {
                final NewsActivity newsActivity = (NewsActivity)target;
                newsActivity.finish();
                return;
            }
            case 21: {
                final NetworkTrafficMainActivity networkTrafficMainActivity = (NetworkTrafficMainActivity)target;
                new NetworkTrafficMainActivity.SortDialogFragment().showSafely(networkTrafficMainActivity, "SortDialogFragment");
                return;
            }
            case 20: {
                final PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity = (PrepareNetworkSpeedTestActivity)target;
                // The speed test starts right away only on Wi-Fi; otherwise a reminder dialog is
                // shown and no test starts from this click.
                if (prepareNetworkSpeedTestActivity.isWifiConnected) {
                    prepareNetworkSpeedTestActivity.startTest();
                }
                else {
                    new PrepareNetworkSpeedTestActivity.WifiReminderDialogFragment().showSafely(prepareNetworkSpeedTestActivity, "WifiReminderDialogFragment");
                }
                return;
            }
            case 19: {
                final NotificationReminderDeveloperActivity notificationReminderDeveloperActivity = (NotificationReminderDeveloperActivity)target;
                notificationReminderDeveloperActivity.finish();
                return;
            }
            case 18: {
                final SettingsActivity settingsActivity = (SettingsActivity)target;
                settingsActivity.finish();
                return;
            }
            case 17: {
                final ChristmasSaleActivity christmasSaleActivity = (ChristmasSaleActivity)target;
                final ChristmasSaleActivity.ConfirmExitDiscountDialogFragment dialogFragment = new ChristmasSaleActivity.ConfirmExitDiscountDialogFragment();
                // Back on the sale screen does not finish it directly; a confirm-exit dialog is
                // shown instead.
                dialogFragment.showSafely(christmasSaleActivity, "ConfirmExitDiscountDialogFragment");
                return;
            }
            case 16: {
                final MainActivity2.SuggestAddWidgetDialogFragment dialogFragment = (MainActivity2.SuggestAddWidgetDialogFragment)target;
                final FragmentActivity activity = dialogFragment.getActivity();
                // A dialog no longer attached to an activity makes the click do nothing. Otherwise
                // the event is logged, the widget screen is opened, and only then is the dialog
                // dismissed.
                if (activity != null) {
                    Analytics.getInstance().logEvent("click_try_in_widget_dialog", null);
                    activity.startActivity(new Intent(activity, WidgetFunctionActivity.class));
                    dialogFragment.dismissSafely(activity);
                }
                return;
            }
            case 15: {
                final AppRalviLinActivity appRalviLinActivity = (AppRalviLinActivity)target;
                // Opens the store's subscription page with a plain VIEW intent; the system picks
                // which app handles the URI.
                appRalviLinActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions")));
                return;
            }
            case 14: {
                final ScanJunkActivity.ExitConfirmDialogFragment dialogFragment = (ScanJunkActivity.ExitConfirmDialogFragment)target;
                dialogFragment.dismissSafely(dialogFragment.getActivity());
                return;
            }
            case 13: {
                final GameAssistantMainActivity.SuggestCreateShortcutDialog suggestCreateShortcutDialog = (GameAssistantMainActivity.SuggestCreateShortcutDialog)target;
                // The activity is captured before dismissing, so it can still be finished
                // afterwards when cancelFinish is set.
                final Activity activity = suggestCreateShortcutDialog.getActivity();
                if (activity != null) {
                    suggestCreateShortcutDialog.dismissSafely(suggestCreateShortcutDialog.getActivity());
                    if (suggestCreateShortcutDialog.cancelFinish) {
                        GameAssistantMainActivity.LOG.debug("pressed cancel to finish activity");
                        activity.finish();
                    }
                }
                return;
            }
            case 12: {
                final EmptyFolderMainActivity emptyFolderMainActivity = (EmptyFolderMainActivity)target;
                // Makes the paths view visible, then tells the folder adapter to rebind every row.
                emptyFolderMainActivity.pathsView.setVisibility(View.VISIBLE);
                emptyFolderMainActivity.folderAdapter.notifyDataSetChanged();
                return;
            }
            case 11: {
                final SuggestUpgradePremiumActivity suggestUpgradePremiumActivity = (SuggestUpgradePremiumActivity)target;
                // With no product loaded, the user is sent to the upgrade screen and this one
                // finishes. Otherwise a purchase starts for the loaded product, with
                // "SuggestUpgrade" as its source.
                if (suggestUpgradePremiumActivity.product == null) {
                    AppRalviLinActivity.launch((Context)suggestUpgradePremiumActivity, "SuggestUpgradePremium");
                    suggestUpgradePremiumActivity.finish();
                }
                else {
                    suggestUpgradePremiumActivity.getPresenter().startPurchase(suggestUpgradePremiumActivity.product, "SuggestUpgrade");
                }
                return;
            }
            case 10: {
                final ClipboardManagerActivity clipboardManagerActivity = (ClipboardManagerActivity)target;
                final String string = clipboardManagerActivity.clipContentView.getText().toString();
                String clipContent;
                // The placeholder shown for an empty clipboard is compared case-insensitively and
                // becomes null. The edit dialog then gets no content instead of the placeholder
                // text.
                if (clipboardManagerActivity.getString(R.string.text_no_clipboard_content).equalsIgnoreCase(string)) {
                    clipContent = null;
                }
                else {
                    clipContent = string;
                }
                final Bundle arguments = new Bundle();
                arguments.putString("current_clip_content", clipContent);
                final ClipboardManagerActivity.EditCurrentClipContentDialogFragment dialogFragment = new ClipboardManagerActivity.EditCurrentClipContentDialogFragment();
                dialogFragment.setArguments(arguments);
                dialogFragment.showSafely(clipboardManagerActivity, "EditCurrentClipContentDialogFragment");
                return;
            }
            case 9: {
                final ElviFenAdapter.FileViewHolder viewHolder = (ElviFenAdapter.FileViewHolder)target;
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) while the holder is
                // detached or its position is pending, and the range check rejects it. The click
                // is also ignored when the adapter has no callback.
                final int bindingAdapterPosition = viewHolder.getAdapterPosition();
                final ElviFenAdapter adapter = viewHolder.adapter;
                if (adapter.callback != null && bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.getItemCount()) {
                    // The listener itself does nothing with the clicked file.
                    final FileInfo fileInfo = (FileInfo)adapter.shownFiles.get(bindingAdapterPosition);
                    if (bindingAdapterPosition >= 0 && bindingAdapterPosition < adapter.getItemCount()) {
                        // Toggles the checked state of the row at that position in the adapter.
                        adapter.toggleChecked(bindingAdapterPosition);
                    }
                }
                return;
            }
            case 8: {
                final BatteryDeveloperActivity batteryDeveloperActivity = (BatteryDeveloperActivity)target;
                batteryDeveloperActivity.finish();
                return;
            }
            case 7: {
                final AppLockPopupView popupView = (AppLockPopupView)target;
                // Reports menu choice 1 to the popup's callback before dismissing. If the popup
                // window is null, only the callback runs.
                popupView.callback.onMenuSelected(1);
                final PopupWindow popupWindow = popupView.popupMenu.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return;
            }
            case 6: {
                final InitAppLockActivity initAppLockActivity = (InitAppLockActivity)target;
                final HashSet selectedPackages = initAppLockActivity.appListAdapter.selectedPackages;
                final Intent intent = new Intent((Context)initAppLockActivity, (Class)InitLockPatternActivity.class);
                // The selected package set goes through DataHolder under a fixed key rather than
                // as an intent extra, and it is stored before startActivity is called.
                DataHolder.getInstance().put(selectedPackages, "init_applock_pattern://selected_apps");
                initAppLockActivity.startActivity(intent);
                // Passing 0 for both animations switches to the pattern screen without a
                // transition. finish then removes this screen from the back stack.
                initAppLockActivity.overridePendingTransition(0, 0);
                initAppLockActivity.finish();
                return;
            }
            case 5: {
                final BreakInAlertDetailActivity breakInAlertDetailActivity = (BreakInAlertDetailActivity)target;
                // disabledFlag ignores further clicks once an animation has been started. This
                // branch only sets the flag; nothing here clears it.
                if (breakInAlertDetailActivity.disabledFlag) {
                    return;
                }
                breakInAlertDetailActivity.disabledFlag = true;
                final AnimatorSet set = new AnimatorSet();
                set.setDuration(300L);
                set.setInterpolator((TimeInterpolator)new AccelerateDecelerateInterpolator());
                // With enabledFlag set, the title bar slides up by its own height and the info
                // panel slides down by its own height. For example, a 56-pixel bar moves from 0 to
                // -56.
                if (breakInAlertDetailActivity.enabledFlag) {
                    final View titleBar = breakInAlertDetailActivity.mTitleBar;
                    final ObjectAnimator titleBarAnimator = ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y, new float[] { 0.0f, (float)(-titleBar.getHeight()) });
                    final View intruderInfoLayout = breakInAlertDetailActivity.mIntruderInfoLayout;
                    final ObjectAnimator infoLayoutAnimator = ObjectAnimator.ofFloat(intruderInfoLayout, View.TRANSLATION_Y, new float[] { 0.0f, (float)intruderInfoLayout.getHeight() });
                    set.playTogether(new Animator[] { titleBarAnimator, infoLayoutAnimator });
                    set.addListener((Animator.AnimatorListener)new HideBarsAnimatorListener(breakInAlertDetailActivity));
                }
                else {
                    // Otherwise both views animate to a translation of 0. ObjectAnimator given a
                    // single value starts from the current translation, so the views slide back
                    // from wherever they were moved.
                    final ObjectAnimator titleBarAnimator = ObjectAnimator.ofFloat(breakInAlertDetailActivity.mTitleBar, View.TRANSLATION_Y, new float[] { 0.0f });
                    final ObjectAnimator infoLayoutAnimator = ObjectAnimator.ofFloat(breakInAlertDetailActivity.mIntruderInfoLayout, View.TRANSLATION_Y, new float[] { 0.0f });
                    set.playTogether(new Animator[] { titleBarAnimator, infoLayoutAnimator });
                    set.addListener((Animator.AnimatorListener)new ShowBarsAnimatorListener(breakInAlertDetailActivity));
                }
                // Both animators share the set's 300 ms duration and accelerate-decelerate timing,
                // and the chosen listener is attached before start.
                set.start();
                return;
            }
            case 4: {
                final AppDiaryActivity appDiaryActivity = (AppDiaryActivity)target;
                // Starts the usage-access permission request through the helper, passing this
                // activity.
                UsageAccessHelper.requestPermission(appDiaryActivity);
                return;
            }
            case 3: {
                final AntivirusDeveloperActivity antivirusDeveloperActivity = (AntivirusDeveloperActivity)target;
                antivirusDeveloperActivity.finish();
                return;
            }
            case 2: {
                final AdsDebugActivity adsDebugActivity = (AdsDebugActivity)target;
                adsDebugActivity.finish();
                return;
            }
            case 1: {
                final HomePrimaryButton homePrimaryButton = (HomePrimaryButton)target;
                final HomePrimaryButton.PrimaryButtonListener listener = homePrimaryButton.listener;
                // Without a listener the click does nothing. Otherwise the listener is cast to
                // PrimaryButtonCallback, so any other listener type throws.
                if (listener != null) {
                    final PrimaryButtonCallback callback = (PrimaryButtonCallback)listener;
                    final Fragment fragment = (HomeFragment)callback.fragment;
                    final Context context = (Context)callback.context;
                    // The junk-scan preparation screen is started from the fragment; the
                    // callback's context is used only to build the intent.
                    fragment.startActivity(new Intent(context, PrepareScanJunkActivity.class));
                }
                return;
            }
            case 0: {
                final TitleBar titleBar = (TitleBar)target;
                final TitleBar.Mode previousMode = titleBar.previousMode;
                // Restores the mode saved before the current one, or View mode when none was
                // saved.
                if (previousMode == null) {
                    titleBar.setMode(TitleBar.Mode.View);
                }
                else {
                    titleBar.setMode(previousMode);
                }
                return;
            }
        }
    }
}
