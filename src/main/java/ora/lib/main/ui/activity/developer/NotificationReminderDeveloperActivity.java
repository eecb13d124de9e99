package ora.lib.main.ui.activity.developer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.app.JobIntentService;

import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import ora.lib.main.service.NotificationReminderJobIntentService;

/**
 * Developer tools of the notification reminders: "always remind" (main/always_notify_remind, read
 * by NotificationReminderManager) and a row that runs the reminder job now.
 */
public class NotificationReminderDeveloperActivity extends BaseActivity<Presenter> {
    private static final int ITEM_ALWAYS_REMIND = 1;
    private static final int ITEM_REMIND_NOW = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Notification Reminder");
        configure.setBackClickListener(new ViewClickListener(this, 19));
        configure.apply();

        final SharedPreferences main = getSharedPreferences("main", Context.MODE_PRIVATE);
        ToggleThinkItem alwaysItem = new ToggleThinkItem("Always Notify Remind", this,
                main != null && main.getBoolean("always_notify_remind", false), ITEM_ALWAYS_REMIND);
        alwaysItem.setToggleButtonClickListener(new ToggleThinkItem.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(int id, boolean isOn) {
                return true;
            }

            @Override
            public void onToggled(int id, boolean isOn) {
                if (main != null) {
                    main.edit().putBoolean("always_notify_remind", isOn).apply();
                }
            }
        });
        TextThinkItem remindItem = new TextThinkItem(this, ITEM_REMIND_NOW, "Remind Now");
        remindItem.setThinkItemClickListener(new ThinkItem.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int id) {
                Intent intent = new Intent(NotificationReminderDeveloperActivity.this, NotificationReminderJobIntentService.class);
                JobIntentService.enqueueWork(NotificationReminderDeveloperActivity.this, NotificationReminderJobIntentService.class, NotificationReminderJobIntentService.JOB_ID, intent);
            }
        });
        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(alwaysItem);
        items.add(remindItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }
}
