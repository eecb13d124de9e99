package junkclean;

import mvpview.BaseView;

import storageusage.StorageUsage;

/**
 * The screen before the junk scan: shows how full the storage is.
 */
public interface PrepareScanJunkView extends BaseView {
    void showScanData(StorageUsage scanData);
}
