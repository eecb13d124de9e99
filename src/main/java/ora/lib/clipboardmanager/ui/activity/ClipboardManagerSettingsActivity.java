package ora.lib.clipboardmanager.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Clipboard manager settings (prefs "clipboard_manager"): the manager itself and the reminder on a
 * new clip.
 */
public class ClipboardManagerSettingsActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clipboard_manager_settings);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(v -> finish());
        configure.apply();
        bindSwitch(R.id.sw_clipboard_manager, "clipboard_manager_enabled");
        bindSwitch(R.id.sw_clipboard_notification, "clipboard_change_notification_enabled");
    }

    private void bindSwitch(int id, final String key) {
        final SharedPreferences preferences = getSharedPreferences("clipboard_manager", Context.MODE_PRIVATE);
        SwitchCompat switchView = findViewById(id);
        switchView.setChecked(preferences.getBoolean(key, true));
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> preferences.edit().putBoolean(key, isChecked).apply());
    }
}
