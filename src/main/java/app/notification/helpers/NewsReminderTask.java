/*
 * Checks whether a reminder should be shown for one news item and shows it. sendNewsNotification
 * runs this on its own new thread. An analytics event is logged only when the check says a
 * reminder is due and the notification is actually shown.
 */
package app.notification.helpers;

import analytics.Analytics;

import news.NewsItem;

import reminder.GameReminderCheck;

import java.util.HashMap;

public final class NewsReminderTask implements Runnable {
    public final NotificationReminderManager manager;
    public final NewsItem newsItem;
    public final boolean isDelayed;

    public NewsReminderTask(NotificationReminderManager notificationReminderManager, NewsItem newsItem, boolean z) {
        this.manager = notificationReminderManager;
        this.newsItem = newsItem;
        this.isDelayed = z;
    }

    @Override
    public final void run() {
        GameReminderCheck n = new GameReminderCheck(this.manager.context, this.newsItem);
        // && short-circuits, so showNotification is never called when shouldRemind is false. The
        // event carries content_type "News" (type 19) and the is_delayed flag.
        if (n.shouldRemind() && n.showNotification()) {
            Analytics analytics = Analytics.getInstance();
            HashMap<String, Object> map = new HashMap<>();
            map.put("content_type", NotificationReminderManager.getTypeName(19));
            map.put("is_delayed", isDelayed);
            analytics.logEvent("notification_reminder", map);
        }
    }
}
