package ora.lib.junkclean.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import feature.StoragePermissions;

import format.FileSizeFormatter;

import junkclean.PrepareScanJunkView;

import mvp.PresenterBinding;

import ora.lib.junkclean.ui.presenter.PrepareScanJunkPresenter;

import storageusage.StorageUsage;

/**
 * Junk clean's first screen (the Home ring button): asks for the storage permission where it is
 * a runtime one, shows how full the storage is, then moves on to the scan.
 */
@PresenterBinding(PrepareScanJunkPresenter.class)
public class PrepareScanJunkActivity extends BaseActivity<PrepareScanJunkPresenter> implements PrepareScanJunkView {
    private static final int REQUEST_STORAGE_PERMISSION = 0x4A43;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView percentView;
    public TextView usageView;

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_scan_junk);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(getString(R.string.title_junk_clean));
        configure.setBackClickListener(v -> finish());
        configure.apply();
        percentView = findViewById(R.id.tv_percent);
        usageView = findViewById(R.id.tv_storage_usage);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !StoragePermissions.hasStoragePermission(this)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        } else {
            getPresenter().loadScanData();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            // Without the permission the scan still finds this app's own junk.
            getPresenter().loadScanData();
        }
    }

    @Override
    public void showScanData(StorageUsage scanData) {
        percentView.setText(getString(R.string.text_percent, scanData.getUsedPercent()));
        usageView.setText(getString(R.string.text_storage_usage, FileSizeFormatter.format(1, scanData.getUsedSize()),
                FileSizeFormatter.format(1, scanData.totalSize)));
        handler.postDelayed(() -> {
            if (!isFinishing()) {
                startActivity(new Intent(this, ScanJunkActivity.class));
                finish();
            }
        }, 1000L);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
