/*
 * Supplies the home screen with storage, network and battery figures, in two ways. onStart pulls
 * the current values directly, then EventBus pushes updates on the main thread. onStart makes sure
 * the storage and network manager singletons exist, then sends the view a fresh StorageUsage, the
 * latest network usage if there is one, and the battery level and charging state, and only then
 * registers for events. onStop unregisters. Each event handler copies the view to a local and
 * returns early when no view is attached.
 */
package ora.clean.ui.presenter;

import android.content.Context;

import battery.monitor.BatteryMonitor;

import batterydata.BatteryLevelEvent;
import batterydata.ChargingStateEvent;

import contract.IHomeView;

import common.Logger;

import mvp.BasePresenter;

import network.NetworkUsageManager;

import networkevent.NetworkUsageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import storage.StorageUtils;

import storagemanager.StorageUsageManager;

import storageusage.StorageUsage;
import storageusage.StorageUsageStateEvent;

public class HomePresenter extends BasePresenter<IHomeView> {

    public static final Logger logger = new Logger("HomePresenter");

    /**
     * Delivered on the main thread, so the handler can update the view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkUsageUpdate(NetworkUsageEvent networkUsageEvent) {
        logger.debug("==> onNetworkUsageUpdate");
        IHomeView view = this.view;
        if (view == null) {
            return;
        }

        view.setNetworkUsage(networkUsageEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStorageUsageStateUpdate(StorageUsageStateEvent storageUsageStateEvent) {
        logger.debug("==> onStorageUsageStateUpdate");
        IHomeView view = this.view;
        if (view == null) {
            return;
        }

        // Only the StorageUsage inside the event reaches the view, the same type onStart builds
        // from StorageUtils.
        view.setStorageUsage(storageUsageStateEvent.storageUsage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryPercentUpdate(BatteryLevelEvent event) {
        logger.debug("==> onBatteryPercentUpdate");
        IHomeView view = this.view;
        if (view == null)
            return;
        view.setBatteryPercent(event.batteryPercent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryChargingChangedEvent(ChargingStateEvent event) {
        logger.debug("==> onBatteryChargingChangedEvent, isCharging: " + event.isCharging);
        IHomeView view = this.view;
        if (view == null)
            return;
        view.setCharging(event.isCharging);
    }

    @Override
    public void onStart() {
        logger.debug("==> onStart");
        IHomeView view = this.view;
        if (view == null) {
            return;
        }

        Context context = view.getContext();
        // Make sure the storage usage manager singleton exists
        if (StorageUsageManager.instance == null) {
            synchronized (StorageUsageManager.class) {
                if (StorageUsageManager.instance == null) {
                    StorageUsageManager.instance = new StorageUsageManager(context);
                }
            }
        }
        // The initial figure comes straight from StorageUtils totals, not from the manager created
        // just above.
        StorageUsage memory = new StorageUsage(StorageUtils.getTotalSize(), StorageUtils.getAvailableSize());
        view.setStorageUsage(memory);

        if (NetworkUsageManager.instance == null) {
            synchronized (NetworkUsageManager.class) {
                if (NetworkUsageManager.instance == null) {
                    NetworkUsageManager.instance = new NetworkUsageManager(context);
                }
            }
        }
        // update() is called before latestNetworkUsage is read. If that value is still null, the
        // view keeps its previous network figure until a NetworkUsageEvent arrives.
        NetworkUsageManager.instance.usageMonitor.update();
        NetworkUsageEvent networkUsageEvent = NetworkUsageManager.instance.usageMonitor.latestNetworkUsage;
        if (networkUsageEvent != null) {
            view.setNetworkUsage(networkUsageEvent);
        }

        // The cast to int truncates any fractional level.
        int batteryPercent = (int) BatteryMonitor.getInstance(context).getBatteryLevel();
        view.setBatteryPercent(batteryPercent);
        boolean isCharging = BatteryMonitor.getInstance(context).isCharging();
        view.setCharging(isCharging);
        // Registration comes after the initial values are pushed. The isRegistered check keeps a
        // repeated onStart from registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        // The guard matters when onStart returned early because no view was attached and so never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
