/*
 * Offers the storage usage widget. onCreate sets the title bar, loads a suggestion image into a
 * WidgetImageTarget and wires the buttons. Tapping the add button logs an event and, when the
 * launcher accepts pin requests on API 26 or later, asks it to pin StorageUsageWidgetProvider with
 * a broadcast PendingIntent aimed at AddWidgetBroadcastReceiver. Otherwise it opens
 * WidgetManualGuideActivity.
 */
package ora.lib.widget.activity;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import app.ui.actions.ReminderClickListener;

import analytics.Analytics;

import androidx.core.widget.d_2;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.bumptech.glide.RequestBuilder;
import com.welvelix.common.ui.view.TitleBar;

import android.graphics.drawable.Drawable;

import imageloader.ImageLoader;

import listeners.TitleClickListener;

import mvp.Presenter;

import ora.lib.widget.provider.StorageUsageWidgetProvider;
import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;

import widgettarget.WidgetImageTarget;

public class WidgetFunctionActivity extends BaseActivity<Presenter> implements View.OnClickListener {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_function);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_widget);
        configure.setBackClickListener(new TitleClickListener(this, 3));
        configure.apply();

        RequestBuilder<Drawable> builder = ImageLoader.with(this).load(R.drawable.img_suggest_add_clean_widget);
        builder.into(new WidgetImageTarget(this));

        findViewById(R.id.btn_more).setOnClickListener(new ReminderClickListener(this, 27));
        // This activity handles clicks only for the add button; btn_more has its own listener.
        findViewById(R.id.btn_add_clean_widget).setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        AppWidgetManager mAppWidgetManager = AppWidgetManager.getInstance(this);

        // Clicks from any other view are ignored.
        if (v.getId() == R.id.btn_add_clean_widget) {
            Analytics.getInstance().logEvent("click_add_storage_usage_widget", null);

            // 确保 Launcher 支持添加 Pin 小部件
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            boolean isRequestPinAppWidgetSupported = false;
            // isRequestPinAppWidgetSupported exists only from API 26, so the version check comes
            // first and short-circuits on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported()) {
                isRequestPinAppWidgetSupported = true;
            }
            if (isRequestPinAppWidgetSupported) {
                // 准备一个广播，当用户添加创建完小部件之后，会收到这个广播
                Intent pinnedShortcutCallbackIntent = new Intent(this, AddWidgetBroadcastReceiver.class);
                // The extra tells the receiver which widget was added, here storage_usage.
                pinnedShortcutCallbackIntent.putExtra("type", "storage_usage");
                ComponentName componentName = new ComponentName(this, StorageUsageWidgetProvider.class);
                // Request code 1002 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on
                // repeat clicks and refreshes its extras; FLAG_IMMUTABLE is required for
                // PendingIntents from API 31.
                PendingIntent successCallbackIntent = PendingIntent.getBroadcast(this, 1002, pinnedShortcutCallbackIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                d_2.m(mAppWidgetManager, componentName, successCallbackIntent);

                // This event is logged as soon as the request is handed over, whether or not the
                // user later confirms the pin.
                Analytics.getInstance().logEvent("inapp_add_battery_usage_widget", null);

            } else {
                // 跳转到手动添加小部件引导
                Intent intent = new Intent(this, WidgetManualGuideActivity.class);
                startActivity(intent);
            }
        }
    }
}
