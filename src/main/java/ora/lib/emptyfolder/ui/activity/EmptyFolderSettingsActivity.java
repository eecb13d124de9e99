/*
 * Settings screen with a single toggle for scanning folders created by Android. The toggle is
 * stored under need_to_scan_android_folder_v2 in the "empty_folder" preferences. Each change
 * stores the value and resets last_scan_folder_time to 0. From API level 30, turning it on without
 * Android/data access opens a dialog that asks for that access. Refusing the dialog, cancelling
 * it, or getting back a result for request code 43 that is not exactly the primary Android/data
 * tree switches the toggle and the stored value back to false.
 */
package ora.lib.emptyfolder.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import app.click.ViewClickListener;

import app.ui.actions.ReminderClickListener;

import app.ui.sticky.ClickDispatcher;

import base.BaseActivity;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import mvp.Presenter;

import listitems.ThinkItemAdapter;

import utils.DensityUtils;
import utils.DeviceUtils;

public class EmptyFolderSettingsActivity extends BaseActivity<Presenter>
{
    /**
     * Kept so that the result handler and the dialog can switch it off again.
     */
    public ToggleThinkItem scanAndroidToggle;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_folder_cleaner_settings);
        TitleBar.Configure configure = (TitleBar.Configure)((TitleBar)findViewById(R.id.title_bar)).getConfigure();
        configure.setTitle(R.string.title_empty_folder_cleaner_settings);
        configure.setBackClickListener(new ClickDispatcher(this, 12));
        configure.apply();
        ArrayList items = new ArrayList<>();
        // The toggle starts off when no value is stored.
        boolean toggleStatus = false;
        //region:Obtain the auxiliary value
        SharedPreferences majorPreference = getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        if (majorPreference != null) {
            toggleStatus = majorPreference.getBoolean("need_to_scan_android_folder_v2",false);
        }
        //endregion
        ToggleThinkItem toggleListItem = new ToggleThinkItem(getString(R.string.scan_android_created_folders),this,toggleStatus, 11);
        toggleListItem.setToggleButtonClickListener(toggleListener);
        scanAndroidToggle = toggleListItem;
        items.add(toggleListItem);
        ThinkItemAdapter settingsListAdapter = new ThinkItemAdapter(items);
        ((ThinkList)findViewById(R.id.tl_main)).setAdapter(settingsListAdapter);
    }

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public void onToggled(int idx, boolean op) {
            // Both states are stored, and last_scan_folder_time is reset to 0 on each change,
            // whether the toggle was turned on or off.
            if (idx == 11) {
                //region:Store parameters
                EmptyFolderSettingsActivity that = EmptyFolderSettingsActivity.this;
                SharedPreferences majorPreference = that.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = majorPreference == null ? null : majorPreference.edit();
                if (editor != null) {
                    editor.putBoolean("need_to_scan_android_folder_v2", op);
                    editor.apply();
                }
                SharedPreferences scanTimePreference = that.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor scanTimeEditor = scanTimePreference == null ? null : scanTimePreference.edit();
                if (scanTimeEditor != null) {
                    scanTimeEditor.putLong("last_scan_folder_time", 0L);
                    scanTimeEditor.apply();
                }
                //endregion
                if (Build.VERSION.SDK_INT >= 30 && op) {
                    if (!DeviceUtils.hasAndroidDataPermission(that)) {
                        GrantPermissionDialogFragment fragment = new GrantPermissionDialogFragment();
                        fragment.showSafely(that, "RequireDocumentApiForAndroidDataDialogFragment");
                    }
                }
            }
        }

        @Override
        public boolean canToggle(int code, boolean status) {
            // Every toggle is allowed, so the stored value can change before access is granted and
            // is reverted later if access is refused.
            return true;
        }
    };

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Result of the Android/data folder access request
        if (requestCode == 43) {
            // The result is accepted only when the user returned RESULT_OK with a URI.
            boolean isRight = false;
            // A do/while(false) block lets each failed check break out to the shared failure
            // handling below.
            do
            {
                if (resultCode != RESULT_OK) break;
                if (intent == null) break;
                Uri uri = intent.getData();
                if (uri == null) break;
                // Only the exact primary-storage Android/data tree URI is accepted. A different
                // folder picked by the user gives another URI and counts as a refusal.
                if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".equals(uri.toString())) {
                    isRight = true;
                    EmptyFolderSettingsActivity that = EmptyFolderSettingsActivity.this;
                    // The grant is persisted so that access survives restarts.
                    that.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } while (false);
            // The toggle and the stored value are both reset, so the screen and the preferences
            // agree.
            if (!isRight) {
                scanAndroidToggle.setToggleButtonStatus(false);
                //region:Store parameters
                EmptyFolderSettingsActivity that = EmptyFolderSettingsActivity.this;
                SharedPreferences majorPreference = that.getApplicationContext().getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = majorPreference == null ? null : majorPreference.edit();
                if (editor != null) {
                    editor.putBoolean("need_to_scan_android_folder_v2", false);
                    editor.apply();
                }
                //endregion
            }
        } else {
            // Other request codes are passed to the base activity.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Dialog that asks the user to grant access to the Android/data folder.
     */
    public static class GrantPermissionDialogFragment extends ThinkDialogFragment<EmptyFolderSettingsActivity>
    {
        /**
         * Switches the toggle off, stores false and closes the dialog. It does nothing once the
         * fragment is detached.
         */
        public final void onDenyPermission() {
            EmptyFolderSettingsActivity settingsActivity = (EmptyFolderSettingsActivity)getActivity();
            if (settingsActivity != null) {
                settingsActivity.scanAndroidToggle.setToggleButtonStatus(false);
                //region:Store parameters
                SharedPreferences majorPreference = settingsActivity.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = majorPreference == null ? null : majorPreference.edit();
                if (editor != null) {
                    editor.putBoolean("need_to_scan_android_folder_v2", false);
                    editor.apply();
                }
                //endregion
                dismissSafely(settingsActivity);
            }
        }

        @Override
        public final void onCancel(@NonNull DialogInterface dialog)
        {
            super.onCancel(dialog);
            // Cancelling the dialog, for example with back, counts as a refusal.
            onDenyPermission();
        }

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState)
        {
            View customView = View.inflate(getContext(), R.layout.dialog_common_tip, null);
            customView.findViewById(R.id.iv_close).setOnClickListener(new ReminderClickListener(this, 15));
            ((ImageView)customView.findViewById(R.id.iv_tip)).setImageResource(R.drawable.img_vector_junk_permission);
            ((TextView)customView.findViewById(R.id.tv_desc)).setText(R.string.text_grant_permission_to_clean);
            // The negative button is labelled "not now" and the positive button "grant".
            Button cancelBtn = (Button)customView.findViewById(R.id.btn_negative);
            cancelBtn.setText(R.string.not_now);
            cancelBtn.setOnClickListener(new app.ui.actions.ClickDispatcher(this, 10));
            Button applyBtn = (Button)customView.findViewById(R.id.btn_positive);
            applyBtn.setText(R.string.grant);
            applyBtn.setOnClickListener(new ViewClickListener(this, 12));
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.DialogNoTitleTranslucent);
            builder.setView(customView);
            return builder.create();
        }

        @Override
        public final void onStart()
        {
            super.onStart();
            // The window is adjusted only while a context and a dialog exist.
            if (getContext() == null || getDialog() == null) {
                return;
            }
            Window window = getDialog().getWindow();
            int margin = DensityUtils.dpToPx(getContext(), 30.0f);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // The dialog width is the screen width minus the margin on each side. A 90 px margin
            // on a 1080 px wide screen gives 900 px, and -2 is WRAP_CONTENT for the height.
            window.setLayout(DeviceUtils.getScreenSize(getContext()).x - margin * 2, -2);
        }
    }
}
