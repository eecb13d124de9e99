/*
 * Shows one threat found by realtime scanning, taken from the ScanResult parcelable under
 * realtime_scan_result. The screen shows the app's icon, name, package, threat name and summary,
 * plus close, more, ignore and uninstall controls. onCreate and onNewIntent both go through
 * handleIntent, so a new intent refreshes the same screen with the newer result. A missing intent
 * or result closes the screen. Both onCreate and finish pass 0 to overridePendingTransition,
 * removing the open and close animations.
 */
package ora.lib.antivirus.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.callbacks.DisableRealtimeScanClickListener;
import app.ui.callbacks.FinishOnClickListener;

import clean.master.battery.antivirus.ora.R;

import com.facebook.internal.h0_2;
import com.facebook.login.d_2;

import base.BaseActivity;

import common.Logger;

import scan.ThreatSummary;

import ora.lib.common.avengine.model.ScanResult;

import mvp.Presenter;

import utils.DeviceUtils;

public class RealtimeVirusDetectedActivity extends BaseActivity<Presenter> {
    public static final Logger LOG = new Logger("RealtimeVirusDetectedActivity");
    public ImageView moreButton;
    public ScanResult scanResult;

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish so that the closing transition is replaced with none.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that the opening transition is also suppressed.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_realtime_scan_virus_detected);

        handleIntent(getIntent());
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Reuses the same views; handleIntent overwrites the icon, every text and both click
        // listeners, so nothing from the previous result stays on screen.
        handleIntent(intent);
    }

    /**
     * Checks the intent, stores its result in scanResult and binds it to the views. On a null
     * intent or a missing extra it logs and finishes without touching the views.
     */
    public final void handleIntent(Intent intent) {
        if (intent == null) {
            LOG.error("intent is null");
            finish();
            return;
        }

        scanResult = intent.getParcelableExtra("realtime_scan_result");
        if (scanResult == null) {
            LOG.error("scan result is null");
            finish();
            return;
        }

        moreButton = findViewById(R.id.iv_more);
        ImageView closeButton = findViewById(R.id.iv_close);
        TextView stateTextView =   findViewById(R.id.tv_state);
        ImageView iconImageView =  findViewById(R.id.iv_icon);
        TextView appNameTextView = findViewById(R.id.tv_app_name);
        TextView scanSummaryTextView = findViewById(R.id.tv_scan_summary);
        Button uninstallButton =   findViewById(R.id.btn_uninstall);
        TextView ignoreTextView =  findViewById(R.id.tv_action);
        TextView packageNameTextView = findViewById(R.id.tv_package_name);


        closeButton.setOnClickListener(new FinishOnClickListener(this));
        moreButton.setOnClickListener(new DisableRealtimeScanClickListener(this));

        // init
        {
            String packageName = scanResult.packageName;
            PackageManager packageManager = getPackageManager();
            Drawable icon;
            try {
                // Looking up a package that is no longer installed throws; the exception is caught
                // so the screen still opens, just without an icon.
                icon = packageManager.getPackageInfo(packageName, 0).applicationInfo.loadIcon(packageManager);
            } catch (Exception e) {
                DeviceUtils.logger.warn(null, e);
                icon = null;
            }
            iconImageView.setImageDrawable(icon);

            String virusName = scanResult.virusName;
            // A null or empty virus name falls back to the generic detected text.
            if (TextUtils.isEmpty(virusName)) {
                stateTextView.setText(R.string.text_virus_detected);
            } else {
                stateTextView.setText(virusName);
            }

            packageNameTextView.setText(scanResult.packageName);

            String appLabel = DeviceUtils.getAppLabel(this, scanResult.packageName);
            // Example: a package with no readable label shows its package name in both the name
            // and package fields.
            appNameTextView.setText(!TextUtils.isEmpty(appLabel) ? appLabel : scanResult.packageName);
        }

        // text
        {
            String desc = ThreatSummary.getSummary(this, scanResult.virusName);
            // The summary looked up from the virus name wins; if it is empty, the description
            // carried in the result is used instead.
            scanSummaryTextView.setText(TextUtils.isEmpty(desc) ? scanResult.description : desc);

            ignoreTextView.setText(R.string.text_add_to_ignore_list);
            ignoreTextView.setOnClickListener(new d_2(this, 4));
        }
        {
            uninstallButton.setText(R.string.uninstall);
            uninstallButton.setOnClickListener(new h0_2(this, 3));
        }
    }
}
