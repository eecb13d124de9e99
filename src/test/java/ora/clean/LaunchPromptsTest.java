package ora.clean;

import static ora.clean.MainScreenJobsTest.idle;
import static ora.clean.MainScreenJobsTest.open;
import static ora.clean.MainScreenJobsTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;


import app.main.MainActivity2;

import licensing.LicenseManager;

import ora.clean.ui.activity.MainActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.ChristmasSaleActivity;
import ora.lib.notificationclean.ui.activity.NotificationCleanMainActivity;

import remoteconfig.RemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/** Launch prompts of the main screen beside those in MainScreenJobsTest: sale, update, app lock, guide, exit "Try now". */
@RunWith(RobolectricTestRunner.class)
public class LaunchPromptsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        LicenseManager.getInstance(app).context.getSharedPreferences("license", 0).edit().clear().commit();
        RemoteConfig.getInstance().values.clear();
    }

    @After
    public void tearDown() {
        RemoteConfig.getInstance().values.clear();
    }

    private SharedPreferences main() {
        return app.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    /** Launches past the counted prompts: the dialogs shown their most, no remove-ads page, no guide. */
    private void quietLaunchCount(int launches) {
        main().edit().putInt("launch_times", launches).putBoolean("should_show_suggest_remove_ads", false)
                .putInt("has_shown_ignore_battery_optimization_times", 5).putInt("has_shown_add_widget_dialog_times", 3).commit();
        app.getSharedPreferences("notification_clean", 0).edit().putBoolean("should_auto_guide_notification_clean", false).commit();
    }

    @Test
    public void christmasSaleOpensOncePerDayWhileRemotelyOn() {
        MainActivity main = open();
        assertFalse(ChristmasSaleActivity.class.getName().equals(started(main)));

        RemoteConfig.getInstance().values.put("app_IsChristmasSaleEnabled", "true");
        main = open();
        Intent sale = shadowOf(main).getNextStartedActivity();
        assertEquals(ChristmasSaleActivity.class.getName(), sale.getComponent().getClassName());
        // The sale page notes the day; the same day's next launch goes on to other prompts.
        Robolectric.buildActivity(ChristmasSaleActivity.class, sale).setup();
        main = open();
        assertFalse(ChristmasSaleActivity.class.getName().equals(started(main)));
    }

    @Test
    public void newerVersionIsOfferedAndFallsBackToTheStorePageUnlessSkipped() {
        quietLaunchCount(3);
        RemoteConfig.getInstance().values.put("com_AppUpdate",
                "{\"LatestVersionCode\": 999999, \"LatestVersionUpdateMode\": \"InAppUpdate\", \"LatestVersionFrequencyMode\": \"Launch\"}");
        MainActivity main = open();
        DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        assertNotNull(offer);
        shadowOf(main).clearNextStartedActivities();
        // The store's in-app update finds none: its page for this app opens instead.
        offer.getDialog().findViewById(R.id.btn_update).performClick();
        idle(1);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString(), page.getDataString().endsWith("details?id=" + app.getPackageName()));

        // Offered at each launch until skipped; a skipped version is not offered again.
        main = open();
        offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment");
        offer.getDialog().findViewById(R.id.btn_skip).performClick();
        idle(1);
        main = open();
        assertNull(main.getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    @Test
    public void aDailyUpdateCheckIsDueADayAfterTheLastCheckNotTheLastLaunch() {
        quietLaunchCount(3);
        RemoteConfig.getInstance().values.put("com_AppUpdate",
                "{\"LatestVersionCode\": 999999, \"LatestVersionUpdateMode\": \"InAppUpdate\", \"LatestVersionFrequencyMode\": \"Daily\"}");
        long anHourAgo = System.currentTimeMillis() - 3600000L;
        SharedPreferences update = app.getSharedPreferences("app_update", Context.MODE_PRIVATE);
        update.edit().putLong("LastCheckTime", anHourAgo).commit();
        assertNull(open().getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
        assertEquals(anHourAgo, update.getLong("LastCheckTime", 0L));
    }

    @Test
    public void theInstalledVersionIsNotOfferedAsAnUpdate() {
        quietLaunchCount(3);
        RemoteConfig.getInstance().values.put("com_AppUpdate",
                "{\"LatestVersionCode\": 1, \"LatestVersionUpdateMode\": \"InAppUpdate\", \"LatestVersionFrequencyMode\": \"Launch\"}");
        assertNull(open().getSupportFragmentManager().findFragmentByTag("UpdateDialogFragment"));
    }

    @Test
    public void appLockIsSuggestedOnceFromTheSixthLaunch() {
        quietLaunchCount(4);
        assertFalse(InitAppLockActivity.class.getName().equals(started(open())));
        assertEquals(InitAppLockActivity.class.getName(), started(open()));
        assertFalse(InitAppLockActivity.class.getName().equals(started(open())));
    }

    @Test
    public void notificationCleanGuideOpensOnceFromTheThirdLaunch() {
        quietLaunchCount(3);
        app.getSharedPreferences("notification_clean", 0).edit().clear().commit();
        assertEquals(NotificationCleanMainActivity.class.getName(), started(open()));
        assertFalse(app.getSharedPreferences("notification_clean", 0).getBoolean("should_auto_guide_notification_clean", true));
        assertNull(started(open()));
    }

    @Test
    public void exitReminderTryNowOpensTheRemindedFeature() {
        MainActivity2.shouldShowExitReminder = true;
        MainActivity main = open();
        idle(5);
        main.onBackPressed();
        idle(1);
        DialogFragment reminder = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("ExitReminderDialogFragment");
        shadowOf(main).clearNextStartedActivities();
        reminder.getDialog().findViewById(R.id.btn_try_now).performClick();
        idle(1);
        assertEquals(PrepareScanJunkActivity.class.getName(), started(main));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ExitReminderDialogFragment"));
        assertFalse(main.isFinishing());
    }
}
