package ora.lib.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

import ora.lib.common.ui.activity.BindNotificationDialogActivity;
import ora.lib.common.ui.activity.SuggestIgnoreBatteryActivity;
import ora.lib.main.service.AppNotificationListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The prompts that ask for battery-optimisation exemption and notification access. */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void batteryPromptAsksTheSystemAndClosesOnItsAnswer() {
        SuggestIgnoreBatteryActivity prompt = Robolectric.buildActivity(SuggestIgnoreBatteryActivity.class).setup().get();
        DialogFragment dialog = (DialogFragment) prompt.getSupportFragmentManager()
                .findFragmentByTag("SuggestIgnoreBatteryOptimizationDialogFragment");
        dialog.getDialog().findViewById(R.id.btn_enable).performClick();
        ShadowActivity.IntentForResult request = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.intent.getAction());
        assertEquals(257, request.requestCode);
        assertFalse(prompt.isFinishing());

        // The user allows it and comes back: the screen closes.
        shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(app.getPackageName(), true);
        shadowOf(prompt).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(prompt.isFinishing());

        // Closing the prompt closes its screen too.
        prompt = Robolectric.buildActivity(SuggestIgnoreBatteryActivity.class).setup().get();
        dialog = (DialogFragment) prompt.getSupportFragmentManager().findFragmentByTag("SuggestIgnoreBatteryOptimizationDialogFragment");
        dialog.getDialog().findViewById(R.id.iv_close).performClick();
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void notificationAccessPromptChecksAgainWhenTheUserComesBack() {
        ActivityController<BindNotificationDialogActivity> controller = Robolectric.buildActivity(BindNotificationDialogActivity.class).setup();
        BindNotificationDialogActivity prompt = controller.get();
        DialogFragment fragment = (DialogFragment) prompt.getSupportFragmentManager().findFragmentByTag("BindNotificationDialogFragment");
        AlertDialog dialog = (AlertDialog) fragment.getDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNotNull(shadowOf(prompt).getNextStartedActivity());

        // Back without granting: told so, and the prompt stays.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_grant_permission_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(prompt.isFinishing());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + AppNotificationListenerService.class.getName());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.toast_grant_permission_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(prompt.isFinishing());
    }
}
