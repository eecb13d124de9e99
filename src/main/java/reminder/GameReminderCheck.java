package reminder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import clean.master.battery.antivirus.ora.R;

import news.NewsItem;

import notification.NotificationInfo;

import ora.lib.news.ui.activity.NewsActivity;

/**
 * The news reminder (type 19): shows the news item it was given; without one it has nothing to
 * show.
 */
public final class GameReminderCheck extends ReminderBase {
    public final NewsItem newsItem;

    public GameReminderCheck(Context context) {
        this(context, null);
    }

    public GameReminderCheck(Context context, NewsItem newsItem) {
        super(context, 19);
        this.newsItem = newsItem;
    }

    @Override
    public final boolean shouldRemind() {
        return newsItem != null && super.shouldRemind();
    }

    @Override
    public final void saveLastRemindTime(long lastRemindTime) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong("last_remind_news_time", lastRemindTime).apply();
        }
    }

    @Override
    public final long getLastRemindTime() {
        SharedPreferences sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        return sharedPreferences != null ? sharedPreferences.getLong("last_remind_news_time", 0) : 0;
    }

    @Override
    public final long getRemindInterval() {
        return 86400000L;
    }

    @Override
    public final int getNotificationId() {
        return 190819;
    }

    @Override
    public final NotificationInfo buildNotification() {
        if (newsItem == null) {
            return null;
        }
        NotificationInfo notificationInfo = new NotificationInfo(newsItem.title, newsItem.content);
        notificationInfo.buttonText = context.getString(R.string.view);
        notificationInfo.iconResId = R.drawable.keep_img_notification_news_logo;
        notificationInfo.smallIconResId = R.drawable.keep_ic_notification_news_small;
        notificationInfo.type = "news";
        notificationInfo.extras = new Bundle();
        notificationInfo.extras.putString(NewsActivity.EXTRA_CONTENT_URL, newsItem.url);
        return notificationInfo;
    }
}
