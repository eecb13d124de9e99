package ora.lib.devicestatus.ui.activity;

import android.app.ActivityManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.format.Formatter;

import com.adtiny.core.AdsManager;
import com.adtiny.core.d_2;
import com.applovin.exoplayer2.b.d0_2;
import com.welvelix.common.ui.view.TitleBar;

import app.ads.MultiTaskCallback;
import app.click.ViewClickListener;
import app.ui.actions.ClickDispatcher;

import base.BaseActivity;

import batteryinfo.BatteryInfoLoader;

import clean.master.battery.antivirus.ora.R;

import mvp.Presenter;

import ora.lib.devicestatus.ui.view.DeviceInfoCardView;

import utils.DeviceUtils;

/**
 * Device status: the device, its storage and memory use, and the battery summary (filled by d0_2
 * case 12 once BatteryInfoLoader has read it). Clean opens junk clean; Screen check opens the
 * screen check.
 */
public class DeviceStatusActivity extends BaseActivity<Presenter> {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public DeviceInfoCardView deviceInfoCard;
    public DeviceInfoCardView storageInfoCard;
    public DeviceInfoCardView memoryInfoCard;
    public DeviceInfoCardView batteryInfoCard;
    public AdsManager.NativeAdPresenter<?, ?, ?> nativeAdPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_status);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_device_status);
        configure.setBackClickListener(v -> finish());
        configure.apply();

        deviceInfoCard = findViewById(R.id.v_device_card);
        deviceInfoCard.addItem(1, getString(R.string.device_model));
        deviceInfoCard.addItem(2, getString(R.string.device_android_version));
        deviceInfoCard.addItem(3, getString(R.string.device_resolution));
        deviceInfoCard.setItemValue(1, Build.MANUFACTURER + " " + Build.MODEL);
        deviceInfoCard.setItemValue(2, Build.VERSION.RELEASE);
        Point screenSize = DeviceUtils.getScreenSize(this);
        deviceInfoCard.setItemValue(3, screenSize.x + " × " + screenSize.y);

        storageInfoCard = findViewById(R.id.v_storage_card);
        storageInfoCard.addItem(1, getString(R.string.device_used));
        storageInfoCard.addItem(2, getString(R.string.device_total));
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long totalStorage = statFs.getTotalBytes();
        storageInfoCard.setItemValue(1, Formatter.formatShortFileSize(this, totalStorage - statFs.getAvailableBytes()));
        storageInfoCard.setItemValue(2, Formatter.formatShortFileSize(this, totalStorage));
        findViewById(R.id.btn_clean).setOnClickListener(new ClickDispatcher(this, 9));

        memoryInfoCard = findViewById(R.id.v_memory_card);
        memoryInfoCard.addItem(1, getString(R.string.device_used));
        memoryInfoCard.addItem(2, getString(R.string.device_total));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        memoryInfoCard.setItemValue(1, Formatter.formatShortFileSize(this, memoryInfo.totalMem - memoryInfo.availMem));
        memoryInfoCard.setItemValue(2, Formatter.formatShortFileSize(this, memoryInfo.totalMem));

        // Rows in the order d0_2 case 12 fills them.
        batteryInfoCard = findViewById(R.id.v_battery_card);
        batteryInfoCard.addItem(1, getString(R.string.title_battery_info_health));
        batteryInfoCard.addItem(2, getString(R.string.battery_total_capacity));
        batteryInfoCard.addItem(3, getString(R.string.battery_current_capacity));
        batteryInfoCard.addItem(4, getString(R.string.title_battery_info_voltage));
        batteryInfoCard.addItem(5, getString(R.string.battery_temperature));
        batteryInfoCard.addItem(6, getString(R.string.title_battery_info_type));
        batteryInfoCard.addItem(7, getString(R.string.battery_power_source));
        batteryInfoCard.addItem(8, getString(R.string.battery_charge_status));
        new Thread(() -> handler.post(new d0_2(12, this, BatteryInfoLoader.load(getApplicationContext())))).start();

        findViewById(R.id.btn_screen_check).setOnClickListener(new ViewClickListener(this, 11));
        nativeAdPresenter = d_2.b().e(new MultiTaskCallback(this, 0));
    }

    @Override
    protected void onDestroy() {
        if (nativeAdPresenter != null) {
            nativeAdPresenter.destroy();
            nativeAdPresenter = null;
        }
        super.onDestroy();
    }
}
