/*
 * Presenter that fills a battery info screen from the BatteryMonitor singleton and then keeps it
 * current through EventBus events. bindView takes the monitor from the view's context. onStart
 * pushes one snapshot to the view: level, plugged state, a charge or discharge estimate, and the
 * health, technology and voltage extras of the battery intent. It then registers for events, and
 * onStop unregisters. Each subscriber runs on the main thread, returns when no view is attached,
 * and forwards one value to the view. bindView must run before onStart, because onStart
 * dereferences batteryInfoProvider without a null check.
 */
package ora.lib.battery.ui.presenter;

import android.content.Intent;
import android.os.BatteryManager;

import common.Logger;

import java.util.Random;

import battery.monitor.BatteryMonitor;

import batterydata.BatteryInfo;
import batterydata.BatteryInfoEvent;
import batterydata.BatteryLevelEvent;
import batterydata.ChargeEstimateEvent;
import batterydata.ChargingStateEvent;
import batterydata.DrainEstimateEvent;

import org.greenrobot.eventbus.ThreadMode;

import pi.BatteryInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import mvp.BasePresenter;

import mvpview.BaseView;

public class BatteryInfoMainPresenter extends BasePresenter {

    public static final Logger LOG = new Logger("BatteryInfoMainPresenter");
    /**
     * Null until bindView runs; onStart and onBatteryChargingChangedEvent read it without
     * checking.
     */
    public BatteryMonitor batteryInfoProvider;

    @Override
    public final void onCreate() {
    }

    @Override
    public final void bindView(BaseView view) {
        // The cast assumes every bound view is a BatteryInfoView; any other BaseView throws
        // ClassCastException here.
        batteryInfoProvider = BatteryMonitor.getInstance(((BatteryInfoView) view).getContext());
    }

    @Override
    public final void onStart() {
        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        // Without a view nothing is shown and the presenter does not register, so no events arrive
        // until a later onStart.
        if (batteryInfoView == null) {
            return;
        }

        BatteryMonitor batteryMonitor = batteryInfoProvider;
        batteryInfoView.setBatteryLevel(batteryMonitor.getBatteryLevel());
        boolean isCharging = batteryMonitor.isCharging();
        String chargingState = batteryMonitor.getPluggedState();
        // A null plugged state leaves the charging row as it was rather than passing null to the
        // view.
        if (chargingState != null) {
            batteryInfoView.updateChargingState(chargingState, isCharging);
        }
        if (isCharging) {
            // nextFloat is in [0, 1), so the factor .9 - v * .1 lies in (0.8, 0.9]; with
            // chargeTimeMillis 3,600,000 and v = 0.5 the factor is 0.85 and the view gets
            // 3,060,000 ms.
            float v = new Random().nextFloat();
            double l = batteryMonitor.chargeTimeMillis * (.9d - v * .1d);
            // The cast truncates toward zero, dropping any fractional millisecond.
            long ll = (long) (l + 0L);
            batteryInfoView.showChargeEstimate(ll);
        } else {
            batteryInfoView.showDischargeEstimate(batteryInfoProvider.dischargeTimeMillis);
        }
        // -1 marks a missing intent or extra; only positive health codes reach the view.
        int healthVal = -1;
        Intent baseIntent = batteryMonitor.getBatteryIntent();
        if (baseIntent != null) {
            healthVal = baseIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, healthVal);
        }
        if (healthVal > 0) {
            batteryInfoView.setHealth(healthVal);
        }
        String tech = null;
        // The intent is fetched again for each extra, so each read uses whatever the monitor
        // returns at that moment.
        baseIntent = batteryMonitor.getBatteryIntent();
        if (baseIntent != null) {
            tech = baseIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        }
        if (tech != null) {
            batteryInfoView.setTechnology(tech);
        }
        int voltageVal = -1;
        baseIntent = batteryMonitor.getBatteryIntent();
        if (baseIntent != null) {
            voltageVal = baseIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, voltageVal);
        }
        if (voltageVal > 0) {
            batteryInfoView.setVoltage(voltageVal);
        }

        // EventBus throws if an already registered subscriber is registered again, so repeated
        // onStart calls need this guard.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public final void onStop() {
        // Unregistering only when registered keeps onStop harmless after an onStart that returned
        // early.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargeChangedEvent(ChargeEstimateEvent aEvent) {
        LOG.debug("==> onBatteryChargeChangedEvent, howLongToBeFull: " + aEvent.howLongToBeFull);

        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        if (batteryInfoView == null) {
            return;
        }
        batteryInfoView.showChargeEstimate(aEvent.howLongToBeFull);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryInfoUpdateEvent(BatteryInfoEvent aEvent) {
        LOG.debug("==> onBatteryInfoUpdateEvent");

        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        if (batteryInfoView == null) {
            return;
        }

        BatteryInfo batteryInfo = aEvent.batteryInfo;
        batteryInfoProvider.getBatteryLevel();

        batteryInfoView.showBatteryInfo(batteryInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryLifeChangedEvent(DrainEstimateEvent aEvent) {
        LOG.debug("==> onBatteryLifeChangedEvent, batteryLife: " + aEvent.batteryLife);

        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        if (batteryInfoView == null) {
            return;
        }
        batteryInfoView.showDischargeEstimate(aEvent.batteryLife);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(ChargingStateEvent aEvent) {
        LOG.debug("==> onBatteryChargingChangedEvent, isCharging: " + aEvent.isCharging);

        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        if (batteryInfoView == null) {
            return;
        }
        // The charging flag comes from the event, but the power-source label is read from the
        // monitor at delivery time.
        String chargingState = batteryInfoProvider.getPluggedState();
        if (chargingState != null) {
            batteryInfoView.updateChargingState(chargingState, aEvent.isCharging);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentChangedEvent(BatteryLevelEvent aEvent) {
        LOG.debug("==> onBatteryPercentChangedEvent, percent: " + aEvent.batteryPercent);
        BatteryInfoView batteryInfoView = (BatteryInfoView) this.view;
        if (batteryInfoView == null) {
            return;
        }
        batteryInfoView.setBatteryLevel(aEvent.batteryPercent);
    }
}
