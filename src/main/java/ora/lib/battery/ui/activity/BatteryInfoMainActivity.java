package ora.lib.battery.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.applovin.exoplayer2.m.q_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.Locale;

import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import batterydata.BatteryInfo;

import batteryinfo.BatteryInfoLoader;

import clean.master.battery.antivirus.ora.R;

import mvp.PresenterBinding;

import ora.lib.battery.ui.presenter.BatteryInfoMainPresenter;
import ora.lib.battery.ui.view.BatteryChartCompositeView;
import ora.lib.battery.ui.view.BatteryEstimateView;
import ora.lib.battery.ui.view.BatteryInfoGridView;
import ora.lib.battery.ui.view.BatteryInfoPanel;

import pi.BatteryInfoView;

import state.AppState;

/**
 * Battery info: level, plug source, time to full or left, health, capacity, technology, voltage,
 * and the live current and temperature with their charts. The header tells the charge left of
 * the design capacity once it is read (q_2 case 19).
 */
@PresenterBinding(BatteryInfoMainPresenter.class)
public class BatteryInfoMainActivity extends BaseActivity<BatteryInfoMainPresenter> implements BatteryInfoView {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View headerView;
    public BatteryInfoPanel infoPanel;
    public TextView levelView;
    public BatteryEstimateView estimateView;
    public TextView estimateTitleView;
    public BatteryInfoGridView infoGridView;
    public BatteryChartCompositeView currentChartView;
    public BatteryChartCompositeView temperatureChartView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info_main);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_battery_info);
        configure.setBackClickListener(v -> finish());
        configure.apply();

        headerView = findViewById(R.id.ll_header);
        infoPanel = findViewById(R.id.v_info_panel);
        levelView = findViewById(R.id.tv_battery_level);
        estimateView = findViewById(R.id.v_estimate);
        estimateTitleView = findViewById(R.id.tv_estimate_title);
        infoGridView = findViewById(R.id.v_infos);
        currentChartView = findViewById(R.id.v_current_chart);
        temperatureChartView = findViewById(R.id.v_temperature_chart);
        findViewById(R.id.btn_recent_apps).setOnClickListener(new ClickDispatcher(this, 10));

        setUpChart(currentChartView, 0, getString(R.string.battery_current), "mA");
        setUpChart(temperatureChartView, 1, getString(R.string.battery_temperature),
                AppState.getTemperatureUnit(this) == 1 ? "℃" : "℉");

        new Thread(() -> {
            BatteryInfoLoader.BatteryInfo info = BatteryInfoLoader.load(getApplicationContext());
            if (info.totalCapacity <= 0) {
                return;
            }
            handler.post(() -> infoGridView.setInfoStatus(1, info.totalCapacity + " mAh"));
            handler.post(new q_2(19, this, getString(R.string.battery_capacity_left, info.currentCapacity, info.totalCapacity)));
        }).start();
    }

    private void setUpChart(BatteryChartCompositeView chartView, int contentType, String subject, String unit) {
        chartView.setSubject(subject);
        chartView.setLeftTitle(getString(R.string.battery_chart_now));
        chartView.setRightTitle(getString(R.string.battery_chart_average));
        chartView.setLeftUnit(unit);
        chartView.setRightUnit(unit);
        chartView.setLineChartContent(contentType);
        chartView.refreshValues();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setBatteryLevel(float level) {
        levelView.setText(getString(R.string.battery_percent, Math.round(level)));
    }

    @Override
    public void updateChargingState(String pluggedState, boolean isCharging) {
        estimateView.updateChargingState(pluggedState, isCharging);
    }

    @Override
    public void showChargeEstimate(long timeToFullMillis) {
        estimateTitleView.setText(R.string.battery_time_to_full);
        showTime(timeToFullMillis);
    }

    @Override
    public void showDischargeEstimate(long timeLeftMillis) {
        estimateTitleView.setText(R.string.battery_time_left);
        showTime(timeLeftMillis);
    }

    private void showTime(long millis) {
        long minutes = Math.max(0, millis) / 60000;
        estimateView.hourView.setText(String.valueOf(minutes / 60));
        estimateView.minuteView.setText(String.valueOf(minutes % 60));
    }

    @Override
    public void setHealth(int health) {
        infoGridView.setInfoStatus(0, BatteryInfoLoader.getHealthText(this, health));
    }

    @Override
    public void setTechnology(String technology) {
        infoGridView.setInfoStatus(2, technology);
    }

    @Override
    public void setVoltage(int voltageMillivolts) {
        infoGridView.setInfoStatus(3, String.format(Locale.US, "%.1f V", voltageMillivolts / 1000.0));
    }

    @Override
    public void showBatteryInfo(BatteryInfo batteryInfo) {
        currentChartView.setLeftValue(String.format("%.1f", batteryInfo.current));
        currentChartView.refreshValues();
        if (batteryInfo.temperature > 0) {
            temperatureChartView.setLeftValue(String.format("%.1f", batteryInfo.temperature));
        }
        temperatureChartView.refreshValues();
    }
}
