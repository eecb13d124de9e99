package com.welvelix.common.runtimepermissionguide.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

/**
 * Shown after a runtime permission was denied for good: explains that it must be allowed on the
 * app's settings page and offers to open it.
 */
public class RuntimePermissionGuideActivity extends Activity {
    public static final Logger LOG = Logger.create(RuntimePermissionGuideActivity.class);

    public static void start(Context context, int titleResId) {
        Intent intent = new Intent(context, RuntimePermissionGuideActivity.class);
        intent.putExtra("title_res_id", titleResId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int titleResId = getIntent().getIntExtra("title_res_id", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (titleResId != 0) {
            builder.setTitle(titleResId);
        }
        builder.setMessage(getString(R.string.dialog_msg_runtime_permission_denied, getString(R.string.app_name)));
        builder.setPositiveButton(R.string.runtime_permission_open_settings, (dialog, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            try {
                startActivity(intent);
            } catch (Exception e) {
                LOG.error("Open app settings failed", e);
            }
        });
        builder.setNegativeButton(android.R.string.cancel, null);
        builder.setOnDismissListener(dialog -> finish());
        builder.show();
    }
}
