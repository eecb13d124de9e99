package contract;

import mvpview.BaseView;

import networkevent.NetworkUsageEvent;

import storageusage.StorageUsage;

/**
 * The Home tab as HomePresenter sees it: storage, network and battery values to show.
 */
public interface IHomeView extends BaseView {
    void setStorageUsage(StorageUsage storageUsage);

    void setNetworkUsage(NetworkUsageEvent networkUsageEvent);

    void setBatteryPercent(int batteryPercent);

    void setCharging(boolean isCharging);
}
