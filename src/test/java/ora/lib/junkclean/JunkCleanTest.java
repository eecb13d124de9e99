package ora.lib.junkclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import format.FileSizeFormatter;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import junkclean.JunkCleanConfig;

import junkmodel.JunkCategory;
import junkmodel.JunkItem;
import junkmodel.JunkScanResult;

import ora.lib.junkclean.ui.activity.CleanJunkActivity;
import ora.lib.junkclean.ui.activity.PrepareScanJunkActivity;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import taskresult.TaskResultActivity;
import taskresult.TaskResultFragment;

/** Junk clean from the Home ring's first screen to the result page, on junk files the test makes. */
@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private File root;

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        root = Environment.getExternalStorageDirectory();
    }

    private void allFilesAccess(boolean granted) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), granted ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File sized(File file, long length) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(length);
        }
        return file;
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static JunkItem itemWithPath(JunkCategory category, File file) {
        for (JunkItem item : category.items) {
            for (String path : item.paths) {
                if (path.equals(file.getAbsolutePath()) || file.getAbsolutePath().startsWith(path + File.separator)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            if (title != null && text.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private ScanJunkActivity scanned() throws Exception {
        ScanJunkActivity scan = open(ScanJunkActivity.class, new Intent(context, ScanJunkActivity.class));
        await(() -> scan.scanResult != null);
        idle();
        return scan;
    }

    @Test
    public void scanFindsTheJunkMadeAndCleanDeletesTheCheckedFiles() throws Exception {
        allFilesAccess(true);
        File residual = sized(new File(root, "Android/data/com.example.uninstalled/files/a.dat"), 3000);
        File ownCache = sized(new File(root, "Android/data/" + context.getPackageName() + "/cache/img.cache"), 5000);
        File temp = sized(new File(root, "Download/work/upload.tmp"), 2000);
        File log = sized(new File(root, "logs/app.log"), 7000);
        // Not a real package: no installed app owns it, so it is listed but left unchecked.
        File apk = sized(new File(root, "Download/game.apk"), 4000);

        // The Home ring button opens the preparing screen, which shows the storage use and moves on.
        PrepareScanJunkActivity prepare = open(PrepareScanJunkActivity.class, new Intent(context, PrepareScanJunkActivity.class));
        await(() -> shadowOf(prepare).peekNextStartedActivity() != null);
        assertTrue(prepare.percentView.getText().toString().endsWith("%"));
        assertEquals(ScanJunkActivity.class.getName(), shadowOf(prepare).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prepare.isFinishing());

        ScanJunkActivity scan = scanned();
        JunkScanResult result = scan.scanResult;
        JunkItem residualItem = itemWithPath(result.getCategory(JunkCategory.TYPE_RESIDUAL_FILES), residual);
        assertNotNull(residualItem);
        assertEquals(3000, residualItem.size);
        assertEquals(5000, itemWithPath(result.getCategory(JunkCategory.TYPE_APP_CACHE), ownCache).size);
        assertTrue(itemWithPath(result.getCategory(JunkCategory.TYPE_TEMP_FILES), temp).checked);
        assertEquals(7000, itemWithPath(result.getCategory(JunkCategory.TYPE_LOG_FILES), log).size);
        JunkItem apkItem = itemWithPath(result.getCategory(JunkCategory.TYPE_APK_FILES), apk);
        assertFalse(apkItem.checked);
        // The screen shows the total and each category's size, and the clean button the checked size.
        assertEquals(FileSizeFormatter.format(1, result.getTotalSize()), scan.sizeView.getText().toString());
        RecyclerView list = scan.findViewById(R.id.rv_junk);
        View residualRow = rowWithText(list, context.getString(R.string.junk_category_residual_files));
        assertEquals(FileSizeFormatter.format(1, 3000), ((TextView) residualRow.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(context.getString(R.string.btn_clean_junk_size, FileSizeFormatter.format(1, result.getCheckedSize())),
                scan.cleanButton.getText().toString());

        scan.cleanButton.performClick();
        Intent cleanIntent = shadowOf(scan).getNextStartedActivity();
        assertEquals(CleanJunkActivity.class.getName(), cleanIntent.getComponent().getClassName());
        CleanJunkActivity clean = open(CleanJunkActivity.class, cleanIntent);
        await(() -> shadowOf(clean).peekNextStartedActivity() != null);
        assertEquals(context.getString(R.string.done), clean.junkCleaningView.statusTextView.getText().toString());

        assertFalse(residual.exists());
        assertFalse(new File(root, "Android/data/com.example.uninstalled").exists());
        assertFalse(ownCache.exists());
        assertTrue(ownCache.getParentFile().exists());
        assertFalse(temp.exists());
        assertFalse(log.exists());
        assertTrue(apk.exists());
        assertTrue(JunkCleanConfig.getLastReminderTime(context) > 0);
        Intent resultIntent = shadowOf(clean).getNextStartedActivity();
        assertEquals(TaskResultActivity.class.getName(), resultIntent.getComponent().getClassName());
        assertEquals(context.getString(R.string.text_junk_cleaned, FileSizeFormatter.format(1, clean.freedSize)),
                resultIntent.getStringExtra(TaskResultFragment.ARG_MESSAGE));
        assertTrue(clean.freedSize >= 3000 + 5000 + 2000 + 7000);
        // The Me tab's saved space grows by what was freed.
        assertEquals(clean.freedSize, context.getSharedPreferences("main", 0).getLong("saved_space_sum", 0));
    }

    @Test
    public void junkListTogglesItemsAndCategoriesAndUpdatesTheCleanButton() throws Exception {
        allFilesAccess(true);
        sized(new File(root, "t/one.tmp"), 1000);
        sized(new File(root, "t/two.tmp"), 2000);
        ScanJunkActivity scan = scanned();
        RecyclerView list = scan.findViewById(R.id.rv_junk);
        JunkCategory temps = scan.scanResult.getCategory(JunkCategory.TYPE_TEMP_FILES);
        assertEquals(2, temps.items.size());
        long before = scan.scanResult.getCheckedSize();

        // A tap on the category row opens its items; a tap on an item row unchecks it.
        rowWithText(list, context.getString(R.string.junk_category_temp_files)).performClick();
        idle();
        rowWithText(list, "one.tmp").performClick();
        idle();
        assertFalse(temps.items.get(0).title.equals("one.tmp") ? temps.items.get(0).checked : temps.items.get(1).checked);
        assertEquals(3, temps.getCheckState());
        assertEquals(context.getString(R.string.btn_clean_junk_size, FileSizeFormatter.format(1, before - 1000)),
                scan.cleanButton.getText().toString());
        // The partly checked category's box checks all its items again; a second tap unchecks them.
        View categoryRow = rowWithText(list, context.getString(R.string.junk_category_temp_files));
        categoryRow.findViewById(R.id.cb_select).performClick();
        assertEquals(1, temps.getCheckState());
        categoryRow.findViewById(R.id.cb_select).performClick();
        assertEquals(2, temps.getCheckState());
        assertEquals(before - 3000, scan.scanResult.getCheckedSize());
    }

    @Test
    public void withoutUsageAccessTheCacheRowAndCleanButtonAskForIt() throws Exception {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_IGNORED);
        allFilesAccess(false);
        File temp = sized(new File(root, "t/three.tmp"), 1000);
        ScanJunkActivity scan = scanned();
        JunkItem cache = scan.scanResult.getCategory(JunkCategory.TYPE_APP_CACHE).items.get(0);
        assertEquals(JunkItem.FLAG_NEED_USAGE_ACCESS, cache.flags);

        // Its row asks for usage access instead of toggling.
        RecyclerView list = scan.findViewById(R.id.rv_junk);
        rowWithText(list, context.getString(R.string.junk_category_app_cache)).performClick();
        idle();
        // The item row has the category's name too; it is the one that shows "usage access".
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_usage_access) != null) {
                assertEquals(View.VISIBLE, list.getChildAt(i).findViewById(R.id.tv_usage_access).getVisibility());
                list.getChildAt(i).performClick();
            }
        }
        assertFalse(cache.checked);
        dialog(scan, "AskForUsageAccessDialogFragment").dismiss();

        // The clean button asks three times, then goes on: shared-storage junk needs all-files access first.
        for (int i = 1; i <= 4; i++) {
            scan.cleanButton.performClick();
            dialog(scan, i <= 3 ? "AskForUsageAccessDialogFragment" : "AskForAppAllFilesAccessDialogFragment").dismiss();
            assertEquals(Math.min(i, 3), context.getSharedPreferences("junk_clean", 0).getInt("show_data_access_permission_dialog_count", 0));
        }
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertTrue(temp.exists());
        // With the access granted, the next tap goes straight to cleaning.
        allFilesAccess(true);
        scan.cleanButton.performClick();
        assertEquals(CleanJunkActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static DialogFragment dialog(ScanJunkActivity scan, String tag) {
        idle();
        DialogFragment dialog = (DialogFragment) scan.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, dialog);
        return dialog;
    }
}
