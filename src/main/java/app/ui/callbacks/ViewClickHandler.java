/*
 * One click listener serves many screens, and the action code given at construction picks the
 * behavior. The stored target is cast to the activity, fragment, view or holder that code expects.
 * Many codes simply finish the target activity, while others dismiss a dialog, open another
 * screen, toggle views or call into a presenter. A target whose class does not fit the code throws
 * ClassCastException on click, and codes above 22 all fall to the Wi-Fi settings branch.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import contract.ScreenshotMainPresenterContract;
import dialog.preview.ScreenshotGalleryDialog;
import com.adtiny.core.d_2;
import ej.ClipboardPresenter;
import checker.NotificationCleanChecker;
import ora.lib.antivirus.ui.activity.VirusPatternUpdateActivity;
import ora.lib.applock.ui.activity.AppLockDeveloperActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.view.LockingTitleBar;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity;
import ora.lib.common.ui.activity.SuggestUpgradePremiumActivity;
import ora.lib.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import ora.lib.emptyfolder.ui.activity.EmptyFolderMainActivity;
import ora.lib.gameassistant.ui.activity.GameAssistantAnimActivity;
import ora.lib.junkclean.ui.activity.JunkCleanDeveloperActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.developer.DeveloperActivity;
import ora.lib.main.ui.activity.developer.LicenseDeveloperActivity;
import ora.lib.screencheck.ui.activity.ScreenCheckActivity;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import permission.PermissionManager;
import qn.ModeDialog;
import tk.EmptyFolder;
import tn.PaletteHideListener;
import wl.ConfirmDialog;
import holder.DataHolder;
import utils.DeviceUtils;

import java.util.List;

public final class ViewClickHandler implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ViewClickHandler(Object target, int onClickId) {
        this.action = onClickId;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0 : {
                final VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) target;
                activity.finish();
                break;
            }
            case 1 : {
                final AppLockDeveloperActivity activity = (AppLockDeveloperActivity) target;
                activity.finish();
                break;
            }
            case 2 : {
                final AppLockSettingsActivity.ChooseLockTypeDialog fragment = (AppLockSettingsActivity.ChooseLockTypeDialog) target;

                // The dialog is dismissed before the activity is looked up. If the fragment is no
                // longer attached, the lock type reset is skipped.
                fragment.dismiss();
                AppLockSettingsActivity activity = (AppLockSettingsActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                AppLockSettingsActivity.openLockTypeReset(activity, 2);
                break;
            }
            case 3 : {
                final BreakInAlertListActivity activity = (BreakInAlertListActivity) target;
                activity.finish();
                break;
            }
            case 4 : {
                final InitAppLockActivity activity = (InitAppLockActivity) target;
                activity.finish();
                break;
            }
            case 5 : {
                final LockingTitleBar titleBar = (LockingTitleBar) target;
                // The popup is created once and reused, and a tap while it is already showing does
                // nothing.
                if (titleBar.popupWindow == null || !titleBar.popupWindow.isShowing()) {
                    if (titleBar.popupWindow == null) {
                        titleBar.popupWindow = titleBar.new PopupMenu(titleBar.context);
                    }
                    titleBar.popupWindow.showAsDropDown(titleBar.anchorView);
                }
                break;
            }
            case 6 : {
                final ScanElviFenActivity activity = (ScanElviFenActivity) target;
                // Shows the delete confirmation dialog under a fixed tag, and nothing is deleted
                // in this branch.
                new ScanElviFenActivity.DeleteConfirmDialog().showSafely(activity, "ConfirmDeleteDialogFragment");
                break;
            }
            case 7 : {
                // Clears every clipboard entry through the presenter, with no confirmation step
                // here.
                final ClipboardManagerActivity activity = (ClipboardManagerActivity) target;
                ((ClipboardPresenter) activity.getPresenter()).clearAll();
                break;
            }
            case 8 : {
                final SuggestUpgradePremiumActivity activity = (SuggestUpgradePremiumActivity) target;
                activity.finish();
                break;
            }
            case 9 : {
                final EmptyFolderMainActivity activity = (EmptyFolderMainActivity) target;
                // Once the activity is finishing, a tap does nothing, so the clean screen is not
                // launched a second time.
                if (!activity.isFinishing()) {
                    List<EmptyFolder> folderItems = activity.folderAdapter.folders;
                    Intent emptyFolderContentIntent = new Intent(activity, CleanEmptyFolderActivity.class);
                    // The folder list is handed over through DataHolder under a fixed key instead
                    // of intent extras, so the clean screen has to read that same key.
                    DataHolder.getInstance().put(folderItems, "empty_folder://empty_folders");
                    activity.startActivity(emptyFolderContentIntent);
                    // Passing zero for both animation resources removes the transition between the
                    // two screens.
                    activity.overridePendingTransition(0, 0);
                    activity.finish();
                }
                break;
            }
            case 10 : {
                final GameAssistantAnimActivity activity = (GameAssistantAnimActivity) target;
                activity.finish();
                break;
            }
            case 11 : {
                final JunkCleanDeveloperActivity activity = (JunkCleanDeveloperActivity) target;
                activity.finish();
                break;
            }
            case 12 : {
                final ScanJunkActivity.AskAllFilesAccessDialog fragment = (ScanJunkActivity.AskAllFilesAccessDialog) target;
                ScanJunkActivity activity = (ScanJunkActivity) fragment.getActivity();
                if (activity == null) {
                    return;
                }
                // The checker for permission 15 is fetched once and cached in a static field
                // shared by every click.
                if (NotificationCleanChecker.checker == null) {
                    NotificationCleanChecker.checker = PermissionManager.getInstance().getPermission(15);
                }
                NotificationCleanChecker.checker.check(activity);

                d_2.b().f();

                activity.scanning = true;
                fragment.dismissSafely(activity);
                break;
            }
            case 13 : {
                final AppRalviLinActivity activity = (AppRalviLinActivity) target;
                activity.finish();
                break;
            }
            case 14 : {
                final DeveloperActivity activity = (DeveloperActivity) target;
                activity.finish();
                break;
            }
            case 15 : {
                final LicenseDeveloperActivity activity = (LicenseDeveloperActivity) target;
                activity.finish();
                break;
            }
            case 16 : {
                final ConfirmDialog dialog = (ConfirmDialog) target;
                FragmentActivity activity = dialog.getActivity();
                // A detached dialog is left alone, since dismissSafely is given its activity.
                if (activity == null) {
                    return;
                }
                dialog.dismissSafely(activity);
                break;
            }
            case 17 : {
                final ModeDialog fragment = (ModeDialog) target;
                fragment.selectMode(2);
                break;
            }
            case 18 : {
                final ScreenCheckActivity activity = (ScreenCheckActivity) target;
                // Taps during an animation are ignored through the animating flag, which this
                // branch sets before starting either hide path.
                if (activity.mainVisible) {
                    if (activity.animating) {
                        return;
                    }
                    activity.animating = true;
                    // An open palette is hidden first. Otherwise the main view fades to alpha 0,
                    // and PaletteHideListener receives the events of that fade.
                    if (activity.paletteShown) {
                        activity.hidePalette();
                    } else {
                        activity.mainView.animate().alpha(0).setListener(new PaletteHideListener(activity)).start();
                        DeviceUtils.setFullScreen(activity, false);
                    }
                } else {
                    // While the main view is hidden, a tap brings it back through showMain.
                    activity.showMain(true);
                }
                break;
            }
            case 19 : {
                final ScreenshotMainActivity activity = (ScreenshotMainActivity) target;
                // The checkbox state after the click is applied to every image the presenter
                // returns, so all are selected or all are cleared at once.
                boolean selectAll = activity.selectAllCheckBox.isChecked();

                ((ScreenshotMainPresenterContract) activity.getPresenter()).setSelected(((ScreenshotMainPresenterContract) activity.getPresenter()).getImages(), selectAll);

                break;
            }
            case 20 : {
                final ScreenshotGalleryDialog dialog = (ScreenshotGalleryDialog) target;
                dialog.detailView.setVisibility(View.GONE);
                break;
            }
            case 21 : {
                final ScreenshotGalleryDialog.ScreenshotViewHolder viewHolder = (ScreenshotGalleryDialog.ScreenshotViewHolder) target;
                // Any alpha above 0 counts as shown, so a tap mid-fade hides the bars. They slide
                // out by their measured heights, the title bar up and the bottom bar down.
                if (viewHolder.dialog.titleBar.getAlpha() > 0f) {
                    viewHolder.dialog.titleBar.animate().alpha(0f).translationY(-viewHolder.dialog.titleBar.getMeasuredHeight()).start();
                    viewHolder.dialog.bottomBar.animate().alpha(0f).translationY(viewHolder.dialog.bottomBar.getMeasuredHeight()).start();
                    // The hide and show branches set two different visibility values on the dialog
                    // window's decor view.
                    viewHolder.dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5894);
                } else {
                    // Alpha 1 and translation 0 put both bars back in place.
                    viewHolder.dialog.titleBar.animate().alpha(1f).translationY(0f).start();
                    viewHolder.dialog.bottomBar.animate().alpha(1f).translationY(0f).start();
                    viewHolder.dialog.getDialog().getWindow().getDecorView().setSystemUiVisibility(5888);
                }
                break;
            }
            case 22 : {
                final WhatsAppCleanerJunkMessageActivity activity = (WhatsAppCleanerJunkMessageActivity) target;
                activity.finish();
                break;
            }
            default : {
                final WifiSecurityMainActivity activity = (WifiSecurityMainActivity) target;
                // Opens the system Wi-Fi settings through the standard action string.
                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                break;
            }
        }
    }
}
