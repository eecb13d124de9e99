package ora.lib.recentapp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import recentfragment.LaunchesFragment;
import recentfragment.ScreenTimeFragment;
import recentmodel.LaunchRecord;
import usagedata.AppUsageRecord;

/** Recent apps: after usage access is granted, launches and screen time per app from the usage events. */
@RunWith(RobolectricTestRunner.class)
public class RecentAppsTest {

    private static List<?> records(RecentAppMainActivity screen, boolean launches) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (launches && fragment instanceof LaunchesFragment) {
                return ((LaunchesFragment) fragment).adapter.records;
            } else if (!launches && fragment instanceof ScreenTimeFragment) {
                return ((ScreenTimeFragment) fragment).adapter.records;
            }
        }
        return java.util.Collections.emptyList();
    }

    private static List<?> waitForRecords(RecentAppMainActivity screen, boolean launches) throws InterruptedException {
        for (int i = 0; i < 100 && records(screen, launches).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return records(screen, launches);
    }

    @Test
    public void launchesAndScreenTimeShowOnceAccessIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long now = System.currentTimeMillis();
        String[][] events = {{"com.example.chat", "50"}, {"com.example.maps", "40"}, {"com.example.chat", "30"},
                {app.getPackageName(), "20"}, {"com.example.chat", "15"}};
        for (String[] event : events) {
            long at = now - Long.parseLong(event[1]) * 60_000;
            shadowOf(usage).addEvent(event[0], at, UsageEvents.Event.ACTIVITY_RESUMED);
            shadowOf(usage).addEvent(event[0], at + 5 * 60_000, UsageEvents.Event.ACTIVITY_PAUSED);
        }

        ActivityController<RecentAppMainActivity> controller = Robolectric.buildActivity(RecentAppMainActivity.class).setup();
        RecentAppMainActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.v_grant_usage).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_content).getVisibility());
        assertNotEquals(0L, app.getSharedPreferences("recent_app", 0).getLong("last_entered_time", 0));
        screen.findViewById(R.id.btn_grant).performClick();
        ShadowActivity.IntentForResult grant = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, grant.intent.getAction());

        // The user grants access in the settings and comes back.
        controller.pause().stop();
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        shadowOf(screen).receiveResult(grant.intent, Activity.RESULT_OK, null);
        controller.restart().start().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.v_grant_usage).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_content).getVisibility());

        // A launch is an app coming to the front after another one; this app is left out.
        List<?> launches = waitForRecords(screen, true);
        assertEquals(2, launches.size());
        assertEquals("com.example.chat", ((LaunchRecord) launches.get(0)).packageName);
        assertEquals(3, ((LaunchRecord) launches.get(0)).launchCount);
        assertEquals(1, ((LaunchRecord) launches.get(1)).launchCount);

        ((TabLayout) screen.findViewById(R.id.tl_tabs)).getTabAt(1).select();
        List<?> screenTime = waitForRecords(screen, false);
        assertEquals(2, screenTime.size());
        assertEquals("com.example.chat", ((AppUsageRecord) screenTime.get(0)).packageName);
        assertEquals(15 * 60_000L, ((AppUsageRecord) screenTime.get(0)).size);
        assertEquals(5 * 60_000L, ((AppUsageRecord) screenTime.get(1)).size);
    }
}
