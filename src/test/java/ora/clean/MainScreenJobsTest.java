package ora.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;

import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import app.main.MainActivity2;
import app.me.MeFragment;
import home.HomeFragment;

import licensing.LicenseManager;

import ora.clean.ui.activity.MainActivity;
import ora.clean.ui.view.HomeFeaturesView;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.main.ui.activity.AppRalviLinActivity;
import ora.lib.main.ui.activity.SettingsActivity;
import ora.lib.main.ui.activity.SuggestRemoveAdsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTrafficStats;

/** The main screen's own jobs: its one title bar, Home's Clean button and traffic badge, the Me tab, launch prompts and exit. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        // The licence store outlives each test's application (a host matter): a free user.
        LicenseManager.getInstance(app).context.getSharedPreferences("license", 0).edit().clear().commit();
    }

    private SharedPreferences main() {
        return app.getSharedPreferences("main", Context.MODE_PRIVATE);
    }

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    public static MainActivity open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(1);
        return main;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** JobIntentService keeps each job's queue of the first application it met (a host matter). */
    public static void forgetJobQueues() throws Exception {
        Field queues = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        queues.setAccessible(true);
        ((Map<?, ?>) queues.get(null)).clear();
    }

    static String started(MainActivity main) {
        Intent next = shadowOf(main).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void mainScreenQueuesItsMaintenanceJobsOncePerInterval() throws Exception {
        forgetJobQueues();
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        List<Integer> maintenance = Arrays.asList(180904, 180905, 180906, 180907, 180908, 191111);
        open();
        List<Integer> queued = new ArrayList<>();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            queued.add(job.getId());
        }
        assertTrue(queued.toString(), queued.containsAll(maintenance));
        scheduler.cancelAll();
        open();
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            assertFalse(job.toString(), maintenance.contains(job.getId()));
        }
    }

    @Test
    public void homeCleanButtonShowsUsedStorageAndOpensTheJunkScan() {
        MainActivity main = open();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertNotNull(home);
        // The presenter pushes the storage use into the ring's text.
        assertTrue(home.primaryButton.usedSpaceText.getText().toString().matches(".*\\d+.*"));
        shadowOf(main).clearNextStartedActivities();
        home.primaryButton.findViewById(R.id.iv_primary_button_outer).performClick();
        assertEquals(PrepareScanJunkActivity.class.getName(), started(main));
    }

    @Test
    public void mainScreenHasNoActionBarAboveHomesTitleBar() {
        MainActivity main = open();
        assertNull(main.getSupportActionBar());
        assertEquals(View.VISIBLE, fragment(main, HomeFragment.class).getView().findViewById(R.id.title_bar).getVisibility());
    }

    @Test
    public void homeTrafficBadgeFollowsTheCountersOnALaterStart() {
        ShadowTrafficStats.setTotalRxBytes(3 << 20);
        ShadowTrafficStats.setTotalTxBytes(1 << 20);
        assertEquals("4.0 MB", trafficBadge(open()));
        ShadowTrafficStats.setTotalRxBytes(8 << 20);
        assertEquals("9.0 MB", trafficBadge(open()));
    }

    private static String trafficBadge(MainActivity main) {
        View tile = fragment(main, HomeFragment.class).featuresView.itemViews.get("network_traffic");
        return ((HomeFeaturesView.FeatureHolder) tile.getTag()).networkUsageText.getText().toString();
    }

    @Test
    public void homeSideMessageOffersToRemoveAdsUntilClosed() {
        MainActivity main = open();
        HomeFragment home = fragment(main, HomeFragment.class);
        assertEquals(View.VISIBLE, home.sideMessageView.getVisibility());
        shadowOf(main).clearNextStartedActivities();
        home.sideMessageView.performClick();
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(AppRalviLinActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("HomeSideMessage", upgrade.getStringExtra("key_from_media"));

        home.sideMessageView.findViewById(R.id.btn_close).performClick();
        assertEquals(View.GONE, home.sideMessageView.getVisibility());
        assertTrue(main().getLong("close_premium_side_message_time", 0) > 0);
        home = fragment(open(), HomeFragment.class);
        assertEquals(View.GONE, home.sideMessageView.getVisibility());
    }

    @Test
    public void meTabShowsTheSavedSpaceAndItsRows() {
        main().edit().putLong("saved_space_sum", 1536).apply();
        MainActivity main = open();
        TabLayout tabs = main.tabActivityDelegate.tabLayout;
        tabs.getTabAt(2).select();
        idle(2);
        MeFragment me = fragment(main, MeFragment.class);
        // The total counts up once the tab has settled.
        for (int i = 0; i < 10 && !"1.5".contentEquals(me.sizeNumberText.getText()); i++) {
            idle(1);
        }
        assertEquals("1.5", me.sizeNumberText.getText().toString());
        assertEquals("KB", me.sizeUnitText.getText().toString());
        // A free user sees Remove Ads, Settings, I like and Mail us (no developer row).
        assertEquals(4, me.listLayout.getChildCount());
        View settings = me.listLayout.getChildAt(1);
        assertEquals(main.getString(R.string.settings), ((TextView) settings.findViewById(R.id.tv_title)).getText().toString());
        shadowOf(main).clearNextStartedActivities();
        settings.performClick();
        assertEquals(SettingsActivity.class.getName(), started(main));
    }

    @Test
    public void eachLaunchShowsAtMostOnePromptByItsCount() {
        // Launch 0 with notifications off: the notification prompt, and the count goes up.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity main = open();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SuggestPostNotificationDialogFragment"));
        assertEquals(1, main().getInt("launch_times", 0));
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(true);

        // Launch 1: battery optimisation; its shows are counted.
        main = open();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SuggestIgnoreBatteryOptimizationDialogFragment"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SuggestPostNotificationDialogFragment"));
        assertEquals(1, main().getInt("has_shown_ignore_battery_optimization_times", 0));

        // Launch 2: add the widget; launch 3 opens the upgrade screen (the 4th open).
        main = open();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("SuggestAddWidgetDialogFragment"));
        main = open();
        Intent upgrade = shadowOf(main).getNextStartedActivity();
        assertEquals(AppRalviLinActivity.class.getName(), upgrade.getComponent().getClassName());
        assertEquals("AppOpen", upgrade.getStringExtra("key_from_media"));
        assertNull(main.getSupportFragmentManager().findFragmentByTag("SuggestIgnoreBatteryOptimizationDialogFragment"));

        // From the 5th launch a free user is offered to remove ads.
        main().edit().putInt("launch_times", 5).apply();
        main = open();
        assertEquals(SuggestRemoveAdsActivity.class.getName(), started(main));
        assertEquals(6, main().getInt("launch_times", 0));
    }

    @Test
    public void backShowsOneExitReminderThenExitsOnASecondPress() {
        MainActivity2.shouldShowExitReminder = true;
        MainActivity main = open();
        // The device booted long ago.
        idle(5);
        // Junk was never cleaned: the first Back reminds of it instead of leaving.
        main.onBackPressed();
        idle(1);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ExitReminderDialogFragment"));
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertEquals(main.getString(R.string.th_toast_press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
