/*
 * Routes a confirmation-style click to one of three actions chosen by actionType, casting the
 * stored target and payload to what each branch needs. Type 0 handles skipping an offered app
 * update, 1 asks the user to confirm deleting a backed-up APK, and any other value toggles one
 * screenshot's selection. Callers must pair actionType with matching objects, or the cast throws
 * ClassCastException on click.
 */
package app.click;

import android.content.Context;
import android.view.View;

import backup.BackupApkAdapter;

import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;

import contract.ScreenshotMainPresenterContract;

import common.CacheManager;
import common.Logger;

import java.util.Collections;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupListener;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.calvovia.model.ScreenshotImage;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;

public final class ConfirmClickListener implements View.OnClickListener {

    public final int actionType;
    public final Object target, payload;

    public ConfirmClickListener(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            // Skip action: when the controller deems the version skippable, its versionCode is
            // stored under "SkippedLatestVersionCode" before the stored update info is reset; the
            // dialog is dismissed on every path, even when it has no activity.
            case 0: {
                UpdateDialogFragment dialog = (UpdateDialogFragment) target;
                UpdateController.VersionInfo info = (UpdateController.VersionInfo) payload;
                UpdateController controller = UpdateController.getInstance();
                Logger logger = UpdateController.LOGGER;
                logger.info("User clicked skip button");
                if (dialog.getActivity() == null) {
                    logger.error("dialogFragment or activity is null", null);
                } else {
                    Context applicationContext = dialog.getActivity().getApplicationContext();
                    if (controller.isSkippable(info)) {
                        logger.info("Version is skippable, reset update info and delete downloaded file");
                        long versionCode = info.versionCode;
                        CacheManager cacheManager = controller.cacheManager;
                        cacheManager.putLong(versionCode, applicationContext, "SkippedLatestVersionCode");
                        UpdateController.resetUpdateInfo(applicationContext, cacheManager);
                    } else {
                        logger.info("Version is not skippable, do nothing");
                    }
                }
                dialog.dismiss();
                break;
            }
            // Delete action: a null adapter listener means nothing happens; a non-null one must be
            // an AppBackupListener, whose activity hosts the confirmation dialog built for this
            // APK.
            case 1: {
                BackupApkAdapter adapter = (BackupApkAdapter) target;
                BackupApk apk = (BackupApk) payload;
                BackupApkAdapter.Listener listener = adapter.listener;
                if (listener != null) {
                    AppBackupListener backupListener = (AppBackupListener) listener;
                    AppBackupManagerActivity.DeleteConfirmDialogFragment.newInstance(apk)
                            .showSafely(backupListener.activity, "delete_confirm_dialog");
                }
                break;
            }
            // Selection action for every actionType other than 0 and 1: the checkbox is toggled
            // first and its new state is sent to the presenter, so an unchecked box becomes
            // checked and setSelected receives a one-item list with this image and true.
            default: {
                ScreenshotMainActivity.ImageAdapter.ImageViewHolder holder =
                        (ScreenshotMainActivity.ImageAdapter.ImageViewHolder) target;
                ScreenshotImage image = (ScreenshotImage) payload;
                ImageCheckBox checkBox = holder.checkBox;
                checkBox.toggle();
                ((ScreenshotMainPresenterContract) ((ScreenshotMainActivity) holder.itemView.getContext()).getPresenter())
                        .setSelected(Collections.singletonList(image), checkBox.isChecked());
                break;
            }
        }
    }
}
