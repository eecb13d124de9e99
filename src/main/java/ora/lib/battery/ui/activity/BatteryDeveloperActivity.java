package ora.lib.battery.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import app.ads.MultiTaskCallback;
import app.ui.listener.ViewClickListener;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import listitems.TextThinkItem;
import listitems.ThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import state.AppState;

/**
 * Developer screen of the battery monitor: the debug switch that makes BatteryMonitor report a
 * stored level (row 3, set in a dialog) and charging state instead of the real ones, and the
 * switch of the sample log (prefs "battery_info").
 */
public class BatteryDeveloperActivity extends BaseActivity<Presenter> {
    public TextThinkItem percentItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Battery");
        configure.setBackClickListener(new ViewClickListener(this, 8));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();
        items.add(toggle(1, "Debugging Battery", AppState.preferences.getBoolean(this, "is_debugging_battery", false)));
        items.add(toggle(2, "Debug Is Charging", AppState.preferences.getBoolean(this, "debug_battery_is_charging", false)));
        percentItem = new TextThinkItem(this, 3, "Debug Battery Percent");
        percentItem.setThinkItemClickListener(new MultiTaskCallback(this, 0));
        items.add(percentItem);
        items.add(toggle(4, "Log Monitor Info", getSharedPreferences("battery_info", MODE_PRIVATE).getBoolean("log_monitor_info", false)));
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
        showPercent();
    }

    private ToggleThinkItem toggle(int id, String title, boolean on) {
        ToggleThinkItem item = new ToggleThinkItem(title, this, on, id);
        item.setToggleButtonClickListener(new ToggleThinkItem.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(int itemId, boolean isOn) {
                return true;
            }

            @Override
            public void onToggled(int itemId, boolean isOn) {
                if (itemId == 1) {
                    AppState.preferences.setBoolean(BatteryDeveloperActivity.this, "is_debugging_battery", isOn);
                } else if (itemId == 2) {
                    AppState.preferences.setBoolean(BatteryDeveloperActivity.this, "debug_battery_is_charging", isOn);
                } else {
                    getSharedPreferences("battery_info", MODE_PRIVATE).edit().putBoolean("log_monitor_info", isOn).apply();
                }
            }
        });
        return item;
    }

    public void showPercent() {
        percentItem.setValue(String.valueOf(AppState.preferences.getInt(this, 20, "debug_battery_percent")));
    }

    /**
     * Asks for the debug level (0–100), starting from argument "currentNumber".
     */
    public static class BatteryLevelDialogFragment extends DialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            EditText input = new EditText(requireContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER);
            input.setText(String.valueOf(requireArguments().getInt("currentNumber", 20)));
            return new AlertDialog.Builder(requireContext())
                    .setTitle("Debug Battery Percent")
                    .setView(input)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        BatteryDeveloperActivity activity = (BatteryDeveloperActivity) getActivity();
                        String text = input.getText().toString();
                        if (activity == null || text.isEmpty()) {
                            return;
                        }
                        int percent;
                        try {
                            percent = Math.max(0, Math.min(100, Integer.parseInt(text)));
                        } catch (NumberFormatException e) {
                            percent = text.startsWith("-") ? 0 : 100;
                        }
                        AppState.preferences.putInt(activity, percent, "debug_battery_percent");
                        activity.showPercent();
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .create();
        }
    }
}
