/*
 * Developer screen with two toggles stored in the "virus_scan" preferences and a "Clean DB" action
 * row. buildSettingList reads both flags, builds the rows and installs a fresh adapter. onCreate
 * calls it once, and the toggle listener calls it again after each write, so the list shows what
 * is stored. Toggle ids 2 and 3 set in buildSettingList are the values the listener branches on.
 */
package ora.lib.antivirus.ui.activity;

import app.ads.MultiTaskCallback;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import listitems.ThinkItem;
import listitems.ThinkItemAdapter;
import listitems.TextThinkItem;

import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import mvp.Presenter;

public class AntivirusDeveloperActivity extends BaseActivity<Presenter> {

    public static final int DEFAULT_FLAG = 0;

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public final boolean canToggle(int position, boolean isChecked) {
            return true;
        }


        @Override
        public final void onToggled(int position, boolean isChecked) {
            AntivirusDeveloperActivity activity=AntivirusDeveloperActivity.this;
            if (position == 2) {
                SharedPreferences procedurePrefs = activity.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (procedurePrefs == null) {
                    editor = null;
                } else {
                    editor = procedurePrefs.edit();
                }
                if (editor != null) {
                    editor.putBoolean("should_show_procedure_toast", isChecked);
                 editor.apply();
                }
                activity.buildSettingList();
            } else if (position == 3) {
                SharedPreferences serverPrefs = activity.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = null;
                if (serverPrefs == null) {
                    editor = null;
                } else {
                    editor = serverPrefs.edit();
                }
                if (editor != null) {
                    editor.putBoolean("should_toast_server_corrupted", isChecked);
                    editor.apply();
                }
                activity.buildSettingList();
            }
        }
    };
    /**
     * Click handler for the Clean DB row (id 1), created with code 9.
     */
    public final MultiTaskCallback clickListener = new MultiTaskCallback(this,9);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Antivirus");
        configure.setBackClickListener(new ViewClickListener(this, 3));
        configure.apply();
 
        buildSettingList();
    }

    /**
     * Rebuilds every row from scratch on each call and replaces the adapter, so it must run on the
     * UI thread because it touches views.
     */
    public final void buildSettingList() {
        ArrayList list = new ArrayList();

        SharedPreferences sharedPreferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        // Both toggles default to off when the key is absent or the preferences are null.
        boolean showProcedureToast = sharedPreferences == null ? false : sharedPreferences.getBoolean("should_show_procedure_toast", false);
        ToggleThinkItem procedureToastItem = new ToggleThinkItem("Show Scan Procedure Toast", this, showProcedureToast, 2);
        procedureToastItem.setToggleButtonClickListener(this.toggleListener);
        list.add(procedureToastItem);

        // Action row with no stored state, placed between the two toggles.
        ThinkItem cleanDbItem = new TextThinkItem(this, 1, "Clean DB");
        cleanDbItem.setThinkItemClickListener(this.clickListener);
        list.add(cleanDbItem);

        SharedPreferences serverCorruptedPrefs = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        boolean toastServerCorrupted = serverCorruptedPrefs != null ? serverCorruptedPrefs.getBoolean("should_toast_server_corrupted", false) : false;
        ToggleThinkItem serverCorruptedItem = new ToggleThinkItem("Toast when server corrupted", this, toastServerCorrupted, 3);
        serverCorruptedItem.setToggleButtonClickListener(this.toggleListener);
        list.add(serverCorruptedItem);

        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(list));
    }
}
