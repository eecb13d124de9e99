package playupdate;

import android.app.Activity;

import tasks.UpdateTask;

/**
 * Stand-in for Play Core's in-app update manager. Google Play can't be reached here, so it always
 * reports that no update is available.
 */
public final class AppUpdateManager {
    public UpdateTask<AppUpdateInfo> requestUpdateInfo() {
        UpdateTask<AppUpdateInfo> task = new UpdateTask<>();
        task.setResult(new AppUpdateInfo(AppUpdateInfo.UPDATE_NOT_AVAILABLE));
        return task;
    }

    /** No update flow can start without Play: always answers false. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int updateType, Activity activity, int requestCode) {
        return false;
    }
}
