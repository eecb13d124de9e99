package pi;

import batterydata.BatteryInfo;

import mvpview.BaseView;

/**
 * The battery info screen as BatteryInfoMainPresenter drives it.
 */
public interface BatteryInfoView extends BaseView {
    void setBatteryLevel(float level);

    void updateChargingState(String pluggedState, boolean isCharging);

    void showChargeEstimate(long timeToFullMillis);

    void showDischargeEstimate(long timeLeftMillis);

    void setHealth(int health);

    void setTechnology(String technology);

    void setVoltage(int voltageMillivolts);

    void showBatteryInfo(BatteryInfo batteryInfo);
}
