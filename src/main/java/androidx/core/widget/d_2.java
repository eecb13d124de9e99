package androidx.core.widget;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

/**
 * The app's API 26 calls kept apart from their callers, despite the package.
 */
public final class d_2 {
    private d_2() {
    }

    /** Asks the launcher to pin the widget; the callback fires once the user has placed it. */
    public static void m(AppWidgetManager manager, ComponentName provider, PendingIntent successCallback) {
        manager.requestPinAppWidget(provider, null, successCallback);
    }

    /** Keeps the reminder channel's badge off the launcher icon. */
    public static void l(NotificationChannel channel) {
        channel.setShowBadge(false);
    }
}
