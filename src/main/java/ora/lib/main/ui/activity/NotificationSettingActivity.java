package ora.lib.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ads.MultiCallback;
import app.main.NotificationSettingCloseListener;
import app.util.AppSingleton;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.Presenter;

import listitems.ThinkItemAdapter;

import ora.lib.toolbar.service.ToolbarService;

import toolbarservice.ToolbarServiceLauncher;

/**
 * Notification settings: the toolbar notification (toolbar/notification_toolbar_enabled) and the
 * APK install reminder (notification_reminder/apk_install_reminder_enabled), both on by default.
 */
public class NotificationSettingActivity extends BaseActivity<Presenter> {
    private static final int ITEM_TOOLBAR = 1;
    private static final int ITEM_APK_INSTALL_REMINDER = 2;

    private final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean canToggle(int id, boolean isOn) {
            return true;
        }

        @Override
        public void onToggled(int id, boolean isOn) {
            SharedPreferences preferences = id == ITEM_TOOLBAR ? getSharedPreferences("toolbar", Context.MODE_PRIVATE) : getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            if (preferences != null) {
                preferences.edit().putBoolean(id == ITEM_TOOLBAR ? "notification_toolbar_enabled" : "apk_install_reminder_enabled", isOn).apply();
            }
            // The toolbar notification follows its switch at once.
            if (id == ITEM_TOOLBAR && isOn) {
                ToolbarServiceLauncher.startToolbarServiceIfNeeded(NotificationSettingActivity.this,
                        new MultiCallback(AppSingleton.getInstance(NotificationSettingActivity.this), 0));
            } else if (id == ITEM_TOOLBAR) {
                stopService(new Intent(NotificationSettingActivity.this, ToolbarService.class));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_notification_settings);
        configure.setBackClickListener(new NotificationSettingCloseListener(this));
        configure.apply();

        SharedPreferences toolbar = getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        SharedPreferences reminder = getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
        ArrayList<ToggleThinkItem> items = new ArrayList<>();
        items.add(new ToggleThinkItem(getString(R.string.title_toolbar), this,
                toolbar == null || toolbar.getBoolean("notification_toolbar_enabled", true), ITEM_TOOLBAR));
        items.add(new ToggleThinkItem(getString(R.string.apk_install_reminder), this,
                reminder == null || reminder.getBoolean("apk_install_reminder_enabled", true), ITEM_APK_INSTALL_REMINDER));
        for (ToggleThinkItem item : items) {
            item.setToggleButtonClickListener(toggleListener);
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
