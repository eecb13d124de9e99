package storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.SystemClock;

import common.Logger;

import storagemanager.StorageUsageManager;

/**
 * Watches the shared storage from the start of the app: a thread measures it once a minute, and
 * storage events measure it at once. Each measure updates StorageUsageManager, which posts a
 * StorageUsageStateEvent when the numbers changed.
 */
public final class StorageMonitor {
    public static final Logger logger = Logger.create(StorageMonitor.class);
    public static final long MONITOR_INTERVAL = 60000L;

    @SuppressLint("StaticFieldLeak")
    public static volatile StorageMonitor instance;

    public final Context context;
    public volatile boolean monitoring;
    public volatile long startTime;

    public StorageMonitor(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Measures the storage now.
     */
    public final void refresh() {
        if (StorageUsageManager.instance == null) {
            synchronized (StorageUsageManager.class) {
                if (StorageUsageManager.instance == null) {
                    StorageUsageManager.instance = new StorageUsageManager(context);
                }
            }
        }
        StorageUsageManager.instance.refresh();
    }

    /**
     * Runs while monitoring goes on under the start time it was made with; a newer start ends it.
     */
    public final class MonitorThread extends Thread {
        public final long startTime;

        public MonitorThread(long startTime) {
            super("StorageMonitor");
            this.startTime = startTime;
            setDaemon(true);
        }

        @Override
        public void run() {
            while (monitoring && StorageMonitor.this.startTime == startTime) {
                refresh();
                logger.debug("Storage measured, monitoring for " + (SystemClock.elapsedRealtime() - startTime) + " ms");
                try {
                    Thread.sleep(MONITOR_INTERVAL);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
