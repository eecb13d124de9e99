package ora.lib.antivirus.ui.activity;

import static ora.lib.antivirus.ui.activity.AntivirusScanTest.await;
import static ora.lib.antivirus.ui.activity.AntivirusScanTest.findText;
import static ora.lib.antivirus.ui.activity.AntivirusScanTest.install;
import static ora.lib.antivirus.ui.activity.AntivirusScanTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import clean.master.battery.antivirus.ora.R;

import com.welvelix.common.ui.thinklist.ToggleThinkItem;

import ora.lib.common.avengine.model.ScanResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import remoteconfig.RemoteConfig;

import scan.PatternVersionManager;

import store.ScanDatabase;

/** Antivirus settings, the ignore list, the virus pattern update and the developer screen. */
@RunWith(RobolectricTestRunner.class)
public class AntivirusSettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void tearDown() {
        RemoteConfig.getInstance().values.clear();
    }

    private static String opened(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    private static ToggleThinkItem toggle(View root, String title) {
        View view = findText(root, title);
        while (!(view instanceof ToggleThinkItem)) {
            view = (View) view.getParent();
        }
        return (ToggleThinkItem) view;
    }

    @Test
    public void settingsSwitchProtectionOffOpenTheirScreensAndResetThePattern() {
        app.getSharedPreferences("main", 0).edit().putBoolean("developer_door_opened", true).commit();
        SharedPreferences virusScan = app.getSharedPreferences("virus_scan", 0);
        virusScan.edit().putInt("pattern_version_code", 5).putLong("last_check_virus_pattern_update_time", 99).commit();
        AntivirusSettingsActivity settings = Robolectric.buildActivity(AntivirusSettingsActivity.class).setup().get();
        View list = settings.findViewById(R.id.tl_main);

        toggle(list, app.getString(R.string.text_realtime_protection)).toggleButton.performClick();
        assertFalse(app.getSharedPreferences("antivirus", 0).getBoolean("is_realtime_monitor_enabled", true));

        row(list, app.getString(R.string.title_ignore_list)).performClick();
        assertEquals(AntivirusIgnoreListMainActivity.class.getName(), opened(settings));
        row(list, app.getString(R.string.text_check_virus_pattern)).performClick();
        assertEquals(VirusPatternUpdateActivity.class.getName(), opened(settings));
        row(list, "Reset Pattern Version").performClick();
        assertEquals(0, virusScan.getInt("pattern_version_code", -1));
        assertEquals(0, virusScan.getLong("last_check_virus_pattern_update_time", -1));

        // Pattern updates switched off remotely: neither pattern row is offered.
        RemoteConfig.getInstance().values.put("app_IsVirusPatternUpdateEnabled", "false");
        settings = Robolectric.buildActivity(AntivirusSettingsActivity.class).setup().get();
        list = settings.findViewById(R.id.tl_main);
        assertNull(findText(list, app.getString(R.string.text_check_virus_pattern)));
        assertNull(findText(list, "Reset Pattern Version"));
    }

    @Test
    public void patternUpdateInstallsTheShippedPatternOnceThenFindsNothingNewer() throws Exception {
        PatternVersionManager.getPatternFile(app).delete();
        VirusPatternUpdateActivity update = Robolectric.buildActivity(VirusPatternUpdateActivity.class).setup().get();
        await(() -> app.getString(R.string.text_update_complete).contentEquals(update.statusText.getText()));
        assertTrue(update.detailsText.getText().toString(), update.detailsText.getText().toString().contains("1.0.1"));
        assertTrue(PatternVersionManager.getPatternFile(app).exists());
        assertEquals(1, PatternVersionManager.getInstance(app).getVersionCode());

        VirusPatternUpdateActivity again = Robolectric.buildActivity(VirusPatternUpdateActivity.class).setup().get();
        await(() -> app.getString(R.string.text_no_need_update_pattern).contentEquals(again.statusText.getText()));
        again.actionButton.performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void ignoreListShowsTheIgnoredAppsAndARemovedOneIsScannedAgain() throws Exception {
        install(app, "com.test.listed", "Listed App", AntivirusScanTest.EICAR);
        install(app, "com.test.kept", "Kept App", "kept");
        ScanDatabase database = new ScanDatabase(app);
        database.addIgnoredApp("com.test.listed");
        database.addIgnoredApp("com.test.kept");
        AntivirusIgnoreListMainActivity ignored = Robolectric.buildActivity(AntivirusIgnoreListMainActivity.class).setup().get();
        await(() -> ignored.mLoadingPb.getVisibility() == View.GONE);
        assertEquals(String.valueOf(database.getIgnoredApps().size()), ignored.mIgnoreCountTv.getText().toString());

        // The row's remove button takes the app off the list and the count.
        int count = ignored.mAdapter.getItemCount();
        row(ignored.findViewById(R.id.rv_apps), "Listed App").findViewById(R.id.iv_more).performClick();
        assertEquals(count - 1, ignored.mAdapter.getItemCount());
        assertEquals(String.valueOf(count - 1), ignored.mIgnoreCountTv.getText().toString());
        assertFalse(database.isIgnored("com.test.listed"));
        assertTrue(database.isIgnored("com.test.kept"));

        // The next scan reports it again.
        AntivirusScanTest.setUpScan(app);
        AntivirusMainActivity scan = AntivirusScanTest.scanned(new Intent(app, AntivirusMainActivity.class));
        assertNotNull(row(scan.findViewById(R.id.rv_threats), "Listed App"));
    }

    @Test
    public void developerScreenSwitchesToastsAndCleansStoredVerdicts() throws Exception {
        ScanDatabase database = new ScanDatabase(app);
        database.saveResult(ScanResult.create(10, "com.test.stored", "0123456789ABCDEF0123456789ABCDEF", null), "1");
        AntivirusDeveloperActivity developer = Robolectric.buildActivity(AntivirusDeveloperActivity.class).setup().get();
        View list = developer.findViewById(R.id.tl_main);
        toggle(list, "Show Scan Procedure Toast").toggleButton.performClick();
        toggle(developer.findViewById(R.id.tl_main), "Toast when server corrupted").toggleButton.performClick();
        SharedPreferences virusScan = app.getSharedPreferences("virus_scan", 0);
        assertTrue(virusScan.getBoolean("should_show_procedure_toast", false));
        assertTrue(virusScan.getBoolean("should_toast_server_corrupted", false));

        row(developer.findViewById(R.id.tl_main), "Clean DB").performClick();
        assertEquals("Cleaning...", ShadowToast.getTextOfLatestToast());
        SQLiteDatabase db = ((SQLiteOpenHelper) database.helper).getReadableDatabase();
        await(() -> DatabaseUtils.queryNumEntries(db, "scan_result") == 0);
    }
}
