/*
 * Builds the antivirus settings screen as a ThinkList of up to four rows. It holds a
 * realtime-protection toggle with id 1 and an ignore-list row with id 2. When the remote flag
 * IsVirusPatternUpdateEnabled is on, it adds a pattern-check row with id 3 and, in developer mode,
 * a pattern-reset row with id 4. The toggle's state lives under is_realtime_monitor_enabled in the
 * "antivirus" preferences: onCreate reads it and realtimeToggleListener writes it back. Every text
 * row shares itemClickListener.
 */
package ora.lib.antivirus.ui.activity;

import app.ads.CallbackDispatcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.ui.sticky.ClickDispatcher;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import utils.IoUtils;

import mvp.Presenter;

import base.BaseActivity;

import state.AppState;

import listitems.ThinkItemAdapter;
import listitems.ThinkItem;
import listitems.TextThinkItem;

import remoteconfig.ConfigKey;
import remoteconfig.RemoteConfig;

public class AntivirusSettingsActivity extends BaseActivity<Presenter> {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Shared by every text row built in onCreate (ids 2, 3 and 4) rather than one listener per
     * row.
     */
    public final CallbackDispatcher itemClickListener = new CallbackDispatcher(this, 11);

    public final ToggleThinkItem.ToggleButtonClickListener realtimeToggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final void onToggled(int pos, boolean checkValue) {
            // Only the row built with id 1 in onCreate is saved; a toggle at any other position is
            // ignored, so a new toggle row would need its own branch here.
            if(pos == 1) {
                SharedPreferences preferences = AntivirusSettingsActivity.this.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                // A null preferences object yields a null editor, and the write is then skipped
                // without error.
                SharedPreferences.Editor editor = ((preferences == null) ? null : preferences.edit());
                if (editor != null) {
                    editor.putBoolean("is_realtime_monitor_enabled", checkValue);
                    // apply writes in the background; onCreate reads the value back with the same
                    // key.
                    editor.apply();
                }
            }
        }

        @Override
        public final boolean canToggle(int pos, boolean checkValue) {
            return true;
        }
    };



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_antivirus_settings);
        TitleBar titleBar = findViewById(R.id.title_bar);

        TitleBar.Configure titleConfig = titleBar.getConfigure();
        titleConfig.setTitle(R.string.title_antivirus_settings);
        titleConfig.setBackClickListener(new ClickDispatcher(this,4));
        titleConfig.apply();

        ArrayList dataList = new ArrayList<>();

        {
            String desc = getString(R.string.text_realtime_protection);
            SharedPreferences preferences = getSharedPreferences("antivirus", Context.MODE_PRIVATE);
            // A missing key and null preferences both give true, so realtime protection shows as
            // enabled until the user turns it off.
            boolean value = preferences == null || preferences.getBoolean("is_realtime_monitor_enabled", true);

            // The id 1 here is the position onToggled checks before saving.
            ToggleThinkItem item = new ToggleThinkItem(desc, this, value, 1);
            item.setComment(getString(R.string.comment_suggest_scan_virus_when_app_installed));
            item.setToggleButtonClickListener(realtimeToggleListener);
            dataList.add(item);
        }


        {
            ThinkItem item = new TextThinkItem(this, 2, getString(R.string.title_ignore_list));
            item.setThinkItemClickListener(itemClickListener);
            dataList.add(item);
        }


        {
            ConfigKey configKey = IoUtils.getConfigKey(this, "IsVirusPatternUpdateEnabled");
            // The default of true keeps the pattern rows visible when the remote config has no
            // value for this key.
            boolean visible = RemoteConfig.getInstance().getBoolean(configKey, true);
            if(visible) {
                {
                    ThinkItem item = new TextThinkItem(this, 3, getString(R.string.text_check_virus_pattern));
                    item.setThinkItemClickListener(itemClickListener);
                    dataList.add(item);
                }

                // The reset row sits inside the visible branch, so it appears only when the remote
                // flag is on and the app is in developer mode.
                if(AppState.isDeveloperMode(this)) {
                    ThinkItem item = new TextThinkItem(this, 4, "Reset Pattern Version");
                    item.setThinkItemClickListener(itemClickListener);
                    dataList.add(item);
                }
            }
        }


        // Rows appear in the order they were added to dataList.
        ThinkItemAdapter adapter = new ThinkItemAdapter(dataList);

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(adapter);
    }


}
