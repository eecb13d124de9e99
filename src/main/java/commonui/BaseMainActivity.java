package commonui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import base.ResultPageActivity;

import feature.StoragePermissions;

/**
 * Base of the screens that work on shared storage: checkPermissions asks for storage access when
 * it is missing (all-files access from Android 11, else the storage permissions) and reports the
 * outcome to onPermissionsGranted or onPermissionsDenied.
 */
public abstract class BaseMainActivity<P> extends ResultPageActivity<P> {

    public static final int REQUEST_STORAGE_PERMISSION = 0x5151;

    public abstract void onPermissionsGranted();

    public abstract void onPermissionsDenied();

    /** Title of the screen, for the permission request. */
    public int getTitleResId() {
        return 0;
    }

    /** Shows the screen's result; called by the screen's own flow once its task is over. */
    public void showResultPage() {
    }

    public final void checkPermissions() {
        if (StoragePermissions.hasStoragePermission(this)) {
            onPermissionsGranted();
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + getPackageName()));
            try {
                startActivityForResult(intent, REQUEST_STORAGE_PERMISSION);
            } catch (ActivityNotFoundException e) {
                onPermissionsDenied();
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    private void onPermissionResult() {
        if (StoragePermissions.hasStoragePermission(this)) {
            onPermissionsGranted();
        } else {
            onPermissionsDenied();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            onPermissionResult();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            onPermissionResult();
        }
    }
}
