package ora.lib.toolbar.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import clean.master.battery.antivirus.ora.R;

import common.Logger;

import ora.lib.main.ui.activity.LandingActivity;
import ora.lib.torch.ui.activity.TorchActivity;

import service.ServiceStarter;

import toolbarservice.ToolbarServiceLauncher;

/**
 * The toolbar notification: an ongoing notification (id 180702) with shortcuts to junk clean,
 * antivirus, battery info and notification clean, each opening LandingActivity with "jump_feature",
 * and the torch, whose screen (single task) turns the light on at its first start and toggles it
 * at each later tap.
 * It stops itself when the toolbar is turned off.
 */
public class ToolbarService extends Service {
    public static final Logger logger = Logger.create(ToolbarService.class);
    public static final int NOTIFICATION_ID = 180702;
    public NotificationManager notificationManager;
    public Notification notification;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notification = buildNotification();
        startForeground(NOTIFICATION_ID, notification);
        ServiceStarter.getInstance(this).onForegroundStarted(intent);
        if (!ToolbarServiceLauncher.isToolbarEnabled(this)) {
            stopForeground(true);
            stopSelf();
            return START_NOT_STICKY;
        }
        // The notification is posted again through the dispatcher, which reports a failure.
        handler.post(new androidx.activity.a_2(this, 100));
        return START_STICKY;
    }

    private PendingIntent featureIntent(String feature, int requestCode) {
        Intent intent = new Intent(this, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Toolbar");
        intent.putExtra("to_feature", feature);
        return PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public final Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= 26 && notificationManager != null) {
            NotificationChannel channel = new NotificationChannel("toolbar", getString(R.string.title_toolbar), NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.keep_notification_toolbar);
        views.setOnClickPendingIntent(R.id.btn_junk_clean, featureIntent("junk_clean", 1));
        views.setOnClickPendingIntent(R.id.btn_antivirus, featureIntent("antivirus", 2));
        views.setOnClickPendingIntent(R.id.btn_battery_info, featureIntent("battery_info", 3));
        views.setOnClickPendingIntent(R.id.btn_notification_clean, featureIntent("notification_cleaner", 4));
        views.setOnClickPendingIntent(R.id.btn_torch, PendingIntent.getActivity(this, 5,
                new Intent(this, TorchActivity.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return new NotificationCompat.Builder(this, "toolbar")
                .setCustomContentView(views)
                .setSmallIcon(R.drawable.keep_ic_notification_junk_clean_small)
                .setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .build();
    }
}
