package virusscan;

import static ora.lib.antivirus.ui.activity.AntivirusScanTest.EICAR;
import static ora.lib.antivirus.ui.activity.AntivirusScanTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import clean.master.battery.antivirus.ora.R;

import java.lang.reflect.Field;
import java.time.Duration;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import store.ScanDatabase;

/** Realtime protection: a newly installed app with a virus opens the alert, whose actions act. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusControllerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        // The controller and the cloud client are one per process; each test has its own
        // application, so a controller left from an earlier test listens again on this one.
        cache.ScanCacheManager.instance = null;
        if (AntivirusController.getInstance(app).context != app) {
            Field field = AntivirusController.class.getDeclaredField("sInstance");
            field.setAccessible(true);
            field.set(null, null);
            AntivirusController.getInstance(app).startMonitor();
        }
    }

    /** Installs the package, tells the app as the system does, and returns the screen it opens. */
    private Intent installAndWait(String packageName, String apkText, boolean replacing) throws Exception {
        install(app, packageName, "Label of " + packageName, apkText);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName))
                .putExtra(Intent.EXTRA_REPLACING, replacing));
        Intent started = null;
        for (int i = 0; i < 30 && started == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            started = shadowOf(app).getNextStartedActivity();
        }
        return started;
    }

    @Test
    public void installedVirusOpensTheAlertAndItsActionsIgnoreOrDisable() throws Exception {
        Intent alert = installAndWait("com.test.rt.first", EICAR, false);
        assertEquals(RealtimeVirusDetectedActivity.class.getName(), alert.getComponent().getClassName());
        RealtimeVirusDetectedActivity screen = Robolectric.buildActivity(RealtimeVirusDetectedActivity.class, alert).setup().get();
        assertEquals("Android.Malware.Sample", ((TextView) screen.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("Label of com.test.rt.first", ((TextView) screen.findViewById(R.id.tv_app_name)).getText().toString());
        assertEquals(app.getString(R.string.summary_malware_sample), ((TextView) screen.findViewById(R.id.tv_scan_summary)).getText().toString());

        // Add to ignore list: stored, the alert closes, and a reinstall raises no alert.
        screen.findViewById(R.id.tv_action).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(new ScanDatabase(app).isIgnored("com.test.rt.first"));
        assertNull(installAndWait("com.test.rt.first", EICAR, false));

        // An update of an installed app is no new install; a clean app raises nothing.
        assertNull(installAndWait("com.test.rt.updated", EICAR, true));
        assertNull(installAndWait("com.test.rt.clean", "clean " + System.nanoTime(), false));

        // Uninstall hands the app to the system uninstaller.
        screen = Robolectric.buildActivity(RealtimeVirusDetectedActivity.class, installAndWait("com.test.rt.second", EICAR, false)).setup().get();
        screen.findViewById(R.id.btn_uninstall).performClick();
        Intent uninstall = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.rt.second", uninstall.getDataString());

        // The menu's Disable, confirmed, turns realtime protection off: no more alerts.
        screen = Robolectric.buildActivity(RealtimeVirusDetectedActivity.class, alert).setup().get();
        screen.findViewById(R.id.iv_more).performClick();
        shadowOf(app).getLatestListPopupWindow().performItemClick(0);
        screen.getSupportFragmentManager().executePendingTransactions();
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmDisableRealtimeScanDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(screen.isFinishing());
        assertFalse(app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", true));
        assertNull(installAndWait("com.test.rt.third", EICAR, false));
    }
}
