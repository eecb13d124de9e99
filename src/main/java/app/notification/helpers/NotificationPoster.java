package app.notification.helpers;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import clean.master.battery.antivirus.ora.R;

import notification.NotificationInfo;

import ora.lib.main.ui.activity.LandingActivity;

import java.util.Random;

/**
 * Posts a reminder notification in the reminder layouts; a tap opens the reminder's feature
 * through LandingActivity ("jump_feature", from_ui "Notification", to_feature = info.type).
 */
public final class NotificationPoster {
    public static final String CHANNEL_ID = "notification_reminder";

    private NotificationPoster() {
    }

    public static boolean post(int notificationId, Context context, NotificationInfo info) {
        NotificationManager manager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.title_notification_reminder), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Notification");
        intent.putExtra("to_feature", info.type);
        if (info.extras != null) {
            intent.putExtras(info.extras);
        }
        PendingIntent pendingIntent = PendingIntent.getActivity(context, new Random().nextInt(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setCustomContentView(buildViews(context, info, R.layout.keep_notification_reminder))
                .setCustomBigContentView(buildViews(context, info, R.layout.keep_notification_reminder_expanded))
                .setSmallIcon(info.smallIconResId)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setWhen(System.currentTimeMillis());
        manager.notify(notificationId, builder.build());
        return true;
    }

    private static RemoteViews buildViews(Context context, NotificationInfo info, int layoutId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
        views.setTextViewText(R.id.tv_title, info.title);
        if (info.description == null || info.description.length() == 0) {
            views.setViewVisibility(R.id.tv_content, View.GONE);
        } else {
            views.setTextViewText(R.id.tv_content, info.description);
        }
        if (info.largeIcon != null) {
            views.setImageViewBitmap(R.id.iv_logo, info.largeIcon);
        } else {
            views.setImageViewResource(R.id.iv_logo, info.iconResId);
        }
        if (info.buttonText == null) {
            views.setViewVisibility(R.id.btn_action, View.GONE);
        } else {
            views.setTextViewText(R.id.btn_action, info.buttonText);
        }
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT >= 31 ? View.GONE : View.VISIBLE);
        return views;
    }
}
