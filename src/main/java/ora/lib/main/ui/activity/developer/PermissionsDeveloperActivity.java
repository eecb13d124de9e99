package ora.lib.main.ui.activity.developer;

import android.os.Bundle;
import android.view.View;

import app.ads.CallbackAdapter;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import permission.PermissionHelper;

/**
 * Shows the app's permission states and opens their settings pages (CallbackAdapter, ids 105 to
 * 111). After a settings page was opened the states are read again on return.
 */
public class PermissionsDeveloperActivity extends BaseActivity<Presenter> {
    public boolean openedPermissionSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Permissions");
        configure.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        configure.apply();
        refreshItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (openedPermissionSettings) {
            openedPermissionSettings = false;
            refreshItems();
        }
    }

    private void refreshItems() {
        CallbackAdapter itemClickListener = new CallbackAdapter(this, 0);
        ArrayList<TextThinkItem> items = new ArrayList<>();
        addItem(items, 105, "Accessibility", null);
        addItem(items, 106, "Usage Access", stateText(PermissionHelper.checkType8(this)));
        addItem(items, 107, "Notification Access", stateText(PermissionHelper.checkType5(this)));
        addItem(items, 108, "Bind Notification", null);
        addItem(items, 109, "Draw Over Apps", null);
        addItem(items, 110, "Clear App Cache", null);
        addItem(items, 111, "All Files Access", stateText(PermissionHelper.checkType15()));
        for (TextThinkItem item : items) {
            item.setThinkItemClickListener(itemClickListener);
        }
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    private void addItem(ArrayList<TextThinkItem> items, int id, String title, String value) {
        TextThinkItem item = new TextThinkItem(this, id, title);
        if (value != null) {
            item.setValue(value);
        }
        items.add(item);
    }

    /** 1 granted, 0 not granted, -1 unknown on this device. */
    private static String stateText(int state) {
        return state == 1 ? "Granted" : state == 0 ? "Not granted" : "Unknown";
    }
}
