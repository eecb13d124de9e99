/*
 * Decides how to enter the virus scan. If threats were cleaned within the remote
 * ScanVirusInEntryInterval and always-optimize is off, it jumps straight to AntivirusMainActivity;
 * otherwise it asks for storage access and then runs a preparing-scan animation. On Android R and
 * later it checks all-files access and requests it with code 1433, whose answer arrives in
 * onActivityResult. On older releases it uses PermissionHelper with the read and write storage
 * permissions. startScan posts the animation and an 8-second delayed task on the main-thread
 * handler, which onDestroy clears; onResume forwards to AntivirusEngineReadyActivity once
 * engineReady is true.
 */
package ora.lib.antivirus.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.Nullable;

import animation.ScanAnimationRunnable;

import app.click.ViewClickListener;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.applovin.exoplayer2.a.w_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseActivity;

import common.Logger;

import feature.StoragePermissions;

import ora.lib.common.ui.view.ScanAnimationView;

import permissionguide.PermissionHelper;

import remoteconfig.RemoteConfig;

import storage.StorageAccessRequester;

import mvp.Presenter;

public class PrepareScanVirusActivity extends BaseActivity<Presenter> {

    public static final Logger LOG = new Logger("PrepareScanVirusActivity");

    /**
     * Links the all-files access request made in onCreate to the branch in onActivityResult; the
     * requester path and the settings-intent fallback both use it.
     */
    private static final int REQUEST_CODE_MANAGE_EXTERNAL_STORAGE = 1433;

    /**
     * Requested only on releases below R; newer releases use all-files access instead.
     */
    public static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Main-looper handler that carries the delayed task from startScan; onDestroy removes
     * everything queued on it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public PermissionHelper permissionHelper;
    public ScanAnimationView scanAnimationView;
    /**
     * Checked in onResume; while false, resuming does nothing extra.
     */
    public boolean engineReady = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_prepare_scan_virus);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfig = titleBar.getConfigure();
        titleConfig.setTitle(R.string.title_antivirus);
        titleConfig.setBackClickListener(new ViewClickListener(this, 2));
        titleConfig.apply();

        scanAnimationView = findViewById(R.id.preparing_scan_view);
        scanAnimationView.primaryImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_01);
        scanAnimationView.secondaryImageView.setImageResource(R.drawable.img_vector_preparing_scan_virus_02);
        TextView titleTextView = findViewById(R.id.tv_title);
        titleTextView.setText(R.string.loading);

        permissionHelper = new PermissionHelper(this, R.string.title_antivirus);
        // init here is paired with release in onDestroy.
        permissionHelper.init();

        long now = System.currentTimeMillis();
        long lastCleanTime;  {
            SharedPreferences preferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            // A missing preferences object or key gives 0. The elapsed time then equals the whole
            // current epoch time, which is practically never inside the interval.
            lastCleanTime = (preferences == null) ? 0 : preferences.getLong("last_clean_threats_time", 0);
        }

        RemoteConfig config = RemoteConfig.getInstance();
        // Example: with an interval of 3,600,000 ms and a clean 600,000 ms ago, 600,000 <
        // 3,600,000, so the check passes. With the default interval of 0 it fails for any
        // non-negative elapsed time, so the scan runs.
        final boolean withinScanInterval =  now - lastCleanTime < (long) config.getLong(config.createKey("app", "ScanVirusInEntryInterval"), 0L);
        final boolean skipOptimization; { // NOSONAR

            SharedPreferences preferences = getSharedPreferences("main", Context.MODE_PRIVATE);
            // True when always_optimize_enabled is off or the preferences are missing; turning
            // that option on forces the scan even inside the interval.
            skipOptimization = (preferences == null) || !preferences.getBoolean("always_optimize_enabled", false);
        }

        // Threats were cleaned recently: go straight to the main screen
        if(withinScanInterval && skipOptimization) {
            Intent intent = new Intent(this, AntivirusMainActivity.class);
            startActivity(intent);
            // finish after startActivity keeps this screen out of the back stack, and the return
            // skips the permission and scan setup below.
            finish();
            return;
        }



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // When access is already granted, the scan starts at once with no request round-trip.
            if (StoragePermissions.hasStoragePermission(this)) {
                startScan(true);
            } else {
                try {
                    StorageAccessRequester.request(this, REQUEST_CODE_MANAGE_EXTERNAL_STORAGE, true);
                    d_2.b().f();
                } catch (Exception e) {
                    LOG.error(null, e);

                    // If the requester throws, the system all-files-access settings screen opens
                    // directly with the same request code and guide index 3 is shown.
                    // onActivityResult therefore still handles the outcome.
                    startActivityForResult(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"), REQUEST_CODE_MANAGE_EXTERNAL_STORAGE);
                    CommonGuideDialogActivity.startGuideByIndex(3, this);

                    d_2.b().f();
                }
            }
        } else {
            if (permissionHelper.hasPermissions(STORAGE_PERMISSIONS)) {
                startScan(true);
            } else {
                // Unlike the granted branch, startScan is not called here directly.
                permissionHelper.requestPermissions(STORAGE_PERMISSIONS, new w_2(this, 10), false);
            }
        }
    }

    public final void startScan(boolean canStart) {
        // Returns early once the activity is finishing, so a late call neither starts the
        // animation nor queues the delayed task.
        if (isFinishing()) {
            return;
        }

        if (canStart) {
            // Posting to the view queues the animation start on the UI thread instead of running
            // it inside this call.
            scanAnimationView.post(new ScanAnimationRunnable(scanAnimationView));
            // The 8000 ms task is queued on handler, so onDestroy can cancel it if the screen
            // closes first.
            handler.postDelayed(new androidx.activity.a_2(this, 9), 8000);
        } else {
            // false means the scan may not start, so the screen simply closes.
            finish();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The isFinishing check stops the engine-ready screen from being launched by an activity
        // that is already closing.
        if (engineReady && !isFinishing()) {
            Intent intent = new Intent(this, AntivirusEngineReadyActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        // Released before super.onDestroy; the field is null from here on.
        permissionHelper.release();
        permissionHelper = null;

        // Passing null removes every callback and message, including the pending 8-second task.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_MANAGE_EXTERNAL_STORAGE) {
            // On releases below R this request code's result is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // The result code is not used: the actual permission state decides. A user who
                // grants access and then presses back still proceeds to the scan.
                if (Environment.isExternalStorageManager()) {
                    startScan(true);
                } else {
                    LOG.error("Manager external storage permission not granted");
                    finish();
                }
            }
        } else {
            // Any other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
