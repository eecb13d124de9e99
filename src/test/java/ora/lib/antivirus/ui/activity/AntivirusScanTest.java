package ora.lib.antivirus.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import store.ScanDatabase;

/**
 * The antivirus scan on apps the test installs: an APK whose bytes are the EICAR test string
 * matches the shipped virus pattern; the engine reads it from the app's publicSourceDir.
 */
@RunWith(RobolectricTestRunner.class)
public class AntivirusScanTest {

    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";
    private static final int YES = AlertDialog.BUTTON_POSITIVE;

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        setUpScan(app);
    }

    static void setUpScan(Application app) {
        ShadowEnvironment.addExternalDir("sdcard");
        // The engine's cloud client is made once per process; each test has its own application.
        cache.ScanCacheManager.instance = null;
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    public static void install(Application app, String packageName, String label, String apkText) throws Exception {
        File apk = new File(app.getFilesDir(), packageName + ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkText.getBytes("US-ASCII"));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.publicSourceDir = apk.getAbsolutePath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The clickable row showing text, once the window is laid out as a device frame would. */
    static View row(View root, String text) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        View row = findText(root, text);
        assertNotNull(text, row);
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    static void pressDialog(FragmentActivity activity, String tag, int which) {
        activity.getSupportFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ((AlertDialog) dialog.getDialog()).getButton(which).performClick();
        idle(100);
    }

    static AntivirusMainActivity scanned(Intent intent) throws Exception {
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class, intent).setup().get();
        await(() -> !main.scanning);
        idle(1200);
        return main;
    }

    @Test
    public void entryScanFindsTheInfectedAppAndItsUninstallResolvesIt() throws Exception {
        install(app, "com.test.infected", "Infected App", EICAR);
        install(app, "com.test.clean", "Clean App", "just an app");

        // Storage access is there, the preparing animation runs, no ad shows: engine ready.
        PrepareScanVirusActivity prepare = Robolectric.buildActivity(PrepareScanVirusActivity.class).setup().get();
        idle(8500);
        Intent next = shadowOf(prepare).getNextStartedActivity();
        assertTrue(prepare.isFinishing());
        AntivirusEngineReadyActivity ready = Robolectric.buildActivity(AntivirusEngineReadyActivity.class, next).setup().get();
        String version = ((TextView) ready.findViewById(R.id.tv_subscription)).getText().toString();
        assertTrue(version, version.matches(".*\\b13\\d{6}\\b.*"));
        assertEquals("Scan Now", ((TextView) ready.findViewById(R.id.btn_confirm)).getText().toString());
        ready.findViewById(R.id.btn_confirm).performClick();
        // No deep scan yet: the negative button is the normal scan.
        pressDialog(ready, "DeepScanChoiceDialog", AlertDialog.BUTTON_NEGATIVE);
        next = shadowOf(ready).getNextStartedActivity();
        assertEquals(AntivirusMainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra("deep_scan", true));

        AntivirusMainActivity main = scanned(next);
        assertEquals(app.getString(R.string.text_threat_danger), main.threatStateText.getText().toString());
        View list = main.findViewById(R.id.rv_threats);
        row(list, "Infected App").performClick();
        assertNull(findText(list, "Clean App"));

        // Delete, confirmed, asks the system uninstaller; once the app is gone the threat is resolved.
        pressDialog(main, "DeleteThreatDialogFragment", YES);
        Intent uninstall = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.test.infected", uninstall.getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.test.infected");
        shadowOf(main).receiveResult(uninstall, Activity.RESULT_OK, null);
        idle(2500);
        assertEquals(app.getString(R.string.text_threats_resolved), main.resultMessageText.getText().toString());
        assertTrue(app.getSharedPreferences("antivirus", 0).getLong("last_clean_threats_time", 0) > 0);
    }

    @Test
    public void threatActionsKeepCancelledUninstallsAndIgnoredAppsLeaveLaterScans() throws Exception {
        install(app, "com.test.ignored", "Ignored App", EICAR);
        install(app, "com.test.unknown", "Unknown App", "an app " + System.nanoTime());

        // Back while scanning asks first, and the result closes the question. The cloud lookup of
        // the unknown app hangs on a server that never answers until the test closes it.
        ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        app.getSharedPreferences("virus_scan", 0).edit().putString("vs_server_url",
                "http://" + silent.getInetAddress().getHostAddress() + ":" + silent.getLocalPort()).commit();
        AntivirusMainActivity main = Robolectric.buildActivity(AntivirusMainActivity.class).setup().get();
        main.onBackPressed();
        main.getSupportFragmentManager().executePendingTransactions();
        assertFalse(main.isFinishing());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("ConfirmExitScanDialogFragment"));
        silent.close();
        await(() -> !main.scanning);
        idle(1200);
        assertNull(main.getSupportFragmentManager().findFragmentByTag("ConfirmExitScanDialogFragment"));

        // A cancelled uninstall leaves the threat listed.
        View list = main.findViewById(R.id.rv_threats);
        row(list, "Ignored App").performClick();
        pressDialog(main, "DeleteThreatDialogFragment", YES);
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle(2500);
        assertEquals(1, main.threatAdapter.groups.get(0).getCount());

        // The row's menu: "Add to ignore list" stores it and resolves the threat.
        row(list, "Ignored App").findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals(app.getString(R.string.text_add_to_ignore_list), menu.getMenu().getItem(1).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(1));
        idle(2500);
        assertTrue(new ScanDatabase(app).isIgnored("com.test.ignored"));
        assertEquals(app.getString(R.string.text_threats_resolved), main.resultMessageText.getText().toString());

        // The next scan skips the ignored app and finds nothing.
        AntivirusMainActivity again = scanned(new Intent(app, AntivirusMainActivity.class));
        idle(2000);
        assertEquals(app.getString(R.string.text_no_threats_found), again.resultMessageText.getText().toString());
    }

    @Test
    public void deepScanFindsAnInfectedFileAndDeletesIt() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/game_mod.apk");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(EICAR.getBytes("US-ASCII"));
        }
        AntivirusMainActivity main = scanned(new Intent(app, AntivirusMainActivity.class).putExtra("deep_scan", true));
        assertEquals(View.VISIBLE, main.fileScanView.getVisibility());
        assertTrue(app.getSharedPreferences("antivirus", 0).getBoolean("has_deep_scan", false));
        row(main.findViewById(R.id.rv_threats), "game_mod.apk").performClick();
        pressDialog(main, "DeleteThreatDialogFragment", YES);
        assertFalse(file.exists());
        idle(2500);
        assertEquals(app.getString(R.string.text_threats_resolved), main.resultMessageText.getText().toString());
    }

    @Test
    public void singleAppScanShowsDangerThenIgnoresUninstallsOrPassesTheApp() throws Exception {
        install(app, "com.test.single", "Single App", EICAR);
        Intent intent = new Intent(app, AntivirusAppsActivity.class).putExtra("avsa://package_name", "com.test.single");
        AntivirusAppsActivity apps = Robolectric.buildActivity(AntivirusAppsActivity.class, intent).setup().get();
        await(() -> apps.virusDetectedView.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.summary_malware_sample), apps.scanSummaryText.getText().toString());
        apps.findViewById(R.id.tv_add_ignore_list).performClick();
        pressDialog(apps, "IgnoreListConfirmDialog", YES);
        assertTrue(new ScanDatabase(app).isIgnored("com.test.single"));
        assertEquals(View.GONE, apps.virusDetectedView.getVisibility());
        assertEquals(View.VISIBLE, apps.appSafeView.getVisibility());

        // Uninstall: once the system has removed the app, it is safe.
        install(app, "com.test.gone", "Gone App", EICAR);
        intent.putExtra("avsa://package_name", "com.test.gone");
        AntivirusAppsActivity gone = Robolectric.buildActivity(AntivirusAppsActivity.class, intent).setup().get();
        await(() -> gone.virusDetectedView.getVisibility() == View.VISIBLE);
        gone.findViewById(R.id.btn_uninstall).performClick();
        Intent uninstall = shadowOf(gone).getNextStartedActivityForResult().intent;
        assertEquals("package:com.test.gone", uninstall.getDataString());
        shadowOf(app.getPackageManager()).deletePackage("com.test.gone");
        shadowOf(gone).receiveResult(uninstall, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, gone.appSafeView.getVisibility());

        // A clean app is safe at once.
        install(app, "com.test.fine", "Fine App", "nothing to see");
        intent.putExtra("avsa://package_name", "com.test.fine");
        AntivirusAppsActivity fine = Robolectric.buildActivity(AntivirusAppsActivity.class, intent).setup().get();
        await(() -> fine.appSafeView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, fine.virusDetectedView.getVisibility());
    }
}
