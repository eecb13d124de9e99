package ora.lib.applock.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.perf.dispatch.DispatchRunnable;

import applockengine.AppLockEngine;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import lockdb.LockedAppDao;

import ora.lib.applock.config.ConfigChangeController;

import service.ServiceStarter;

/**
 * Runs while the app lock is on: watches which app is in front through usage stats and hands each
 * change to the lock engine. "config_changed" intents reload the locked apps.
 */
public class AppLockMonitorService extends Service {
    public static final Logger LOG = Logger.create(AppLockMonitorService.class);
    private static final long POLL_INTERVAL = 300;
    private static final int NOTIFICATION_ID = 180906;

    public LockedAppDao lockedAppStore;
    public AppLockEngine lockController;
    private HandlerThread workerThread;
    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            lockController.onScreenOff();
        }
    };
    private Handler worker;

    private final Runnable pollForegroundApp = new Runnable() {
        @Override
        public void run() {
            String packageName = queryForegroundPackage();
            if (packageName != null) {
                lockController.onForegroundAppChanged(packageName);
            }
            worker.postDelayed(this, POLL_INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        lockedAppStore = new LockedAppDao(this);
        lockController = new AppLockEngine(this);
        workerThread = new HandlerThread("AppLockMonitor");
        workerThread.start();
        worker = new Handler(workerThread.getLooper());
        worker.post(new DispatchRunnable(this, 6));
        worker.post(pollForegroundApp);
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        ServiceStarter.getInstance(this).onForegroundStarted(intent);
        if (intent != null && "config_changed".equals(intent.getAction())) {
            ConfigChangeController.ConfigChangedData data = intent.getParcelableExtra("config_changed_data");
            LOG.debug("config changed: " + (data == null ? -1 : data.changeType));
            // The lock engine reads the other settings when it shows a screen; only the locked
            // and disguised apps are held here.
            worker.post(new DispatchRunnable(this, 6));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        worker.removeCallbacksAndMessages(null);
        workerThread.quit();
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** The package of the last activity that came to the front in the past minute. */
    private String queryForegroundPackage() {
        UsageStatsManager manager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        UsageEvents events = manager.queryEvents(now - 60_000, now);
        if (events == null) {
            return null;
        }
        String packageName = null;
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                packageName = event.getPackageName();
            }
        }
        return packageName;
    }

    private Notification buildNotification() {
        String channelId = "app_lock";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    getString(R.string.title_app_lock), NotificationManager.IMPORTANCE_MIN));
        }
        return new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_vector_applock)
                .setContentTitle(getString(R.string.title_app_lock))
                .setOngoing(true)
                .build();
    }
}
