package ora.lib.whatsappcleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import clean.master.battery.antivirus.ora.R;

import cleaneradapter.CategoryAdapter;

import format.FileSizeFormatter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerJunkMessageActivity;
import ora.lib.whatsappcleaner.ui.activity.WhatsAppCleanerMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;

import manager.RecycleBinManager;

/** The WhatsApp cleaner sorts WhatsApp's files by kind with sizes; chosen files of a kind go to the recycle bin. */
@RunWith(RobolectricTestRunner.class)
public class WhatsAppCleanerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static File write(File root, String path, int bytes) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void filesAreSortedByKindAndChosenOnesRecycled() throws Exception {
        ShadowChoreographer.setPaused(true);
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        File root = Environment.getExternalStorageDirectory();
        write(root, "WhatsApp/.trash/old.bin", 3000);
        write(root, "WhatsApp/.Shared/.nomedia", 10);
        File received = write(root, "WhatsApp/Media/WhatsApp Images/IMG-1.jpg", 2000);
        File sent = write(root, "WhatsApp/Media/WhatsApp Images/Sent/IMG-2.jpg", 1000);
        write(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/VID-1.mp4", 5000);

        WhatsAppCleanerMainActivity main = Robolectric.buildActivity(WhatsAppCleanerMainActivity.class,
                new Intent(context, WhatsAppCleanerMainActivity.class)).setup().get();
        await(() -> main.junkSizeView.getText().length() > 0);
        assertEquals(View.GONE, main.scanningView.getVisibility());
        assertEquals(FileSizeFormatter.format(1, 11000), main.totalSizeView.getText().toString());
        assertEquals(context.getString(R.string.text_whatsapp_junk_size, FileSizeFormatter.format(1, 3000)),
                main.junkSizeView.getText().toString());

        RecyclerView kinds = main.findViewById(R.id.rv_categories);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View images = rowWithText(kinds, context.getString(CategoryAdapter.getTitleRes(1)));
        assertEquals("2", ((TextView) images.findViewById(R.id.tv_count)).getText().toString());
        images.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        WhatsAppCleanerJunkMessageActivity kind = Robolectric.buildActivity(WhatsAppCleanerJunkMessageActivity.class, open).setup().get();
        // Received files on the first tab, sent ones on the second.
        await(() -> kind.firstTabAdapter.files.size() == 1 && kind.secondTabAdapter.files.size() == 1);
        assertFalse(kind.cleanButton.isEnabled());

        RecyclerView files = kind.findViewById(R.id.rv_files);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        files.getChildAt(0).performClick();
        assertEquals(context.getString(R.string.btn_clean_size, FileSizeFormatter.format(1, 2000)), kind.cleanButton.getText().toString());
        kind.cleanButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        DialogFragment confirm = (DialogFragment) kind.getSupportFragmentManager().findFragmentByTag("ConfirmCleanFilesDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> kind.firstTabAdapter.files.isEmpty());

        assertFalse(received.exists());
        assertTrue(sent.exists());
        assertEquals(1, kind.secondTabAdapter.files.size());
        assertEquals(received.getAbsolutePath(), new RecycleBinManager(context).getRecycledFiles().get(0).sourcePath);
    }
}
