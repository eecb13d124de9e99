/*
 * Static one-line wrappers around platform constructors and calls. They create two high-importance
 * notification channels with fixed ids, a notification builder tied to a fixed channel id and an
 * in-memory dex class loader, and they register a broadcast receiver. Every call here needs API 26
 * or higher.
 */
package app.notification.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import dalvik.system.InMemoryDexClassLoader;

import java.nio.ByteBuffer;

public final class NotificationChannelFactory {
    public static NotificationChannel createDiaryChannel(String name) {
        return new NotificationChannel("app_diary", name, NotificationManager.IMPORTANCE_HIGH);
    }
    public static NotificationChannel createPushChannel(String name) {
        return new NotificationChannel("th_push_notification", name, NotificationManager.IMPORTANCE_HIGH);
    }
    public static Notification.Builder createAssetPackNotificationBuilder(Context context) {
        return new Notification.Builder(context, "playcore-assetpacks-service-notification-channel");
    }
    public static InMemoryDexClassLoader createInMemoryClassLoader(ByteBuffer buffer, ClassLoader parent) {
        return new InMemoryDexClassLoader(buffer, parent);
    }
    public static Intent registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps away from this receiver. The
        // return value is the first sticky intent matching the filter, or null if there is none.
        return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }
}
