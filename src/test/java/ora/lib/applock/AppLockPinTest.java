package ora.lib.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.lock.AppLockManager;

import applockcore.AppLockController;
import applockcore.BreakInAlertController;

import applockengine.AppLockEngine;

import clean.master.battery.antivirus.ora.R;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import lockdb.LockedAppDao;

import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.service.AppLockMonitorService;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;
import ora.lib.applock.ui.activity.InitLockPatternActivity;
import ora.lib.applock.ui.activity.InitLockPinActivity;
import ora.lib.applock.ui.activity.SecurityQuestionActivity;
import ora.lib.applock.ui.view.DialView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;

/** App lock: set up with a PIN through the first-run screens, then unlock with it. */
@RunWith(RobolectricTestRunner.class)
public class AppLockPinTest {
    static final String CHAT = "com.example.chat";

    private Application app;

    /** The lock's singletons outlive Robolectric's per-test application; the host drops them. */
    public static void resetSingletons() throws Exception {
        for (String name : new String[]{"applockcore.AppLockController", "applockcore.BreakInAlertController",
                "lockdb.AppLockDatabase", "lockdata.LockedAppManager", "lockdata.RecommendedAppsCache",
                "app.lock.AppLockManager", "ora.lib.applock.business.lockingscreen.LockingScreenController",
                "service.ServiceStarter", "holder.DataHolder", "fingerprint.FingerprintManager"}) {
            Class<?> cls = Class.forName(name);
            java.lang.reflect.Field field;
            try {
                field = cls.getDeclaredField("instance");
            } catch (NoSuchFieldException e) {
                field = cls.getDeclaredField("sInstance");
            }
            field.setAccessible(true);
            field.set(null, null);
        }
        java.lang.reflect.Field broadcasts = androidx.localbroadcastmanager.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        AppLockEngine.unlockedPackages.clear();
        // Robolectric leaves the screens of a test undestroyed, so a confirm screen's flag lingers.
        ora.lib.applock.ui.activity.AppLockBaseActivity.sLockShowing = false;
    }

    /** Installs an app with a launcher entry, as the lock lists them. */
    public static void installApp(Context context, String packageName, String label) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        launcher.activityInfo.applicationInfo = info.applicationInfo;
        launcher.nonLocalizedLabel = label;
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    static void dial(Activity screen, String keys) {
        DialView dialView = screen.findViewById(R.id.dialpad);
        for (char key : keys.toCharArray()) {
            dialView.findViewWithTag(key == '#' ? 256 : key - '0').performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Intent intent, Class<T> expected) {
        assertNotNull("nothing started, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    @Before
    public void setUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        resetSingletons();
        app = RuntimeEnvironment.getApplication();
        installApp(app, CHAT, "Chat");
    }

    @Test
    public void setUpWithPinThenUnlockFromTheEntryRouter() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppLockManager.checkLockAndLaunch(caller);
        InitAppLockActivity init = open(shadowOf(caller).getNextStartedActivity(), InitAppLockActivity.class);

        // The user checks the app in the list and enables the lock for it.
        waitFor("apps listed", () -> init.enableButton.isEnabled() && init.appListAdapter.getItemCount() > 0);
        RecyclerView list = init.findViewById(R.id.rv_apps);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(app.getString(R.string.btn_enable_applock, 1), init.enableButton.getText().toString());
        init.enableButton.performClick();
        InitLockPatternActivity pattern = open(shadowOf(init).getNextStartedActivity(), InitLockPatternActivity.class);
        pattern.findViewById(R.id.tv_switch_lock_type).performClick();
        InitLockPinActivity pin = open(shadowOf(pattern).getNextStartedActivity(), InitLockPinActivity.class);

        TextView message = pin.findViewById(R.id.tv_message);
        dial(pin, "123");
        pin.confirmButton.performClick();
        assertEquals(app.getString(R.string.msg_pin_too_short), message.getText().toString());
        dial(pin, "1234");
        pin.confirmButton.performClick();
        assertEquals(app.getString(R.string.msg_enter_pin_again), message.getText().toString());
        dial(pin, "1235");
        pin.confirmButton.performClick();
        assertEquals(app.getString(R.string.msg_pin_not_match), message.getText().toString());
        dial(pin, "1234");
        pin.confirmButton.performClick();
        dial(pin, "1234");
        pin.confirmButton.performClick();
        waitFor("setup saved", () -> shadowOf(pin).peekNextStartedActivity() != null);
        Intent question = shadowOf(pin).getNextStartedActivity();
        assertEquals(SecurityQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertTrue(question.getBooleanExtra("intent_is_init_app_lock", false));
        assertTrue(prefs().getBoolean("inited", false));
        assertTrue(prefs().getBoolean("lock_enabled", false));
        assertEquals(2, prefs().getInt("lock_type", 0));
        assertFalse(prefs().getString("pin_code_hash", "").contains("1234"));
        assertEquals(CHAT, new LockedAppDao(app).getLockedApps().get(0).packageName);
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (service != null && !service.getComponent().getClassName().equals(AppLockMonitorService.class.getName()));
        assertNotNull("monitor started", service);

        // Now the router asks for the PIN before the app lock's home.
        AppLockManager.checkLockAndLaunch(caller);
        ConfirmLockPinActivity confirm = open(shadowOf(caller).getNextStartedActivity(), ConfirmLockPinActivity.class);
        dial(confirm, "4321");
        assertFalse(confirm.isFinishing());
        assertEquals("4321", confirm.pinEditText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("", confirm.pinEditText.getText().toString());
        dial(confirm, "1234");
        assertTrue(confirm.isFinishing());
        assertEquals(AppLockMainActivity.class.getName(),
                shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void lockScreenOverALockedAppRefusesAWrongPinAndOpensWithTheRightOne() throws Exception {
        applockcore.LockPasswordUtils.savePin(app, "2580");
        AppLockController.getInstance(app).addLockedPackages(java.util.Collections.singletonList(CHAT));

        // The monitor sees the locked app come to the front and shows the lock screen over it.
        UsageStatsManager usage = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usage).addEvent(CHAT, System.currentTimeMillis() - 1000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        AppLockMonitorService monitor = Robolectric.buildService(AppLockMonitorService.class).create().startCommand(0, 1).get();
        waitFor("lock screen shown", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(CHAT, shown.getStringExtra("package_name"));
        AppLockingActivity lock = open(shown, AppLockingActivity.class);
        TextView message = lock.findViewById(R.id.tv_message);
        assertEquals(app.getString(R.string.msg_enter_pin_to_unlock), message.getText().toString());

        // A wrong PIN is refused; with break-in alerts off nothing is recorded.
        BreakInAlertController alerts = BreakInAlertController.getInstance(app);
        dial(lock, "1111#");
        assertFalse(lock.isFinishing());
        assertEquals(app.getString(R.string.msg_wrong_pin), message.getText().toString());
        assertFalse(alerts.breakInReportDao.hasNew());

        // With alerts on, the wrong attempt becomes a report.
        AppLockManager.getInstance(app).setBreakInAlertEnabled(true);
        dial(lock, "2222#");
        assertFalse(lock.isFinishing());
        try (Cursor reports = alerts.breakInReportDao.queryAll()) {
            assertEquals(1, reports.getCount());
            reports.moveToFirst();
            assertEquals(CHAT, reports.getString(reports.getColumnIndex("package_name")));
            assertEquals("2222", reports.getString(reports.getColumnIndex("wrongly_attempt_code")));
        }

        // The right PIN opens the app, and the new report is shown after the unlock.
        dial(lock, "2580#");
        assertTrue(lock.isFinishing());
        assertTrue(AppLockEngine.unlockedPackages.contains(CHAT));
        open(shadowOf(lock).getNextStartedActivity(), BreakInAlertsAfterUnlockActivity.class);
        monitor.onDestroy();
    }
}
