package recyclebin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DatabaseUtils;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.screenshot.ScreenshotManager;

import manager.RecycleBinManager;

import no.RecycleBinStorage;

import ora.lib.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.similarphoto.ui.activity.PhotoRecycleBinActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

import storage.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

/** The three recycle bins' screens: restore puts a file back and drops its record; delete drops both. */
@RunWith(RobolectricTestRunner.class)
public class RecycleBinScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File dir;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        ScreenshotManager.instance = null;
        dir = new File(Environment.getExternalStorageDirectory(), "Pictures/Saved");
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100]);
        }
        return file;
    }

    /** Ticks the first shown item by the view with this id, as a user's tap does. */
    private static void tick(Activity screen, int listId, int checkId) {
        ViewGroup list = screen.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View check = list.getChildAt(i).findViewById(checkId);
            if (check != null) {
                // A photo cell takes the tap on the whole cell.
                (check.hasOnClickListeners() ? check : list.getChildAt(i)).performClick();
                return;
            }
        }
        throw new AssertionError("no item shown");
    }

    private static void confirmDelete(FragmentActivity screen) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() instanceof AlertDialog) {
                ((AlertDialog) ((DialogFragment) fragment).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                return;
            }
        }
        throw new AssertionError("no confirmation");
    }

    @Test
    public void screenshotBinRestoresAndDeletes() throws Exception {
        ScreenshotManager manager = ScreenshotManager.getInstance(context);
        File bin = StorageUtils.getRecycleBinDir(context);
        File kept = write(new File(bin, "1_a.png"));
        File gone = write(new File(bin, "2_b.png"));
        File source = new File(dir, "a.png");
        manager.store.add(kept.getName(), source.getAbsolutePath(), System.currentTimeMillis());
        manager.store.add(gone.getName(), new File(dir, "b.png").getAbsolutePath(), System.currentTimeMillis() - 1000);

        ScreenshotRecycleBinActivity screen = Robolectric.buildActivity(ScreenshotRecycleBinActivity.class).setup().get();
        await(() -> screen.adapter.getItemCount() == 3);
        tick(screen, R.id.rv_recycled_screenshots, R.id.cb_select);
        assertTrue(screen.restoreButton.isEnabled());
        screen.restoreButton.performClick();
        // Shown again: one header and one screenshot.
        await(() -> screen.getPresenter().getItems().size() == 1 && screen.adapter.getItemCount() == 2);
        assertTrue(source.exists() != new File(dir, "b.png").exists());
        assertEquals(1, bin.list().length);

        tick(screen, R.id.rv_recycled_screenshots, R.id.cb_select);
        assertTrue(screen.deleteButton.isEnabled());
        screen.deleteButton.performClick();
        confirmDelete(screen);
        await(() -> screen.getPresenter().getItems().isEmpty() && screen.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, bin.list().length);
        assertEquals(0, DatabaseUtils.queryNumEntries(manager.store.dbHelper.getReadableDatabase(), "screenshot_recycle_bin"));
    }

    @Test
    public void similarPhotoBinRestoresAndDeletes() throws Exception {
        RecycleBinStorage storage = new RecycleBinStorage(context);
        File a = write(new File(dir, "a.jpg"));
        File b = write(new File(dir, "b.jpg"));
        assertTrue(storage.recycle(a.getAbsolutePath()) && storage.recycle(b.getAbsolutePath()));
        assertFalse(a.exists());

        PhotoRecycleBinActivity screen = Robolectric.buildActivity(PhotoRecycleBinActivity.class).setup().get();
        await(() -> screen.photos.size() == 2);
        tick(screen, R.id.trv_recycled_photos, R.id.cb_select);
        String first = new ArrayList<>(screen.selected).get(0).sourcePath;
        screen.restoreButton.performClick();
        await(() -> screen.photos.size() == 1);
        assertTrue(new File(first).exists());

        tick(screen, R.id.trv_recycled_photos, R.id.cb_select);
        screen.deleteButton.performClick();
        confirmDelete(screen);
        await(() -> screen.photos.isEmpty());
        assertTrue(storage.getRecycledPhotos().isEmpty());
        assertEquals(0, StorageUtils.getRecycledPhotoDir(context).list().length);
        assertTrue(a.exists() != b.exists());
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }

    @Test
    public void whatsAppBinRestoresAndDeletes() throws Exception {
        RecycleBinManager manager = new RecycleBinManager(context);
        File a = write(new File(dir, "WhatsApp/a.jpg"));
        File b = write(new File(dir, "WhatsApp/b.jpg"));
        assertTrue(manager.recycleFile(a.getAbsolutePath(), 1) && manager.recycleFile(b.getAbsolutePath(), 1));

        FileRecycleBinActivity screen = Robolectric.buildActivity(FileRecycleBinActivity.class).setup().get();
        await(() -> screen.adapter != null && screen.adapter.getItemCount() == 2);
        tick(screen, R.id.trv_recycled_photos, R.id.iv_check);
        long first = screen.adapter.checkedItems.iterator().next();
        String path = manager.getRecycledFile(first).sourcePath;
        screen.restoreButton.performClick();
        await(() -> screen.adapter.getItemCount() == 1);
        assertTrue(new File(path).exists());
        assertEquals(1, manager.getRecycledFiles().size());

        tick(screen, R.id.trv_recycled_photos, R.id.iv_check);
        screen.deleteButton.performClick();
        confirmDelete(screen);
        await(() -> screen.adapter.getItemCount() == 0);
        assertTrue(manager.getRecycledFiles().isEmpty());
        assertEquals(0, StorageUtils.getRecycledPhotoDir(context).list().length);
        assertEquals(View.VISIBLE, screen.emptyView.getVisibility());
    }
}
