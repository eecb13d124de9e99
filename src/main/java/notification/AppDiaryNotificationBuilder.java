package notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ads.MultiTaskCallback;
import app.notification.helpers.NotificationChannelFactory;
import app.notification.helpers.NotificationReminderManager;
import clean.master.battery.antivirus.ora.R;
import ora.lib.main.ui.activity.LandingActivity;

/**
 * Posts the app diary's daily report notification on the "app_diary" channel, in the reminder
 * layouts (views built by MultiTaskCallback's default branch); a tap opens the app diary.
 */
public final class AppDiaryNotificationBuilder {
    public static final int NOTIFICATION_ID = 180806;

    public final Context context;

    public AppDiaryNotificationBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(NotificationChannelFactory.createDiaryChannel(context.getString(R.string.title_app_diary)));
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "Notification");
        intent.putExtra("to_feature", "app_diary");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        MultiTaskCallback viewBuilder = new MultiTaskCallback(this, 8);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_diary")
                .setCustomContentView((RemoteViews) viewBuilder.apply(R.layout.keep_notification_reminder))
                .setCustomBigContentView((RemoteViews) viewBuilder.apply(R.layout.keep_notification_reminder_expanded))
                .setSmallIcon(R.drawable.keep_ic_notification_app_diary)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis());
        manager.notify(NOTIFICATION_ID, builder.build());
        NotificationReminderManager.sendReminderNotification(8);
        return true;
    }
}
