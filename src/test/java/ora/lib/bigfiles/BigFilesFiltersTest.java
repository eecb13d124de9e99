package ora.lib.bigfiles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import clean.master.battery.antivirus.ora.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ora.lib.bigfiles.model.FileInfo;
import ora.lib.bigfiles.ui.activity.ScanElviFenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import popup.FilterPopupWindow;

/** The big-files screen's type, time and size drop-downs: each relabels its button and keeps the others' choices. */
@RunWith(RobolectricTestRunner.class)
public class BigFilesFiltersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static File sized(File file, long megabytes, long daysOld) throws Exception {
        file.getParentFile().mkdirs();
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(megabytes * 1024 * 1024);
        }
        assertTrue(file.setLastModified(System.currentTimeMillis() - daysOld * 24 * 3600 * 1000));
        return file;
    }

    private static List<String> shownNames(ScanElviFenActivity screen) {
        List<String> names = new ArrayList<>();
        for (FileInfo info : screen.adapter.shownFiles) {
            names.add(new File(info.path).getName());
        }
        names.sort(null);
        return names;
    }

    /** Taps the filter button, then the popup row with the label given; waits for the new list. */
    private void pick(ScanElviFenActivity screen, int buttonId, int arrowId, int labelRes) throws Exception {
        View arrow = screen.findViewById(arrowId);
        screen.findViewById(buttonId).performClick();
        for (int i = 0; i < 30 && arrow.getRotation() != 180f; i++) {
            idle(100);
        }
        FilterPopupWindow popup = (FilterPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(180f, arrow.getRotation(), 0.1f);
        ViewGroup rows = popup.listView;
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (context.getString(labelRes).contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                row = rows.getChildAt(i);
            }
        }
        List<FileInfo> before = screen.adapter.allFiles;
        row.performClick();
        for (int i = 0; i < 100 && screen.adapter.allFiles == before && buttonId != R.id.ll_type; i++) {
            idle(100);
            Thread.sleep(20);
        }
        for (int i = 0; i < 30 && arrow.getRotation() != 0f; i++) {
            idle(100);
        }
        // The popup closed and the arrow turned back.
        assertTrue(!popup.isShowing());
        assertEquals(0f, arrow.getRotation(), 0.1f);
    }

    @Test
    public void filtersRelabelAndCombine() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        File root = Environment.getExternalStorageDirectory();
        sized(new File(root, "Movies/old.mp4"), 60, 60);
        sized(new File(root, "Movies/new.mp4"), 20, 0);
        sized(new File(root, "Movies/huge.mp4"), 70, 0);
        sized(new File(root, "Pictures/photo.jpg"), 15, 60);

        ScanElviFenActivity screen = Robolectric.buildActivity(ScanElviFenActivity.class,
                new Intent(context, ScanElviFenActivity.class)).setup().get();
        for (int i = 0; i < 100 && screen.adapter.shownFiles == null; i++) {
            idle(100);
            Thread.sleep(20);
        }
        idle(5000);
        assertEquals(4, screen.adapter.shownFiles.size());

        pick(screen, R.id.ll_type, R.id.iv_type_arrow, R.string.video);
        assertEquals(context.getString(R.string.video), screen.typeText.getText().toString());
        assertEquals(List.of("huge.mp4", "new.mp4", "old.mp4"), shownNames(screen));

        // Older than a month: the type stays video and the size stays over 10 MB.
        pick(screen, R.id.ll_time, R.id.iv_time_arrow, R.string.text_longer_than_1month);
        assertEquals(context.getString(R.string.text_longer_than_1month), screen.timeText.getText().toString());
        assertEquals(List.of("old.mp4"), shownNames(screen));

        // Over 50 MB: the time choice is kept, so the new 70 MB video stays out.
        pick(screen, R.id.ll_size, R.id.iv_size_arrow, R.string.text_larger_than_50MB);
        assertEquals(context.getString(R.string.text_larger_than_50MB), screen.sizeText.getText().toString());
        assertEquals(List.of("old.mp4"), shownNames(screen));

        pick(screen, R.id.ll_time, R.id.iv_time_arrow, R.string.text_all_time);
        assertEquals(List.of("huge.mp4", "old.mp4"), shownNames(screen));
    }
}
