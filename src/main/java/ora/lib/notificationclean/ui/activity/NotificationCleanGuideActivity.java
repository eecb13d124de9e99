/*
 * Shows an onboarding screen that asks the user to grant notification-listener access before
 * notification cleaning can run. If access is already granted, the open button enables the manager
 * and goes straight to NotificationCleanMainActivity. Otherwise it clears the stored enabled flag
 * and posts a state-change event. It then opens the system notification-access settings with
 * request code 101, falling back to a direct settings component, and shows
 * PermissionEnableGuideActivity 200 ms later. When request 101 returns, onActivityResult checks
 * access again and moves on to the main screen only if access is now granted.
 */
package ora.lib.notificationclean.ui.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.widget.TextView;

import callback.ActivityCallback;

import clean.master.battery.antivirus.ora.R;

import com.adtiny.core.d_2;
import com.airbnb.lottie.LottieAnimationView;
import com.welvelix.common.ui.view.FlashButton;

import checker.NotificationCleanChecker;

import event.NotificationCleanStateChangedEvent;

import common.Logger;

import manager.NotificationCleanManager;

import org.greenrobot.eventbus.EventBus;

import mvp.Presenter;

import ora.lib.notificationclean.ui.view.ShiningStarView;

import nclog.NotificationCleanLogHolder;

import base.BaseActivity;

public class NotificationCleanGuideActivity extends BaseActivity<Presenter> implements View.OnClickListener, ActivityCallback {
    public static final Logger LOGGER = Logger.create(NotificationCleanGuideActivity.class);
    public LottieAnimationView guideAnimView;
    public TextView guideDescView;
    public Handler handler;
    public FlashButton openCleanButton;
    public ShiningStarView starView;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // granted starts true and turns false only when the check fails. The outcome of request
        // 101 is logged either way.
        boolean granted = true;
        if (requestCode != 101) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Access can still be missing if the user left the settings page without granting it. The
        // guide then stays open so the user can try again.
        if (NotificationCleanChecker.isNotificationCleanEnabled(this)) {
            NotificationCleanManager.getInstance(this).enable();
            startActivity(new Intent(this, NotificationCleanMainActivity.class));
            finish();
        } else {
            granted = false;
        }
        NotificationCleanChecker.logResult("Notification4NC", granted);
    }

    @Override
    public final void onBackPressed() {
        // NotificationCleanMainActivity finishes itself when request 101 returns RESULT_OK, so
        // closing the guide also closes the main screen.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_open_clean) {
            if (NotificationCleanChecker.isNotificationCleanEnabled(this)) {
                NotificationCleanManager.getInstance(this).enable();
                Logger mainLogger = NotificationCleanMainActivity.LOGGER;
                Intent intent = new Intent(this, NotificationCleanMainActivity.class);
                if ((Object) this instanceof NotificationListenerService) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("remind_open_success", true);
                startActivity(intent);
                finish();
                return;
            }
            // Before the user is sent to settings, the stored enabled flag is cleared and an event
            // is posted. Listeners therefore see notification clean as off until access is
            // actually granted.
            SharedPreferences sharedPreferences = NotificationCleanManager.getInstance(this).context
                    .getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
            if (editor != null) {
                editor.putBoolean("notification_clean_enabled", false);
                editor.apply();
            }
            EventBus.getDefault().post(new NotificationCleanStateChangedEvent());
            Logger permissionLogger = NotificationCleanLogHolder.LOGGER;
            boolean opened;
            try {
                // Both launch attempts use request 101, so whichever settings page opens reports
                // back to onActivityResult here.
                startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 101);
                d_2.b().f();
                opened = true;
            } catch (ActivityNotFoundException e) {
                // Fall back to the settings activity that some devices use instead
                try {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName("com.android.settings",
                            "com.android.settings.Settings$NotificationAccessSettingsActivity"));
                    intent.putExtra(":settings:show_fragment", "NotificationAccessSettings");
                    startActivityForResult(intent, 101);
                    d_2.b().f();
                    opened = true;
                } catch (Exception e1) {
                    NotificationCleanLogHolder.LOGGER.error("Device not support Notification Access Settings, e: ", e1);
                    opened = false;
                }
            }
            // Once a settings page has opened, a preference records that the flow should jump to
            // the notification list. After 200 ms the permission hint activity starts with no
            // transition animation.
            if (opened) {
                SharedPreferences preferences = getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                SharedPreferences.Editor jumpEditor = preferences == null ? null : preferences.edit();
                if (jumpEditor != null) {
                    jumpEditor.putBoolean("should_jump_notification_list", true);
                    jumpEditor.apply();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        NotificationCleanGuideActivity.LOGGER.info("Open Guide Window");
                        int mode = PermissionEnableGuideActivity.DEFAULT_MODE;
                        Activity activity = NotificationCleanGuideActivity.this;
                        activity.startActivity(new Intent(activity, PermissionEnableGuideActivity.class));
                        activity.overridePendingTransition(0, 0);
                    }
                }, 200L);
            } else {
                // If neither settings page could be opened, the guide finishes without setting a
                // result. The caller then receives RESULT_CANCELED and does not close itself.
                LOGGER.info("Failed to find Notification Access Permissions");
                finish();
            }
        } else if (view.getId() == R.id.btn_close) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_clean_guide);
        this.handler = new Handler();
        this.guideAnimView = (LottieAnimationView) findViewById(R.id.lav_guide);
        this.guideDescView = (TextView) findViewById(R.id.tv_guide_desc);
        this.handler.post(new androidx.activity.a_2(this, 18));
        FlashButton flashButton = (FlashButton) findViewById(R.id.btn_open_clean);
        this.openCleanButton = flashButton;
        flashButton.setFlashEnabled(false);
        this.openCleanButton.setOnClickListener(this);
        findViewById(R.id.btn_close).setOnClickListener(this);
        this.starView = (ShiningStarView) findViewById(R.id.star_view);
    }

    @Override
    public final void onDestroy() {
        // The star view's shine animator is cancelled and cleared before destruction, so an
        // unfinished animation does not keep running after the screen is gone.
        ShiningStarView shiningStarView = this.starView;
        ValueAnimator valueAnimator = shiningStarView.shineAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            shiningStarView.shineAnimator = null;
        }
        super.onDestroy();
    }
}
