package ora.lib.appdiary.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.ads.CallbackDispatcher;
import app.ui.sticky.ClickDispatcher;
import clean.master.battery.antivirus.ora.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;
import listitems.TextThinkItem;
import listitems.ThinkItem;
import listitems.ThinkItemAdapter;

/**
 * App diary settings: the daily usage report on or off (item 1) and its hour (item 2, through
 * CallbackDispatcher case 12), kept in prefs "app_diary" daily_report_enabled /
 * daily_report_hour.
 */
public class AppDiarySettingsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public static final String PREFS_NAME = "app_diary";
    public static final int DEFAULT_REPORT_HOUR = 21;
    public TextThinkItem reportTimeItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.settings);
        configure.setBackClickListener(new ClickDispatcher(this, 5));
        configure.apply();
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        ToggleThinkItem reportItem = new ToggleThinkItem(getString(R.string.daily_usage_report), this, prefs.getBoolean("daily_report_enabled", true), 1);
        reportItem.setToggleButtonClickListener(new ToggleThinkItem.ToggleButtonClickListener() {
            @Override
            public boolean canToggle(int id, boolean isOn) {
                return true;
            }

            @Override
            public void onToggled(int id, boolean isOn) {
                prefs.edit().putBoolean("daily_report_enabled", isOn).apply();
                appdiary.AppDiaryController.getInstance(AppDiarySettingsActivity.this).scheduleDailyReport();
            }
        });
        reportTimeItem = new TextThinkItem(this, 2, getString(R.string.daily_report_time));
        reportTimeItem.setThinkItemClickListener(new CallbackDispatcher(this, 12));
        refreshReportTime();
        ArrayList<ThinkItem> items = new ArrayList<>();
        items.add(reportItem);
        items.add(reportTimeItem);
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    public void refreshReportTime() {
        int hour = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getInt("daily_report_hour", DEFAULT_REPORT_HOUR);
        reportTimeItem.setValue(String.format(Locale.getDefault(), "%02d:00", hour));
    }

    /** Picks the hour of the daily report. */
    public static class ChooseDailyReportTimeDialogFragment extends ThinkDialogFragment<AppDiarySettingsActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            String[] hours = new String[24];
            for (int i = 0; i < 24; i++) {
                hours[i] = String.format(Locale.getDefault(), "%02d:00", i);
            }
            AppDiarySettingsActivity activity = (AppDiarySettingsActivity) requireActivity();
            SharedPreferences prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            return new androidx.appcompat.app.AlertDialog.Builder(activity)
                    .setTitle(R.string.daily_report_time)
                    .setSingleChoiceItems(hours, prefs.getInt("daily_report_hour", DEFAULT_REPORT_HOUR), (dialog, which) -> {
                        prefs.edit().putInt("daily_report_hour", which).apply();
                        appdiary.AppDiaryController.getInstance(requireContext()).scheduleDailyReport();
                        activity.refreshReportTime();
                        dialog.dismiss();
                    })
                    .create();
        }
    }
}
