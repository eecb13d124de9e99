package ora.lib.appmanager.ui.activity;

import backup.BackupApkAdapter;

/**
 * Links the backup list to its screen, where the delete confirmation shows.
 */
public final class AppBackupListener implements BackupApkAdapter.Listener {
    public final AppBackupManagerActivity activity;

    public AppBackupListener(AppBackupManagerActivity activity) {
        this.activity = activity;
    }
}
