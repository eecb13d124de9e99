package ora.lib.junkclean.ui.presenter;

import android.os.Environment;

import androidx.activity.a_2;

import core.MainThread;

import junkclean.PrepareScanJunkView;

import mvp.BasePresenter;

import storage.StorageUtils;

import storageusage.StorageUsage;

/**
 * Reads the storage usage off the main thread and hands it to the view (androidx.activity.a_2
 * case 13).
 */
public class PrepareScanJunkPresenter extends BasePresenter<PrepareScanJunkView> {
    public StorageUsage scanData;

    public final void loadScanData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                StorageUtils.StorageSpaceInfo info = StorageUtils.getStorageSpace(Environment.getExternalStorageDirectory().getAbsolutePath());
                scanData = new StorageUsage(info.totalSize, info.availableSize);
                MainThread.handler.post(new a_2(PrepareScanJunkPresenter.this, 13));
            }
        }).start();
    }
}
