package ora.lib.securebrowser.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import browser.FavIconController;
import browser.ObleBexHelper;

import dbprovider.DatabaseProvider;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import ora.lib.oblebex.ui.activity.WebBrowserActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

/** Leaving the secure browser queues the history cleanup: a prune of old visits, or a wipe when asked. */
@RunWith(RobolectricTestRunner.class)
public class ClearWebBrowserHistoriesServiceTest {
    private static final long DAY = 86400000L;
    private Context app;
    private SQLiteDatabase db;

    /** The database singleton and JobIntentService's enqueuers (with their JobScheduler) outlive a test's application here. */
    @Before
    public void freshDatabase() throws Exception {
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        java.lang.reflect.Field instance = DatabaseProvider.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        db = DatabaseProvider.getDatabase(app).getWritableDatabase();
        db.delete("browser_history", null, null);
        java.lang.reflect.Field enqueuers = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((java.util.Map<?, ?>) enqueuers.get(null)).clear();
    }

    private void visit(String host, String path, long age) {
        ContentValues values = new ContentValues();
        values.put("url", "https://" + host + path);
        values.put("host", host);
        values.put("title", host);
        values.put("last_visit_time_utc", System.currentTimeMillis() - age);
        db.insert("browser_history", null, values);
    }

    private Set<String> urls() {
        Set<String> urls = new HashSet<>();
        try (Cursor cursor = db.query("browser_history", new String[]{"url"}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }

    private static File file(File file) throws Exception {
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        return file;
    }

    /** Closes the browser as the user does and checks that the cleanup job was queued. */
    private WebBrowserActivity exitBrowser(boolean clearOnExitChecked) {
        ActivityController<WebBrowserActivity> controller = Robolectric.buildActivity(WebBrowserActivity.class).setup();
        WebBrowserActivity browser = controller.get();
        if (clearOnExitChecked) {
            browser.menuPopup.getMenu().performIdentifierAction(4, 0);
        }
        browser.finish();
        controller.pause().stop().destroy();
        boolean queued = false;
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            queued |= ClearWebBrowserHistoriesService.class.getName().equals(job.getService().getClassName());
        }
        assertTrue(queued);
        return browser;
    }

    private static void runJob(boolean clearAll) {
        ClearWebBrowserHistoriesService service = Robolectric.buildService(ClearWebBrowserHistoriesService.class).create().get();
        service.onHandleWork(new Intent().putExtra("clear_all", clearAll));
    }

    @Test
    public void exitPrunesVisitsOlderThan60DaysAndTheirLastFavIcon() throws Exception {
        visit("old.example", "/", 61 * DAY);
        visit("mixed.example", "/old", 61 * DAY);
        visit("mixed.example", "/new", DAY);
        visit("new.example", "/", 59 * DAY);
        File oldIcon = file(FavIconController.getFavIconFile("old.example"));
        File mixedIcon = file(FavIconController.getFavIconFile("mixed.example"));
        File temp = file(FavIconController.getTempFavIconFile("new.example"));

        WebBrowserActivity browser = exitBrowser(false);
        assertFalse(shadowOf(browser.webView).wasClearCacheCalled());
        runJob(false);
        assertEquals(Set.of("https://mixed.example/new", "https://new.example/"), urls());
        // A host's favicon goes with its last visit only; temporary favicons always go.
        assertFalse(oldIcon.exists());
        assertTrue(mixedIcon.exists());
        assertFalse(temp.exists());

        // Beyond 2000 visits, the oldest ones go even when recent.
        db.beginTransaction();
        for (int i = 0; i < 2000; i++) {
            visit("many.example", "/" + i, i * 1000L);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        runJob(false);
        // The 2000th-newest visit is the cutoff: it stays, all older ones go, and so does mixed's icon.
        Set<String> kept = urls();
        assertEquals(2000, kept.size());
        assertTrue(kept.contains("https://many.example/1999"));
        assertFalse(kept.contains("https://mixed.example/new"));
        assertFalse(mixedIcon.exists());
    }

    @Test
    public void clearOnExitWipesHistoryCacheAndFavIcons() throws Exception {
        visit("a.example", "/", DAY);
        visit("b.example", "/", 0);
        File icon = file(FavIconController.getFavIconFile("a.example"));
        file(FavIconController.getTempFavIconFile("b.example"));

        WebBrowserActivity browser = exitBrowser(true);
        assertTrue(app.getSharedPreferences("secure_browser", 0).getBoolean("clear_history_on_exit", false));
        assertTrue(shadowOf(browser.webView).wasClearCacheCalled());
        runJob(true);
        assertTrue(urls().isEmpty());
        assertFalse(icon.exists());
        assertFalse(new File(ObleBexHelper.getFavIconsDirPath()).exists());
        assertFalse(new File(ObleBexHelper.getTempFavIconsDirPath()).exists());
    }
}
