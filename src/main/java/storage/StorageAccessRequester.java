package storage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

/**
 * Opens the system page that grants this app all-files access (Android 11+); the result comes
 * back to the activity under requestCode.
 */
public final class StorageAccessRequester {

    public static void request(Activity activity, int requestCode, boolean showGuide) {
        Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
        if (showGuide) {
            CommonGuideDialogActivity.startGuideByIndex(3, activity);
        }
    }
}
