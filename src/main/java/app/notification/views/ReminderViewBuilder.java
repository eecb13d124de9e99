package app.notification.views;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import app.notification.helpers.NotificationReminderManager;

import clean.master.battery.antivirus.ora.R;

/**
 * Fills a reminder layout (given as its layout id) for the antivirus reminder; data is the number
 * of days since the last virus scan.
 */
public final class ReminderViewBuilder {
    public final NotificationReminderManager manager;
    public final int data;

    public ReminderViewBuilder(NotificationReminderManager manager, int data) {
        this.manager = manager;
        this.data = data;
    }

    public final Object apply(Object layoutId) {
        Context context = manager.context;
        RemoteViews views = new RemoteViews(context.getPackageName(), (Integer) layoutId);
        views.setTextViewText(R.id.tv_title, context.getResources().getQuantityString(R.plurals.notification_title_antivirus, data, data));
        views.setTextViewText(R.id.tv_content, context.getString(R.string.notification_desc_antivirus));
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_antivirus);
        views.setTextViewText(R.id.btn_action, context.getString(R.string.scan));
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT >= 31 ? View.GONE : View.VISIBLE);
        return views;
    }
}
