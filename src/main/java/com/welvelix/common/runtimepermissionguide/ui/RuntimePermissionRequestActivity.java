package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import common.Logger;

import permissionguide.PermissionHelper;

/**
 * Invisible screen that asks for runtime permissions and broadcasts whether all were granted.
 */
public class RuntimePermissionRequestActivity extends Activity {
    public static final Logger LOG = Logger.create(RuntimePermissionRequestActivity.class);

    private static final int REQUEST_CODE = 1;

    public String[] permissions;
    public int titleResId;
    public boolean showGuideIfDenied;

    public static void start(Context context, String[] permissions, int titleResId, boolean showGuideIfDenied) {
        Intent intent = new Intent(context, RuntimePermissionRequestActivity.class);
        intent.putExtra("permissions", permissions);
        intent.putExtra("title_res_id", titleResId);
        intent.putExtra("show_guide_if_denied", showGuideIfDenied);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        permissions = intent.getStringArrayExtra("permissions");
        titleResId = intent.getIntExtra("title_res_id", 0);
        showGuideIfDenied = intent.getBooleanExtra("show_guide_if_denied", false);
        if (permissions == null || permissions.length == 0 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Nothing to ask, or granted at install time
            finishWithResult(true);
            return;
        }
        // A recreated screen is still waiting for the first request's answer
        if (savedInstanceState == null) {
            requestPermissions(permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE) {
            return;
        }
        boolean granted = grantResults.length > 0;
        boolean deniedForGood = false;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                // No rationale after a denial means "don't ask again" was chosen
                if (!shouldShowRequestPermissionRationale(permissions[i])) {
                    deniedForGood = true;
                }
            }
        }
        LOG.debug("==> onRequestPermissionsResult, granted: " + granted + ", deniedForGood: " + deniedForGood);
        if (!granted && deniedForGood && showGuideIfDenied) {
            RuntimePermissionGuideActivity.start(this, titleResId);
        }
        finishWithResult(granted);
    }

    public final void finishWithResult(boolean granted) {
        Intent result = new Intent(PermissionHelper.ACTION_RESULT);
        result.putExtra(PermissionHelper.EXTRA_GRANTED, granted);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        finish();
        overridePendingTransition(0, 0);
    }
}
