/*
 * Shows the engine-ready screen with a confirm button and a pattern version number built from the
 * current calendar values. It also holds a dialog that lets the user pick a deep or normal scan,
 * and a startScan helper that opens AntivirusMainActivity with that choice. The displayed version
 * never decreases: it is stored in the "virus_scan" preferences, and a newly computed number
 * replaces the stored one only when it is larger.
 */
package ora.lib.antivirus.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import java.util.Calendar;
import java.util.HashMap;

import listeners.DialogClickListener;
import listeners.SecondaryDialogClickListener;

import clicks.DialogButtonClickListener;
import app.ui.actions.ReminderClickListener;

import app.ui.sticky.ClickDispatcher;

import callbacks.DialogCallback;

import analytics.Analytics;

import locale.LocaleHelper;

import base.BaseActivity;

import mvp.Presenter;

import scan.PatternVersionManager;

public class AntivirusEngineReadyActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_engine_ready);
        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_antivirus);
        configure.setBackClickListener(new ClickDispatcher(this, 3));
        configure.apply();
        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new ReminderClickListener(this, 2));
        TextView textView = (TextView) findViewById(R.id.tv_subscription);
        PatternVersionManager manager = PatternVersionManager.getInstance(this);
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(System.currentTimeMillis());
        // Builds a digit string from the fixed prefix "13", the last two digits of a four-digit
        // year, and then the month and the day, each doubled and zero-padded to two digits.
        // Doubling keeps both within two digits (month 12 gives 24, day 31 gives 62), so the
        // result has eight digits; a month of 3 and a day of 9 end it in 0618.
        String format = String.format(LocaleHelper.getLocale(), "%s%s%02d%02d", "13", (instance.get(Calendar.YEAR) + "").substring(2), Integer.valueOf((instance.get(Calendar.MONTH) + 1) * 2), Integer.valueOf(instance.get(Calendar.DATE) * 2));
        try {
            long parseLong = Long.parseLong(format);
            Context context = manager.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
            // The stored value defaults to 0, so the first run always saves the computed number.
            long j = sharedPreferences != null ? sharedPreferences.getLong("pattern_display_version", 0) : 0;
            // Keeps the larger of the stored and computed values, so the shown number never goes
            // down, even if the device clock moves back.
            if (parseLong > j) {
                SharedPreferences writePrefs = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = writePrefs == null ? null : writePrefs.edit();
                if (editor != null) {
                    editor.putLong("pattern_display_version", parseLong);
                    editor.apply();
                }
                j = parseLong;
            }
            // On success, the shown text is the stored or new number; if parsing fails, format
            // keeps the raw string.
            format = String.valueOf(j);
        } catch (NumberFormatException e) {
            // Fall back to showing the formatted version string as is
        }
        textView.setText(getString(R.string.text_vsengine_pattern_version, format));
    }

    /**
     * Scan-type chooser. When "has_deep_scan" is true in the "antivirus" preferences, deep scan
     * moves to the negative button in gray and normal scan becomes the positive button. Otherwise
     * deep scan is positive and normal scan negative, and each button has its own listener class
     * and code.
     */
    public static class DeepScanChoiceDialog extends com.welvelix.common.ui.dialog.ThinkDialogFragment<AntivirusEngineReadyActivity> {
        public static final int DEFAULT_FLAG = 0;


        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle bundle) {
            com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder builder = new com.welvelix.common.ui.dialog.ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.dialog_title_choose_deep_scan);
            builder.setMessage(R.string.dialog_msg_choose_deep_scan);
            SharedPreferences sharedPreferences =

                    getContext().getSharedPreferences("antivirus", Context.MODE_PRIVATE);

            boolean hasDeepScan = sharedPreferences == null ? false : sharedPreferences.getBoolean("has_deep_scan", false);
            if (hasDeepScan) {
                builder.setNegativeButton(R.string.deep_scan, new DialogCallback(this,0));
                // Casts the host activity, so this dialog must be shown from
                // AntivirusEngineReadyActivity while it is attached.
                int color = ((AntivirusEngineReadyActivity) getActivity()).getColor(R.color.th_text_gray);
                builder.negativeButtonColored = true;
                builder.negativeButtonColor = color;
                builder.setPositiveButton(R.string.normal_scan, new DialogButtonClickListener(this,3));
            } else {
                builder.setPositiveButton(R.string.deep_scan, new DialogClickListener(this,3));
                builder.setNegativeButton(R.string.normal_scan, new SecondaryDialogClickListener(this,2));
            }

            return builder.create();
        }
    }

    /**
     * Launches AntivirusMainActivity with the choice in the "deep_scan" extra, records a
     * "scan_virus" event with the same flag, then finishes so that back does not return to this
     * screen.
     */
    public final void startScan(boolean z) {
        Intent intent = new Intent(this, AntivirusMainActivity.class);
        intent.putExtra("deep_scan", z);
        startActivity(intent);
        Analytics analytics = Analytics.getInstance();
        HashMap hashMap = new HashMap();
        hashMap.put("deep_scan", Boolean.valueOf(z));
        analytics.logEvent("scan_virus", hashMap);
        finish();
    }
}
