package ora.lib.appdiary.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.text.format.DateUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import clean.master.battery.antivirus.ora.R;

import fragments.AppUsageListAdapter;
import fragments.TodayAppUsageFragment;
import fragments.YearlyAppUsageFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder;

/** The app diary asks for usage access, then shows each app's time in front, today and over the year. */
@RunWith(RobolectricTestRunner.class)
public class AppDiaryTest {

    private static void addUsage(UsageStatsManager usage, int interval, String pkg, long foregroundMillis) {
        long now = System.currentTimeMillis();
        shadowOf(usage).addUsageStats(interval, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(now - 7_200_000).setLastTimeStamp(now - 3_600_000)
                .setTotalTimeInForeground(foregroundMillis).build());
    }

    private static <T> T page(AppDiaryActivity screen, Class<T> type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    @Test
    public void usageShowsOnceAccessIsGranted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        addUsage(usage, UsageStatsManager.INTERVAL_DAILY, "com.example.maps", 30 * 60_000);
        addUsage(usage, UsageStatsManager.INTERVAL_DAILY, "com.example.chat", 2 * 3_600_000);
        addUsage(usage, UsageStatsManager.INTERVAL_DAILY, "com.example.maps", 10 * 60_000);
        addUsage(usage, UsageStatsManager.INTERVAL_DAILY, "com.example.idle", 0);
        addUsage(usage, UsageStatsManager.INTERVAL_YEARLY, "com.example.maps", 5 * 3_600_000);

        // As on a device, usage access starts denied (Robolectric allows every op by default).
        AppOpsManager appOps = (AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<AppDiaryActivity> controller = Robolectric.buildActivity(AppDiaryActivity.class).setup();
        AppDiaryActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, screen.usageGrantView.getVisibility());
        assertFalse(screen.settingsItem.visible);
        assertTrue(app.getSharedPreferences("app_diary", 0).getBoolean("has_entered_app_diary", false));
        assertEquals(0, page(screen, TodayAppUsageFragment.class).adapter.getItemCount());
        screen.findViewById(R.id.btn_grant).performClick();
        assertTrue(shadowOf(screen).getNextStartedActivity() != null);

        // The user grants usage access in the settings and comes back.
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        controller.pause().stop().restart().start().resume();
        AppUsageListAdapter today = page(screen, TodayAppUsageFragment.class).adapter;
        AppUsageListAdapter year = page(screen, YearlyAppUsageFragment.class).adapter;
        for (int i = 0; i < 100 && (today.getItemCount() == 0 || year.getItemCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, screen.usageGrantView.getVisibility());
        assertTrue(screen.settingsItem.visible);
        // Largest first, one app's buckets summed, apps of no time left out.
        assertEquals(2, today.getItemCount());
        assertEquals("com.example.chat", today.records.get(0).packageName);
        assertEquals("com.example.maps", today.records.get(1).packageName);
        assertEquals(40 * 60_000L, today.records.get(1).size);
        assertEquals(1, year.getItemCount());
        assertEquals(5 * 3_600_000L, year.records.get(0).size);
        assertEquals(DateUtils.formatElapsedTime(160 * 60), page(screen, TodayAppUsageFragment.class).totalView.getText().toString());
    }
}
