package ora.lib.calvovia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.notification.helpers.NotificationReminderManager;
import app.screenshot.ScreenshotManager;

import clean.master.battery.antivirus.ora.R;

import dialog.preview.ScreenshotGalleryDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ora.lib.calvovia.service.CleanScreenshotRecycleBinJobIntentService;
import ora.lib.calvovia.ui.activity.ScreenshotMainActivity;
import ora.lib.main.service.NotificationReminderJobIntentService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import storage.StorageUtils;

/** The screenshot cleaner lists the gallery's screenshots by month and moves the chosen ones to its recycle bin, kept there for a week. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotCleanerTest {

    /** The device's gallery index: rows for the screenshot files the test makes. */
    public static class Gallery extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();
        static final String[] COLUMNS = {"_id", "_data", "_size", "date_added", "bucket_display_name", "_display_name"};

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                if (args[0].equals(row[4])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            rows.removeIf(row -> row[0].equals(uri.getLastPathSegment()));
            return before - rows.size();
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        // One app per process on a device; here each test has its own application.
        ScreenshotManager.instance = null;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File screenshot(File dir, String id, int bytes, long daysAgo) throws Exception {
        File file = new File(dir, "Screenshot_" + id + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        long added = System.currentTimeMillis() / 1000 - daysAgo * 24 * 3600;
        Gallery.rows.add(new Object[] {id, file.getAbsolutePath(), (long) bytes, added, ScreenshotManager.SCREENSHOT_DIRECTORY, file.getName()});
        return file;
    }

    /** Primary storage with all-files access, an empty gallery, and its Screenshots folder. */
    private static File screenshotsDir(Context context) {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.rows.clear();
        return new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots");
    }

    @Test
    public void screenshotsAreGroupedByMonthAndCleanedIntoTheRecycleBin() throws Exception {
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        File dir = screenshotsDir(context);
        List<File> files = Arrays.asList(screenshot(dir, "11", 1000, 0), screenshot(dir, "12", 2000, 0), screenshot(dir, "13", 4000, 40));
        Gallery.rows.add(new Object[] {"14", "/sdcard/DCIM/photo.jpg", 500L, 0L, "Camera", "photo.jpg"});

        ScreenshotMainActivity screen = Robolectric.buildActivity(ScreenshotMainActivity.class,
                new Intent(context, ScreenshotMainActivity.class)).setup().get();
        await(() -> screen.loadingView.getVisibility() == View.GONE);
        assertEquals(3, screen.getPresenter().getImages().size());
        // By month added: this month's two screenshots and the older one.
        assertEquals(2, screen.adapter.getGroupCount());
        assertEquals(7000L, (long) (Long) screen.adapter.headerValue);

        // A tap on a thumbnail opens the gallery at that screenshot: "n/3" and "n selected".
        RecyclerView list = screen.findViewById(R.id.rv_screenshots);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View thumbnail = null;
        for (int i = 0; i < list.getChildCount() && thumbnail == null; i++) {
            thumbnail = list.getChildAt(i).findViewById(R.id.iv_screenshot);
        }
        thumbnail.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        ScreenshotGalleryDialog gallery = (ScreenshotGalleryDialog) screen.getSupportFragmentManager().findFragmentByTag("ScreenshotGalleryDialog");
        ArrayList<View> titles = new ArrayList<>();
        gallery.titleBar.findViewsWithText(titles, "1/3", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, titles.size());
        assertEquals(context.getString(R.string.title_selected_count, 0), gallery.selectCheckBox.getText().toString());
        gallery.selectCheckBox.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(context.getString(R.string.title_selected_count, 1), gallery.selectCheckBox.getText().toString());
        assertEquals(1, screen.getPresenter().getSelectedImages().size());
        gallery.dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        screen.selectAllCheckBox.performClick();
        assertEquals(3, screen.getPresenter().getSelectedImages().size());
        screen.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmCleanScreenshotDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> screen.getPresenter().getImages().isEmpty());

        File bin = StorageUtils.getRecycleBinDir(context);
        for (File file : files) {
            assertFalse(file.exists());
        }
        assertEquals(3, bin.list().length);
        assertEquals(1, Gallery.rows.size());
        await(() -> screen.emptyView.getVisibility() == View.VISIBLE);
        // Stored where the reminder reads it (the manager's context).
        assertTrue(ScreenshotManager.instance.appContext.getSharedPreferences("screenshot_cleaner", 0)
                .getLong("last_clean_screenshot_time", 0) > 0);
    }

    @Test
    public void theReminderJobPostsTheScreenshotReminderForNewScreenshots() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // One app per process on a device; here each test has its own application.
        NotificationReminderManager.instance = null;
        context.getSharedPreferences("main", 0).edit().putBoolean("is_agreement_agreed", true).commit();
        File dir = screenshotsDir(context);
        screenshot(dir, "21", 1000, 0);
        screenshot(dir, "22", 1000, 0);

        // MainService queues the reminder job; the system then hands it its work.
        Robolectric.buildService(NotificationReminderJobIntentService.class).create().get().onHandleWork(new Intent());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertNotNull(shadowOf(notifications).getNotification(230407));
        assertTrue(context.getSharedPreferences("notification_reminder", 0).getLong("last_remind_screenshot_clean", 0) > 0);
    }

    @Test
    public void theDailyPurgeDeletesScreenshotsBinnedOverAWeekAgo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ScreenshotManager manager = ScreenshotManager.getInstance(context);
        File bin = StorageUtils.getRecycleBinDir(context);
        bin.mkdirs();
        long day = 24 * 3600 * 1000L;
        File old = new File(bin, "1_old.png");
        File recent = new File(bin, "2_recent.png");
        assertTrue(old.createNewFile() && recent.createNewFile());
        manager.store.add(old.getName(), "/sdcard/Pictures/Screenshots/old.png", System.currentTimeMillis() - 8 * day);
        manager.store.add(recent.getName(), "/sdcard/Pictures/Screenshots/recent.png", System.currentTimeMillis() - 6 * day);

        // MainPresenter enqueues this job; the system then hands it its work.
        CleanScreenshotRecycleBinJobIntentService service = Robolectric.buildService(CleanScreenshotRecycleBinJobIntentService.class).create().get();
        service.onHandleWork(new Intent(context, CleanScreenshotRecycleBinJobIntentService.class));
        await(() -> !old.exists());
        assertTrue(recent.exists());
    }
}
