/*
 * Opens the system settings page for one special permission, then polls until the user grants it
 * and closes itself. startForPermission passes a key under "aola:permission", and onCreate maps
 * that key to an AutoCloseAction. onResume runs the action once and starts a 100 ms poll on the
 * main-thread handler; run relaunches this activity once isGranted reports true. The granted flag
 * set by execute is the state onResume shares with the actions: on the next resume it makes the
 * activity finish instead of reopening settings.
 */
package com.welvelix.common.permissionguide.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.annotation.CallSuper;
import androidx.annotation.RequiresApi;
import androidx.core.util.Supplier;

import clean.master.battery.antivirus.ora.R;

import com.applovin.exoplayer2.runnables.g0_2;
import com.facebook.internal.h0_2;
import com.google.android.gms.internal.ads.e_2;

import analytics.Analytics;

import base.BaseActivity;

import mvp.Presenter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionRequestAutoCloseActivity extends BaseActivity<Presenter> implements Runnable {

    /**
     * The caller receives the outcome through onActivityResult with this requestCode.
     */
    public static void startForPermission(Activity activity, String permission, int requestCode) {
        Intent intent = new Intent(activity,PermissionRequestAutoCloseActivity.class);
        intent.putExtra("aola:permission",permission);
        activity.startActivityForResult(intent,requestCode);
    }

    public String permission;
    /**
     * Chosen once in onCreate and used by onResume and run for the life of the activity.
     */
    public AutoCloseAction currentAction;

    public static final int DEFAULT_FLAG = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Suppliers delay creating an action until onCreate, because the actions' field initializers
     * call getSystemService on this activity. The manage_all_file key is added only on Android 11
     * (R) and above, so requesting it on an earlier version hits the unsupported-key exception in
     * onCreate.
     */
    public final Map<String,Supplier<AutoCloseAction>> actions;
    {
        final HashMap<String,Supplier<AutoCloseAction>> map = new HashMap<>();
        map.put("usage_stats", () -> new UsageStatsPermissionAction());
        map.put("float_window", () -> new OverlayPermissionAction());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            map.put("manage_all_file", () -> new AllFilesPermissionAction());
        }
        map.put("enable_notification", () -> new NotificationPermissionAction());

        this.actions = Collections.unmodifiableMap(map);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_listen);
        findViewById(R.id.root).setOnClickListener(new h0_2(this,1));
        permission = getIntent().getStringExtra("aola:permission");
        Supplier<AutoCloseAction> supplier = actions.get(permission);
        // Any key not in the map, including a missing extra that yields null, ends here with a
        // RuntimeException instead of an activity that does nothing.
        if (supplier == null) {
            throw new RuntimeException(String.format("permission[%s] is not support",permission));
        }
        currentAction = supplier.get();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any pending poll so run cannot fire after the activity is gone.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // granted means settings were already opened, not that the permission was given. Returning
        // here after the settings screen closes the activity whatever the user chose.
        if (currentAction.granted) {
            finish();
            return;
        }

        try {
            // Every action sets granted before starting an intent, so the flag is already true
            // even when execute throws. The catch logs the failure with the permission key and
            // finishes.
            currentAction.execute();
            handler.postDelayed(this,100);
        } catch (Exception e) {
            HashMap<String, String> params = new HashMap<>();
            params.put("permission",permission);
            Analytics.getInstance().logEvent("jump_to_permission_auto_close_failed",params);
            finish();
        }
    }

    @Override
    public final void run() {
        // isGranted asks the system for the real state on each poll. The poll re-posts only in the
        // else branch, so it stops once the relaunch is sent.
        if (currentAction.isGranted()) {
            // Bring this activity back to the front so it can close itself
            Intent intent = new Intent(this,PermissionRequestAutoCloseActivity.class);
            intent.putExtra("aola:permission",permission);
            startActivity(intent);
        } else {
            handler.postDelayed(this,100);
        }
    }

    public static abstract class AutoCloseAction {
        /**
         * Set by execute and read by onResume; it is separate from the system permission state
         * that isGranted returns.
         */
        public boolean granted = false;

        @CallSuper
        public void execute() throws Exception {
            granted = true;
        }

        /**
         * Must return the live permission state, since run calls it every 100 ms on the main
         * thread.
         */
        public abstract boolean isGranted();
    }

    public final class UsageStatsPermissionAction extends AutoCloseAction {

        /**
         * This initializer runs when the action is built in onCreate, after the activity has a
         * context.
         */
        public final AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        @Override
        public final boolean isGranted() {
            int permissionState;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionState = g0_2.a(appOpsManager, Process.myUid(),
                        getPackageName());
            } else {
                permissionState = appOpsManager.checkOp(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), getPackageName());
            }
            // Only MODE_ALLOWED counts; MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all mean not
            // granted here.
            return permissionState == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public final void execute() throws Exception {
            Context context = PermissionRequestAutoCloseActivity.this;
            // Set before startActivity, so a failing jump still counts as handled on the next
            // resume.
            granted = true;
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                context.startActivity(intent);
            } catch (Exception e) {
                // Fall back to the usage access settings without a package
                context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
            }

            // A guide dialog is started over the settings page with index 4, the same value the
            // overlay and all-files actions pass.
            CommonGuideDialogActivity.startGuideByIndex(4, context);
        }
    }

    public final class OverlayPermissionAction extends AutoCloseAction {

        public final AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);

        @Override
        public final boolean isGranted() {
            int permissionState;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionState = e_2.a(appOpsManager,Process.myUid(),
                        getPackageName());
            } else {
                // Below Q the op is checked by its string name with checkOpNoThrow, which returns
                // a mode instead of throwing.
                permissionState = appOpsManager.checkOpNoThrow("android:system_alert_window",
                        Process.myUid(), getPackageName());
            }

            return permissionState == AppOpsManager.MODE_ALLOWED;
        }

        @Override
        public final void execute() throws Exception {
            Context context = PermissionRequestAutoCloseActivity.this;
            granted = true;
            Uri uri = Uri.parse("package:" + context.getPackageName());
            Intent overlaySettings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri);
            context.startActivity(overlaySettings);
            CommonGuideDialogActivity.startGuideByIndex(4, context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.R)
    public final class AllFilesPermissionAction extends AutoCloseAction {
        @Override
        public final boolean isGranted() {
            // The system reports all-files access directly, with no app-op lookup.
            return Environment.isExternalStorageManager();
        }

        @Override
        public final void execute() throws Exception {
            granted = true;
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Context context = PermissionRequestAutoCloseActivity.this;
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivity(intent);
            CommonGuideDialogActivity.startGuideByIndex(4, context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public final class NotificationPermissionAction extends AutoCloseAction {

        @Override
        public final boolean isGranted() {
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Reflects the app-level notification switch for this package.
            return notificationManager.areNotificationsEnabled();
        }

        @Override
        public final void execute() throws Exception {
            granted = true;
            // Android 8.0 and above open the app's notification page, falling back to the app
            // details page if that intent cannot start. This action shows no guide dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Context context = PermissionRequestAutoCloseActivity.this;
                try {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    context.startActivity(intent);
                } catch (Exception e) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                }
            } else {
                // 8.0以下跳转到应用设置界面
                Context context = PermissionRequestAutoCloseActivity.this;
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                context.startActivity(intent);
            }
        }
    }
}
