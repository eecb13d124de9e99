package ora.lib.similarphoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ora.lib.similarphoto.ui.activity.SimilarPhotoMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import photomodel.PhotoGroup;

import storage.StorageUtils;

/** Similar photos: look-alike photos taken close together form a group; all but the best go to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotosTest {

    /** The device's gallery index: rows for the photos the test makes. */
    public static class Gallery extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int before = rows.size();
            rows.removeIf(row -> String.valueOf(row[0]).equals(uri.getLastPathSegment()));
            return before - rows.size();
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** A 64x64 photo: a left-to-right (or right-to-left) grey ramp, with fine stripes when sharp. */
    private static File photo(File dir, long id, boolean rising, boolean sharp, long takenHoursAgo) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                int grey = (rising ? x : 63 - x) * 3 + 20;
                if (sharp && y % 2 == 0) {
                    grey += 30;
                }
                bitmap.setPixel(x, y, Color.rgb(grey, grey, grey));
            }
        }
        File file = new File(dir, "IMG_" + id + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.rows.add(new Object[] {id, file.getAbsolutePath(), file.length(),
                System.currentTimeMillis() - takenHoursAgo * 3600 * 1000, 64, 64});
        return file;
    }

    @Test
    public void similarPhotosAreGroupedAndAllButTheBestCleaned() throws Exception {
        ShadowChoreographer.setPaused(true);
        Context context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.rows.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        File sharp = photo(dir, 1, true, true, 3);
        File blurred = photo(dir, 2, true, false, 2);
        // Looks different: no group.
        File other = photo(dir, 3, false, false, 1);
        // Looks the same but was taken days later: no group either.
        File late = photo(dir, 4, true, false, -72);

        SimilarPhotoMainActivity screen = Robolectric.buildActivity(SimilarPhotoMainActivity.class,
                new Intent(context, SimilarPhotoMainActivity.class)).setup().get();
        await(() -> screen.adapter.groups.size() == 1 && !screen.adapter.scanning);
        PhotoGroup group = screen.adapter.groups.get(0);
        assertEquals(2, group.photos.size());
        assertEquals(sharp.getPath(), group.getBestPhoto().path);
        assertEquals(1, group.items.size());

        screen.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ConfirmCleanPhotosDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !blurred.exists());
        assertTrue(sharp.exists());
        assertTrue(other.exists());
        assertTrue(late.exists());
        assertEquals(1, StorageUtils.getRecycledPhotoDir(context).list().length);
        assertEquals(3, Gallery.rows.size());
        assertFalse(Gallery.rows.stream().anyMatch(row -> row[0].equals(2L)));
    }
}
