package ora.lib.networktraffic.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.traffic.NetworkTrafficAppAdapter;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import trafficdata.AppTrafficInfo;

/** Network traffic: the grant prompt without usage access, then the apps of the chosen kind of use, largest first. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTrafficTest {

    private static AppTrafficInfo app(int uid, String pkg, long mobile, long wifi) {
        AppTrafficInfo app = new AppTrafficInfo(uid);
        app.packageNames.add(pkg);
        app.appNames.add(pkg.substring(pkg.lastIndexOf('.') + 1));
        app.firstBytes = mobile;
        app.secondBytes = wifi;
        app.totalBytes = mobile + wifi;
        return app;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void appsShowByMobileWifiOrTotalUse() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        ActivityController<NetworkTrafficMainActivity> controller = Robolectric.buildActivity(NetworkTrafficMainActivity.class).setup();
        NetworkTrafficMainActivity screen = controller.get();
        assertEquals(View.VISIBLE, screen.grantView.getVisibility());
        screen.findViewById(R.id.btn_grant).performClick();
        assertNotNull(shadowOf(screen).getNextStartedActivity());

        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // Back from the settings, the screen loads again.
        controller.pause().stop().restart().start().resume();
        for (int i = 0; i < 100 && screen.grantView.getVisibility() == View.VISIBLE; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals(View.GONE, screen.grantView.getVisibility());

        // What the platform's network stats give for the period, as the presenter hands it on.
        NetworkTrafficAppAdapter adapter = screen.adapter;
        screen.showTraffic(Arrays.asList(app(10001, "com.example.video", 3000, 500), app(10002, "com.android.vending", 0, 9000),
                app(10003, "com.example.maps", 7000, 0), app(10004, "com.example.idle", 0, 0)));
        assertEquals(3, adapter.getItemCount());
        assertEquals("com.android.vending", ((AppTrafficInfo) adapter.visibleItems.get(0)).getPackageName());
        assertEquals("com.example.maps", ((AppTrafficInfo) adapter.visibleItems.get(1)).getPackageName());
        screen.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 1080, 1920);
        NetworkTrafficAppAdapter.AppViewHolder top = (NetworkTrafficAppAdapter.AppViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("vending", top.appNameView.getText().toString());
        assertEquals("8.8 KB", top.usedBytesView.getText().toString());
        assertFalse(top.stopButton.isEnabled());
        NetworkTrafficAppAdapter.AppViewHolder second = (NetworkTrafficAppAdapter.AppViewHolder) screen.recyclerView.findViewHolderForAdapterPosition(1);
        assertTrue(second.stopButton.isEnabled());

        // Sort by mobile data: only apps that used it, largest first.
        screen.findViewById(R.id.tv_sort).performClick();
        idle();
        DialogFragment sort = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("SortDialogFragment");
        ListView choices = ((AlertDialog) sort.getDialog()).getListView();
        assertEquals(screen.getString(R.string.mobile_data), ((TextView) choices.getAdapter().getView(0, null, choices)).getText().toString());
        choices.performItemClick(null, 0, 0);
        idle();
        assertEquals(0, adapter.mode);
        assertEquals(2, adapter.getItemCount());
        assertEquals("com.example.maps", ((AppTrafficInfo) adapter.visibleItems.get(0)).getPackageName());
        assertEquals("com.example.video", ((AppTrafficInfo) adapter.visibleItems.get(1)).getPackageName());

        // Nothing of that kind: the empty view.
        screen.showTraffic(Arrays.asList(app(10002, "com.android.vending", 0, 9000)));
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
