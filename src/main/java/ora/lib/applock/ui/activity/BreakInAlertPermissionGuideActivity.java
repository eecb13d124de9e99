/*
 * Guides the user through granting camera permission for break-in alerts. A PermissionHelper is
 * created and initialised in onCreate and released in onDestroy. finishGuideAndOpenList turns
 * break-in alerts on, records that the guide was shown, opens the alert list and closes this
 * screen.
 */
package ora.lib.applock.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.view.TitleBar;

import guide.PermissionGuideBackListener;
import guide.PermissionGuideEnableListener;

import app.lock.AppLockManager;

import permissionguide.PermissionHelper;

public class BreakInAlertPermissionGuideActivity extends AppLockBaseActivity {

    public PermissionHelper permissionGuideHelper;
    /**
     * This is the single camera permission that the break-in alert feature asks for.
     */
    public final String[] cameraPermissions = new String[]{ "android.permission.CAMERA" };

    public static void finishGuideAndOpenList(BreakInAlertPermissionGuideActivity activity) {
        // Alerts are turned on before the guide flag is written and before the list is opened.
        AppLockManager.getInstance(activity).setBreakInAlertEnabled(true);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        // The flag is stored only when an editor could be obtained; otherwise the screen still
        // moves on to the list.
        if (editor != null) {
            editor.putBoolean("has_shown_break_in_alert_permission_guide", true);
            editor.apply();
        }
        activity.startActivity(new Intent(activity, BreakInAlertListActivity.class));
        // finish() removes the guide from the back stack, so pressing back in the list does not
        // return here.
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_disguise_lock_permission_guide);
        permissionGuideHelper = new PermissionHelper(this, R.string.title_break_in_alerts);
        // init() must follow construction; it is paired with release() in onDestroy.
        permissionGuideHelper.init();
        final TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setBackClickListener(new PermissionGuideBackListener(this));
        configure.setTitle(R.string.title_break_in_alerts);
        configure.apply();
        this.findViewById(R.id.btn_enable).setOnClickListener(new PermissionGuideEnableListener(this));
    }

    @Override
    public final void onDestroy() {
        permissionGuideHelper.release();
        super.onDestroy();
    }
}
