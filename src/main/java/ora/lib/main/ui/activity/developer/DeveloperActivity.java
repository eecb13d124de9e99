package ora.lib.main.ui.activity.developer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.ads.MultiCallback;
import app.ralvilin.DismissOrOpenListener;
import app.ui.callbacks.ViewClickHandler;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import format.FileSizeFormatter;

import helpers.Delay;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import listitems.TextThinkItem;
import listitems.ThinkItemAdapter;

import mvp.Presenter;

import remoteconfig.RemoteConfig;

import state.AppState;

/**
 * The developer console behind the About door. Row ids are handled by MultiCallback#13: 1 install
 * time, 2 user random number, 3 misc info, 8 refresh remote config, 103 clear image cache, 105 test
 * crash, 106/107/108 permission, push and ads screens, 206 reset saved space, 207 notification-clean
 * debug, 301 to 315 the feature developer screens.
 */
public class DeveloperActivity extends BaseActivity<Presenter> {
    public static final int DEFAULT_STATE = 0;
    public static final int INIT_FLAG = 0;

    private TextThinkItem remoteConfigItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer);

        TitleBar.Configure configure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle("Developer");
        configure.setBackClickListener(new ViewClickHandler(this, 14));
        configure.apply();
        refreshData();
    }

    /** Rebuilds every row with the values stored now. */
    public void refreshData() {
        SharedPreferences main = getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences notificationClean = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        DateFormat dateFormat = DateFormat.getDateTimeInstance();
        ArrayList<TextThinkItem> items = new ArrayList<>();
        addItem(items, 0, "Version", Delay.getVersionName(this) + " (" + Delay.getVersionCode(this) + ")");
        addItem(items, 1, "Install Time", dateFormat.format(new Date(AppState.getFirstInstallTime(this))));
        addItem(items, 2, "User Random Number", String.valueOf(main == null ? -1 : main.getInt("user_random_number", -1)));
        addItem(items, 3, "Misc Info", null);
        remoteConfigItem = addItem(items, 8, "Refresh Remote Config", null);
        addItem(items, 103, "Clear Image Cache", null);
        addItem(items, 105, "Test Crash", null);
        addItem(items, 106, "Permissions", null);
        addItem(items, 107, "Push", null);
        addItem(items, 108, "Ads", null);
        addItem(items, 206, "Reset Saved Space", FileSizeFormatter.format(1, main == null ? 0 : main.getLong("saved_space_sum", 0)));
        addItem(items, 207, "Notification Clean Debug", String.valueOf(notificationClean != null && notificationClean.getBoolean("nc_debug_enabled", false)));
        addItem(items, 301, "App Lock", null);
        addItem(items, 303, "Similar Photo", null);
        addItem(items, 306, "Junk Clean", null);
        addItem(items, 310, "License", null);
        addItem(items, 311, "Antivirus", null);
        addItem(items, 312, "WhatsApp Cleaner", null);
        addItem(items, 313, "Battery", null);
        addItem(items, 314, "Notification Reminder", null);
        addItem(items, 315, "News", null);
        refreshInfo();
        ((ThinkList) findViewById(R.id.tl_main)).setAdapter(new ThinkItemAdapter(items));
    }

    /** Shows whether remote config is ready, after a refresh from the server was asked. */
    public void refreshInfo() {
        remoteConfigItem.setValue(RemoteConfig.getInstance().ready ? "Ready" : "Not ready");
    }

    private TextThinkItem addItem(ArrayList<TextThinkItem> items, int id, String title, String value) {
        TextThinkItem item = new TextThinkItem(this, id, title);
        if (value != null) {
            item.setValue(value);
        }
        item.setThinkItemClickListener(new MultiCallback(this, 13));
        items.add(item);
        return item;
    }

    /** Base of the developer console's dialogs. */
    public static class DeveloperDialogFragment extends ThinkDialogFragment<DeveloperActivity> {
        public static final int code = 0;
    }

    /** Shows when the app was installed and first launched. */
    public static class InstallTimeDialogFragment extends DeveloperDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "Install Time";
            builder.message = "Installed: " + dateFormat.format(new Date(AppState.getFirstInstallTime(getActivity())))
                    + "\nFirst launch: " + dateFormat.format(new Date(AppState.getFirstLaunchTime(getActivity())));
            builder.setPositiveButton(R.string.ok, new DismissOrOpenListener(0));
            return builder.create();
        }
    }

    /** Edits main/user_random_number; the current value comes in argument "currentNumber". */
    public static class UserRandomNumberDialogFragment extends DeveloperDialogFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final EditText editText = new EditText(getActivity());
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setText(String.valueOf(getArguments() == null ? -1 : getArguments().getInt("currentNumber", -1)));
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.title = "User Random Number";
            builder.customView = editText;
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    DeveloperActivity activity = (DeveloperActivity) getActivity();
                    if (activity == null) {
                        return;
                    }
                    try {
                        int number = Integer.parseInt(editText.getText().toString().trim());
                        activity.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putInt("user_random_number", number).apply();
                        activity.refreshData();
                    } catch (NumberFormatException e) {
                        // Not a number: nothing is stored.
                    }
                }
            });
            return builder.create();
        }
    }
}
